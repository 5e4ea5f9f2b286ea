/*
 * Enumerates seven view kinds, Label through YesNo, with no explicit codes; getEntries returns
 * them in declaration order, so ordinals follow this list.
 */
package jumpforward.feature.dordetra.domain.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum EntityViewType {
    Label,
    EditText,
    Options,
    Search,
    Switch,
    Note,
    YesNo;

    @NotNull
    public static EnumEntries<EntityViewType> getEntries() { return ENTRIES; }

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
