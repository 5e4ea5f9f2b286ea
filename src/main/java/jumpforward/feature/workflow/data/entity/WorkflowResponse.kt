package jumpforward.feature.workflow.data.entity

import jumpforward.foundation.network.data.BaseModels

/**
 * All four fields are nullable, so readers must handle any of them being absent.
 */
data class WorkflowResponse<T>(
    override val Data: T?,
    override val WorkflowJWT: String?,
    override val DigitalFormJWT: String?,
    override val SuccessInfo: BaseModels.SuccessInfo?
) : IWorkflowResponse<T>
