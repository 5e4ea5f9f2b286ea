/*
 * Wraps nullable count data and nullable success information; both must be passed explicitly.
 */
package jumpforward.feature.workflow.data.entity

import jumpforward.foundation.network.data.BaseModels

data class GetInstanceNodesTotalCountResponse(
    val Data: GetInstanceNodesTotalCountResponseData?,
    val SuccessInfo: BaseModels.SuccessInfo?
)
