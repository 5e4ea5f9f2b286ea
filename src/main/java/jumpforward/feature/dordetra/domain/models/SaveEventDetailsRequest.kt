package jumpforward.feature.dordetra.domain.models

import rk.c_2

/**
 * All fields are read-only and required; use copy() to change one.
 */
data class SaveEventDetailsRequest(
    @c_2("SessionHashKey")
    val sessionHashKey: String,

    @c_2("SportId")
    val sportId: Int,

    @c_2("CompTicketSportingEventDetail")
    val compTicketSportingEventDetail: EventDetailsResponseBody
)
