/*
 * Validation reply in which both the Data payload and SuccessInfo are nullable.
 */
package jumpforward.feature.workflow.data.entity

import jumpforward.foundation.network.data.BaseModels

data class StartWorkflowsValidationResponse(
    val Data: StartWorkflowsValidationData?,
    val SuccessInfo: BaseModels.SuccessInfo?,
)
