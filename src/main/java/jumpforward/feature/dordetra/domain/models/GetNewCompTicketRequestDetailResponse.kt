package jumpforward.feature.dordetra.domain.models

import jumpforward.foundation.network.data.BaseModels

/**
 * Both fields are nullable with no default, so callers must check Data before use.
 */
data class GetNewCompTicketRequestDetailResponse(
    val SuccessInfo: BaseModels.SuccessInfo?,
    val Data: RequestInfoData?
)
