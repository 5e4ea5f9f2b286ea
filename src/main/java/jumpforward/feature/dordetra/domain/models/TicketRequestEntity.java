/*
 * Mutable holder for a ticket request's name, info text, type, quantity, id and a selection flag.
 * It carries no @SerializedName keys, so if Gson handles it, the Java field names become the JSON
 * keys.
 */
package jumpforward.feature.dordetra.domain.models;

import org.jetbrains.annotations.Nullable;

public final class TicketRequestEntity {
    @Nullable
    private String requestInfo;
    @Nullable
    private String requestName;
    @Nullable
    private CompTicketRequestType requestType;
    /**
     * Primitive, so a new instance starts unselected (false), while every other field starts null.
     */
    private boolean selected;
    @Nullable
    private Integer ticketQuantity;
    @Nullable
    private Long ticketRequestId;

    @Nullable
    public final String getRequestInfo() {
        return requestInfo;
    }

    @Nullable
    public final String getRequestName() {
        return requestName;
    }

    @Nullable
    public final CompTicketRequestType getRequestType() {
        return requestType;
    }

    public final boolean getSelected() {
        return selected;
    }

    @Nullable
    public final Integer getTicketQuantity() {
        return ticketQuantity;
    }

    @Nullable
    public final Long getTicketRequestId() {
        return ticketRequestId;
    }

    public final void setRequestInfo(@Nullable String requestInfo) {
        this.requestInfo = requestInfo;
    }

    public final void setRequestName(@Nullable String requestName) {
        this.requestName = requestName;
    }

    public final void setRequestType(@Nullable CompTicketRequestType requestType) {
        this.requestType = requestType;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final void setTicketQuantity(@Nullable Integer ticketQuantity) {
        this.ticketQuantity = ticketQuantity;
    }

    public final void setTicketRequestId(@Nullable Long ticketRequestId) {
        this.ticketRequestId = ticketRequestId;
    }
}
