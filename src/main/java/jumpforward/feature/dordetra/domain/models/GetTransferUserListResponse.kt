package jumpforward.feature.dordetra.domain.models

import jumpforward.foundation.network.data.BaseModels

/**
 * Both fields default to null, so callers must handle either missing.
 */
data class GetTransferUserListResponse(
    var SuccessInfo: BaseModels.SuccessInfo? = null,
    var Data: List<TransferUserInfo>? = null
)
