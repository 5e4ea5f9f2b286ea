/*
 * Enumerates the kinds of data a field can carry, each paired with a fixed integer code that
 * getValue returns, and exposes them as a Kotlin EnumEntries list.
 */
package jumpforward.feature.ixlevex.domain.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum DataType {
    /**
     * Codes run from 1 to 18 in declaration order, so each code is ordinal() + 1; HeadShot is 18.
     */
    Text(1),
    HeightWeight(2),
    Links(3),
    Link(4),
    ContactInfo(5),
    PhoneNumber(6),
    Email(7),
    GuardianInfo(8),
    TextArea(9),
    ClubInfo(10),
    CityState(11),
    TextArray(12),
    ClubCoachInfo(13),
    Address(14),
    SchoolInfo(15),
    SchoolCoachInfo(16),
    Date(17),
    HeadShot(18);

    /**
     * Built once from values(), so the list keeps declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;
    
    DataType(int value) {
        this.value = value;
    }
    
    public final int getValue() {
        return value;
    }
    
    @NotNull()
    public static EnumEntries<DataType> getEntries() {
        return $ENTRIES;
    }
}
