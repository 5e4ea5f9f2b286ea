package app.model2

import com.google.gson.annotations.SerializedName

/**
 * A sport's comp-ticket access, as the sign-in answer gives it per sport (CompTicketAccessible).
 * Absent flags read as false.
 */
data class SportIcon(
    @SerializedName("TicketInbox")
    var ticketInbox: Boolean = false,

    @SerializedName("TicketWindow")
    var ticketWindow: Boolean = false,

    @SerializedName("TicketAdmin")
    var ticketAdmin: Boolean = false
) {
    /** The comp-ticket menu opens into Ticket Inbox and Assign Ticket only with ticket inbox access. */
    fun isDordeTraEnabled(): Boolean = ticketInbox
}
