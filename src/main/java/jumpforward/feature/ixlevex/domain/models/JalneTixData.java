/*
 * Mutable holder grouping two head-shot flags, an optional rank index, a CardTheme, a list of
 * CardRowData rows, string tags and an athlete id. Every field is changed only through its setter,
 * which stores the value with no checks.
 */
package jumpforward.feature.ixlevex.domain.models;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class JalneTixData {
    /**
     * The primitive flags start as false, while the boxed and reference fields start as null, so a
     * fresh instance reports null for them until a setter runs.
     */
    private boolean hasHeadShot;
    private boolean leftHeadShot;
    @Nullable()
    private Integer rankIndex;
    @Nullable()
    private CardTheme cardTheme;
    @Nullable()
    private List<CardRowData> cardRows;
    @Nullable()
    private List<String> tags;
    @Nullable()
    private Long athleteId;
    
    public JalneTixData() {
        super();
    }
    
    public final boolean getHasHeadShot() {
        return hasHeadShot;
    }
    
    public final void setHasHeadShot(boolean hasHeadShot) {
        this.hasHeadShot = hasHeadShot;
    }
    
    public final boolean getLeftHeadShot() {
        return leftHeadShot;
    }
    
    public final void setLeftHeadShot(boolean leftHeadShot) {
        this.leftHeadShot = leftHeadShot;
    }
    
    @Nullable()
    public final Integer getRankIndex() {
        return rankIndex;
    }
    
    public final void setRankIndex(@Nullable() Integer rankIndex) {
        this.rankIndex = rankIndex;
    }
    
    @Nullable()
    public final CardTheme getCardTheme() {
        return cardTheme;
    }
    
    public final void setCardTheme(@Nullable() CardTheme cardTheme) {
        this.cardTheme = cardTheme;
    }
    
    @Nullable()
    public final List<CardRowData> getCardRows() {
        return cardRows;
    }
    
    /**
     * Stores the caller's list reference as it is, so later changes to that list show through
     * getCardRows.
     */
    public final void setCardRows(@Nullable() List<CardRowData> cardRows) {
        this.cardRows = cardRows;
    }
    
    @Nullable()
    public final List<String> getTags() {
        return tags;
    }
    
    public final void setTags(@Nullable() List<String> tags) {
        this.tags = tags;
    }
    
    @Nullable()
    public final Long getAthleteId() {
        return athleteId;
    }
    
    public final void setAthleteId(@Nullable() Long athleteId) {
        this.athleteId = athleteId;
    }
}
