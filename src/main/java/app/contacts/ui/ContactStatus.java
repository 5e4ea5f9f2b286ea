/*
 * Five contact states, also exposed as a Kotlin EnumEntries list built once from values() in
 * declaration order.
 */
package app.contacts.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unused")
public enum ContactStatus {
    None,
    Pending,
    Approved,
    Rejected,
    Adding;

    @NotNull
    public static EnumEntries<ContactStatus> getEntries() {
        return ENTRIES;
    }

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
