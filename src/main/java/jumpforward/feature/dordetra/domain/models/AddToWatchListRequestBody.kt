package jumpforward.feature.dordetra.domain.models

import rk.c_2

/**
 * Both fields default to null, so an empty body can be built.
 */
data class AddToWatchListRequestBody (

    @c_2("SessionHashKey") var sessionHashKey : String? = null,
    @c_2("CompTicketPersonID") var compTicketPersonID : Long?   = null

)
