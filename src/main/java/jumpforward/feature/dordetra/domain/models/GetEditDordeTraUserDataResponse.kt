package jumpforward.feature.dordetra.domain.models

import jumpforward.foundation.network.data.BaseModels

/**
 * Every field defaults to null, so the response can be built with no arguments.
 */
data class GetEditDordeTraUserDataResponse(
    var SuccessInfo: BaseModels.SuccessInfo? = null,
    var Data: List<GetEditDordeTraUserDataModel>? = null
)
