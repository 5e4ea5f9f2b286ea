package jumpforward.feature.dordetra.domain.models

import jumpforward.foundation.network.data.BaseModels

/**
 * Both fields default to null; an absent key leaves its field null.
 */
data class GetUserDordeTraDetailResponse(
    var SuccessInfo: BaseModels.SuccessInfo? = null,
    var Data: UserDordeTraDetailData? = null
)
