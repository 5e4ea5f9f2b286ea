package jumpforward.feature.dordetra.domain.models

import rk.c_2

/**
 * Every field is mutable and defaults to null, so the body can be filled stepwise.
 */
data class DismissGuestOnMatchListRequestBody(
    @c_2("SessionHashKey")
    var sessionHashKey: String? = null,

    @c_2("SportID")
    var sportId: Long? = null,

    @c_2("CompTicketPersonId")
    var compTicketPersonId: Long? = null,
)
