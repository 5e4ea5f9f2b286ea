/*
 * Wraps a workflow start reply: nullable short workflow data and nullable success details.
 */
package jumpforward.feature.workflow.data.entity

import jumpforward.foundation.network.data.BaseModels

data class StartWorkflowResponse(
        val Data: WorkflowShortEntity?,
        val SuccessInfo: BaseModels.SuccessInfo?
)
