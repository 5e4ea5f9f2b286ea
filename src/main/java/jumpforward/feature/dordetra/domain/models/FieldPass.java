package jumpforward.feature.dordetra.domain.models;

import org.jetbrains.annotations.Nullable;

import rk.c_2;

/**
 * The guest id is a nullable Long, but fieldPassNeeded is a primitive boolean. An unset flag reads
 * as false, never null.
 */
public final class FieldPass {
    @c_2("CompTicketRequestGuestId")
    @Nullable
    private Long compTicketRequestGuestId;
    /**
     * Primitive field, so its default is false and it can never hold null.
     */
    @c_2("FieldPassNeeded")
    private boolean fieldPassNeeded;
    @c_2("Name")
    @Nullable
    private String name;

    @Nullable
    public final Long getCompTicketRequestGuestId() {
        return compTicketRequestGuestId;
    }

    public final boolean getFieldPassNeeded() {
        return fieldPassNeeded;
    }

    @Nullable
    public final String getName() {
        return name;
    }

    public final void setCompTicketRequestGuestId(@Nullable Long compTicketRequestGuestId) {
        this.compTicketRequestGuestId = compTicketRequestGuestId;
    }

    public final void setFieldPassNeeded(boolean fieldPassNeeded) {
        this.fieldPassNeeded = fieldPassNeeded;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }
}
