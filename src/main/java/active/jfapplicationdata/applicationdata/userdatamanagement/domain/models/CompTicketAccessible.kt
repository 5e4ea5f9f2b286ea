/*
 * Gson model holding three ticket-area access flags.
 */
package active.jfapplicationdata.applicationdata.userdatamanagement.domain.models

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor that Gson uses, and JSON
 * keys that are absent stay false.
 */
data class CompTicketAccessible (

    @SerializedName("TicketInbox")
    var ticketInbox: Boolean = false,

    @SerializedName("TicketWindow")
    var ticketWindow: Boolean = false,

    @SerializedName("TicketAdmin")
    var ticketAdmin: Boolean = false
)
