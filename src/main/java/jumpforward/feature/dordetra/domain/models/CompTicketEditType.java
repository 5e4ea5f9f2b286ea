/*
 * Lists the ticket edit actions, each carrying a fixed integer code from 1 to 7 that getValue
 * returns.
 */
package jumpforward.feature.dordetra.domain.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum CompTicketEditType {
    AssignGuest(1),
    ChangeGuest(2),
    RemoveGuest(3),
    TransferTicket(4),
    ReleaseTicket(5),
    DeleteTicket(6),
    AddTicket(7);

    private final int value;

    @NotNull
    public static EnumEntries<CompTicketEditType> getEntries() { return ENTRIES; }

    public final int getValue() {
        return this.value;
    }

    private CompTicketEditType(int value) {
        // Codes are explicit, so reordering constants changes ordinals but not values; AssignGuest
        // has ordinal 0 and value 1.
        this.value = value;
    }

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
