package jumpforward.feature.dordetra.domain.models

import jumpforward.foundation.network.data.BaseModels

/**
 * Both fields default to null, which is distinct from an empty list.
 */
data class GetUserDordeTraHistoryResponse(
    var SuccessInfo: BaseModels.SuccessInfo? = null,
    var Data: List<UserDordeTraHistoryDataModel>? = null
)
