package jumpforward.feature.evaluationinbox.data.entity

import jumpforward.foundation.network.data.BaseModels

/**
 * Data, both JWTs and SuccessInfo may be null, so handle null Data as well as empty.
 */
data class WorkflowListResponse(
    val PageIndex: Int,
    val PageSize: Int,
    val TotalRecords: Long,
    override val Data: List<WorkflowEntity>?,
    override val WorkflowJWT: String?,
    override val DigitalFormJWT: String?,
    override val SuccessInfo: BaseModels.SuccessInfoModel?
) : IWorkflowResponse<List<WorkflowEntity>>
