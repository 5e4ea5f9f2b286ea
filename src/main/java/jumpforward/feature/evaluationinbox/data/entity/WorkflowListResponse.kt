/*
 * Carries one page of workflow assignments with its paging counters and the tokens returned
 * alongside it, meeting the IWorkflowResponse contract with a list payload.
 */
package jumpforward.feature.evaluationinbox.data.entity

import com.google.gson.annotations.SerializedName

import jumpforward.foundation.network.data.BaseModels

/**
 * The data list is nullable, so callers must handle null as well as empty pages.
 */
data class WorkflowListResponse(
    @SerializedName("PageIndex") val pageIndex: Int,
    @SerializedName("PageSize") val pageSize: Int,
    @SerializedName("TotalRecords") val totalRecords: Long,
    @SerializedName("Data") override val data: List<WorkflowEntity>?,
    @SerializedName("WorkflowJWT") override val workflowJWT: String?,
    @SerializedName("DigitalFormJWT") override val digitalFormJWT: String?,
    @SerializedName("SuccessInfo") override val successInfo: BaseModels.SuccessInfoModel?
) : IWorkflowResponse<List<WorkflowEntity>>
