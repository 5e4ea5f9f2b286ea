package jumpforward.feature.dordetra.domain.models

import jumpforward.foundation.network.data.BaseModels

/**
 * A null Data and an empty list are different cases for callers to handle.
 */
data class GetTicketRequestResponse(
    val Data: List<TicketRequestData>?,
    val SuccessInfo: BaseModels.SuccessInfo?
)
