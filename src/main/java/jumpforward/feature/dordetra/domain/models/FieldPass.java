/*
 * Ties a field-pass flag to one request guest: Gson maps the guest id, a name and whether a pass
 * is needed from the keys shown.
 */
package jumpforward.feature.dordetra.domain.models;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public final class FieldPass {
    @SerializedName("CompTicketRequestGuestId")
    @Nullable
    private Long compTicketRequestGuestId;
    /**
     * This is a primitive boolean, so a missing or null key leaves it false rather than null,
     * unlike the boxed guest id.
     */
    @SerializedName("FieldPassNeeded")
    private boolean fieldPassNeeded;
    @SerializedName("Name")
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
