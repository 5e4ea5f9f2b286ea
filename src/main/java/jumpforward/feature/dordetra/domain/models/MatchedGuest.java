/*
 * Describes one pairing, decoded by Gson, between a guest and a watch-list person. It holds the
 * guest's id and names on one side, the matched person's id and names on the other, and a numeric
 * matched-criteria value. Implementing Serializable lets instances, and the MatchedGuestsSummary
 * that holds them, go through Java serialization.
 */
package jumpforward.feature.dordetra.domain.models;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or removing
 * members changes that id, and previously serialized forms then fail to read back.
 */
public final class MatchedGuest implements Serializable {
    @SerializedName("CompTicketGuestPersonId")
    @Nullable
    private Long compTicketGuestPersonId;
    @SerializedName("GuestFirstName")
    @Nullable
    private String guestFirstName;
    @SerializedName("GuestLastName")
    @Nullable
    private String guestLastName;
    /**
     * An Integer that this class passes through as received, without interpreting its values.
     */
    @SerializedName("MatchedCriteria")
    @Nullable
    private Integer matchedCriteria;
    /**
     * This key uses WatchList with a capital L, while the two name keys below use Watchlist. Each
     * must match the payload exactly.
     */
    @SerializedName("MatchedOnWatchListPersonId")
    @Nullable
    private Long matchedOnWatchListPersonId;
    @SerializedName("MatchedOnWatchlistPersonFirstName")
    @Nullable
    private String matchedOnWatchlistPersonFirstName;
    @SerializedName("MatchedOnWatchlistPersonLastName")
    @Nullable
    private String matchedOnWatchlistPersonLastName;

    @Nullable
    public final Long getCompTicketGuestPersonId() {
        return compTicketGuestPersonId;
    }

    @Nullable
    public final String getGuestFirstName() {
        return guestFirstName;
    }

    @Nullable
    public final String getGuestLastName() {
        return guestLastName;
    }

    @Nullable
    public final Integer getMatchedCriteria() {
        return matchedCriteria;
    }

    @Nullable
    public final Long getMatchedOnWatchListPersonId() {
        return matchedOnWatchListPersonId;
    }

    @Nullable
    public final String getMatchedOnWatchlistPersonFirstName() {
        return matchedOnWatchlistPersonFirstName;
    }

    @Nullable
    public final String getMatchedOnWatchlistPersonLastName() {
        return matchedOnWatchlistPersonLastName;
    }

    public final void setCompTicketGuestPersonId(@Nullable Long compTicketGuestPersonId) {
        this.compTicketGuestPersonId = compTicketGuestPersonId;
    }

    public final void setGuestFirstName(@Nullable String guestFirstName) {
        this.guestFirstName = guestFirstName;
    }

    public final void setGuestLastName(@Nullable String guestLastName) {
        this.guestLastName = guestLastName;
    }

    public final void setMatchedCriteria(@Nullable Integer matchedCriteria) {
        this.matchedCriteria = matchedCriteria;
    }

    public final void setMatchedOnWatchListPersonId(@Nullable Long matchedOnWatchListPersonId) {
        this.matchedOnWatchListPersonId = matchedOnWatchListPersonId;
    }

    public final void setMatchedOnWatchlistPersonFirstName(@Nullable String matchedOnWatchlistPersonFirstName) {
        this.matchedOnWatchlistPersonFirstName = matchedOnWatchlistPersonFirstName;
    }

    public final void setMatchedOnWatchlistPersonLastName(@Nullable String matchedOnWatchlistPersonLastName) {
        this.matchedOnWatchlistPersonLastName = matchedOnWatchlistPersonLastName;
    }
}
