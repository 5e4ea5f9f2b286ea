/*
 * Enumerates ticket request statuses with ALL first, so ALL has ordinal 0; getEntries returns them
 * in declaration order.
 */
package jumpforward.feature.dordetra.domain.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum CompTicketStatus {
    ALL,
    Pending,
    Accepted,
    Rejected;

    @NotNull
    public static EnumEntries<CompTicketStatus> getEntries() { return ENTRIES; }

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
