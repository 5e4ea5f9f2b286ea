/*
 * Generic response wrapper that pairs a Data payload with optional workflow and digital-form JWTs
 * and success info, exposed through IWorkflowResponse.
 */
package jumpforward.feature.evaluationinbox.data.entity

import jumpforward.foundation.network.data.BaseModels

data class WorkflowResponse<T>(
    override val Data: T,
    override val WorkflowJWT: String?,
    override val DigitalFormJWT: String?,
    override val SuccessInfo: BaseModels.SuccessInfoModel?
) : IWorkflowResponse<T>
