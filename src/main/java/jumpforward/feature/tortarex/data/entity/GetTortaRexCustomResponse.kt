/*
 * Pairs success info with custom data; both are mutable and null until assigned.
 */
package jumpforward.feature.tortarex.data.entity

import jumpforward.foundation.network.data.BaseModels

data class GetTortaRexCustomResponse(
    var SuccessInfo: BaseModels.SuccessInfo? = null,
    var Data: TortaRexCustomEntity? = null
)
