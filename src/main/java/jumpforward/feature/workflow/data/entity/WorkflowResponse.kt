/*
 * Generic response model that Gson fills from JSON with capitalized keys, holding an optional
 * payload, two JWTs and success info.
 */
package jumpforward.feature.workflow.data.entity

import com.google.gson.annotations.SerializedName
import jumpforward.feature.evaluationinbox.data.entity.IWorkflowResponse
import jumpforward.foundation.network.data.BaseModels

/**
 * Every field is nullable, so callers must handle a missing payload, token or success info.
 */
data class WorkflowResponse<T>(
    @SerializedName("Data") override val data: T?,
    @SerializedName("WorkflowJWT") override val workflowJWT: String?,
    @SerializedName("DigitalFormJWT") override val digitalFormJWT: String?,
    @SerializedName("SuccessInfo") override val successInfo: BaseModels.SuccessInfo?
) : IWorkflowResponse<T>
