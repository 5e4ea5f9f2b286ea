/*
 * Wraps an optional list of digital workflows, which defaults to null, with the call's success
 * information.
 */
package jumpforward.feature.workflow.data.entity

import jumpforward.foundation.network.data.BaseModels

data class GetDigitalWorkflowResponse(
    val Data: List<DigitalWorkflowEntity>? = null,
    val SuccessInfo: BaseModels.SuccessInfo?
)
