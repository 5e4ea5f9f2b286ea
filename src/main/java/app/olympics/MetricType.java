/*
 * Sport metric kinds, each tied to a fixed string code returned by getCode.
 */
package app.olympics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum MetricType {
    TrackFieldTime("1"),
    TrackFieldDistance("2"),
    TrackFieldScore("3"),
    SwimmingTime("4"),
    GymnasticsScore("5"),
    DivingScore("6"),
    RowingTime("12"),
    /**
     * Codes jump from 6 to 12, so ordinals cannot stand in for codes.
     */
    RowingDistance("13");

    /**
     * Built once at class initialization, so every getEntries call returns this same list instead
     * of copying values().
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String code;

    MetricType(String code) {
        this.code = code;
    }

    @NotNull
    public static EnumEntries<MetricType> getEntries() {
        return ENTRIES;
    }

    @NotNull
    public final String getCode() {
        return code;
    }
}
