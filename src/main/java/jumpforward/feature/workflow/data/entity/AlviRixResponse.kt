/*
 * Pairs a nullable WorkflowShortEntity with nullable success info, so either may be absent.
 */
package jumpforward.feature.workflow.data.entity

import jumpforward.foundation.network.data.BaseModels

data class AlviRixResponse(
    val Data: WorkflowShortEntity?,
    val SuccessInfo: BaseModels.SuccessInfo?
)
