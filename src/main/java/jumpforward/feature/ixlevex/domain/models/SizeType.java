/*
 * Three size options, Small, Large and Expand, each carrying an integer code from 1 to 3 read
 * through getValue, and getEntries returns them in declaration order.
 */
package jumpforward.feature.ixlevex.domain.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SizeType {
    Small(1),
    Large(2),
    Expand(3);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;
    
    SizeType(int value) {
        this.value = value;
    }
    
    public final int getValue() {
        return value;
    }
    
    @NotNull()
    public static EnumEntries<SizeType> getEntries() {
        return $ENTRIES;
    }
}
