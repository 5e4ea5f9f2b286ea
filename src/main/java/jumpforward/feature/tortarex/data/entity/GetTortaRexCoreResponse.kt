/*
 * Pairs success info with core data; both start null, so callers must null-check before use.
 */
package jumpforward.feature.tortarex.data.entity

import jumpforward.foundation.network.data.BaseModels

data class GetTortaRexCoreResponse(
    var SuccessInfo: BaseModels.SuccessInfo? = null,
    var Data: TortaRexCoreEntity? = null
)
