/*
 * Wraps a start-workflows reply whose only field, SuccessInfo, may be null.
 */
package jumpforward.feature.workflow.data.entity

import jumpforward.foundation.network.data.BaseModels

data class StartWorkflowsResponse(
    val SuccessInfo: BaseModels.SuccessInfo?,
)
