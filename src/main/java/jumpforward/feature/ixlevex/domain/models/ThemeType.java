/*
 * Four theme options with integer codes read through getValue, plus getEntries for the Kotlin
 * EnumEntries list.
 */
package jumpforward.feature.ixlevex.domain.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ThemeType {
    /**
     * Codes start at 0 here, unlike the sibling enums, so each code equals ordinal(); WholeCard is
     * 3.
     */
    DefaultTheme(0),
    TopMargin(1),
    ProfileArea(2),
    WholeCard(3);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;
    
    ThemeType(int value) {
        this.value = value;
    }
    
    public final int getValue() {
        return value;
    }
    
    @NotNull()
    public static EnumEntries<ThemeType> getEntries() {
        return $ENTRIES;
    }
}
