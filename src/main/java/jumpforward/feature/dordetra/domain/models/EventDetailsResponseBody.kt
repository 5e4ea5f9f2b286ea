package jumpforward.feature.dordetra.domain.models

import rk.c_2

/**
 * Dates stay raw strings, with the zone kept separately in eventTimeZone. Location, facility,
 * ticket window and comp window dates may be null.
 */
data class EventDetailsResponseBody(
    @c_2("SportingEventId")
    val sportingEventId: Long,

    @c_2("EventStartDate")
    val eventStartDate: String,

    @c_2("EventTimeZone")
    val eventTimeZone: String,

    @c_2("EventLocation")
    val eventLocation: String?,

    @c_2("EventFacility")
    val eventFacility: String?,

    @c_2("IsHome")
    val isHome: Boolean,

    @c_2("Opponent")
    val opponent: String,

    @c_2("HomeAway")
    val homeAway: String,

    @c_2("TicketWindowStartDate")
    val ticketWindowStartDate: String?,

    @c_2("TicketWindowEndDate")
    val ticketWindowEndDate: String?,

    @c_2("CompTicketWindowDates")
    val compTicketWindowDates: List<CompTicketWindowDateBody>?
)
