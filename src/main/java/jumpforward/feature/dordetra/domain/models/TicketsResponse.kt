package jumpforward.feature.dordetra.domain.models

import jumpforward.foundation.network.data.BaseModels

/**
 * SuccessInfo defaults to null and is mutable, so readers must handle its absence.
 */
data class TicketsResponse(
    var SuccessInfo: BaseModels.SuccessInfo? = null
)
