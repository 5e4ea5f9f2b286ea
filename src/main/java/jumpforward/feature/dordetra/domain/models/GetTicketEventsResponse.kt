package jumpforward.feature.dordetra.domain.models

import jumpforward.foundation.network.data.BaseModels

/**
 * Data is nullable, so a missing list is distinct from an empty one.
 */
data class GetTicketEventsResponse(
    val Data: List<TicketEvent>?,
    val SuccessInfo: BaseModels.SuccessInfo?
)
