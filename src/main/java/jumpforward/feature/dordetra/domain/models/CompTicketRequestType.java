/*
 * Enumerates the comp ticket request categories with ALL first; getEntries exposes them as a
 * Kotlin EnumEntries list built once, in declaration order.
 */
package jumpforward.feature.dordetra.domain.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum CompTicketRequestType {
    ALL,
    PSA,
    HSCoach,
    ClubCoach,
    Special,
    Other,
    TwoYearCoach;

    @NotNull
    public static EnumEntries<CompTicketRequestType> getEntries() { return ENTRIES; }

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
