package jumpforward.feature.dordetra.domain.models

import rk.c_2

/**
 * The window type is required. Either date may be null, and no order between start and end is
 * enforced.
 */
data class CompTicketWindowDateBody (

    @c_2("CompTicketWindowTypeId") val compTicketWindowTypeId : Int,
    @c_2("StartDate") val startDate    : String? = null,
    @c_2("EndDate")   val endDate      : String?   = null

)
