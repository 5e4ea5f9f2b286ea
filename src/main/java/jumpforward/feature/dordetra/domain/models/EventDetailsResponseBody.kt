/*
 * Gson model of one sporting event's details: start date and time zone, venue, home or away
 * status, opponent, and ticket window dates.
 */
package jumpforward.feature.dordetra.domain.models

import com.google.gson.annotations.SerializedName

/**
 * Dates and time zone stay as unparsed strings; location, facility, ticket window dates and the
 * comp-ticket list are nullable.
 */
data class EventDetailsResponseBody(
    @SerializedName("SportingEventId")
    val sportingEventId: Long,

    @SerializedName("EventStartDate")
    val eventStartDate: String,

    @SerializedName("EventTimeZone")
    val eventTimeZone: String,

    @SerializedName("EventLocation")
    val eventLocation: String?,

    @SerializedName("EventFacility")
    val eventFacility: String?,

    @SerializedName("IsHome")
    val isHome: Boolean,

    @SerializedName("Opponent")
    val opponent: String,

    @SerializedName("HomeAway")
    val homeAway: String,

    @SerializedName("TicketWindowStartDate")
    val ticketWindowStartDate: String?,

    @SerializedName("TicketWindowEndDate")
    val ticketWindowEndDate: String?,

    @SerializedName("CompTicketWindowDates")
    val compTicketWindowDates: List<CompTicketWindowDateBody>?
)
