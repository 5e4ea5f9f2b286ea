/*
 * Request body that Gson writes with capitalized JSON keys. It carries a session key, a sport id,
 * an optional payload of any type and two optional JWTs.
 */
package jumpforward.feature.workflow.data.entity

import com.google.gson.annotations.SerializedName
import jumpforward.feature.evaluationinbox.data.entity.IBaseRequestBody
import jumpforward.feature.evaluationinbox.data.entity.IJwtRequestBody

/**
 * The two JWT fields are mutable and default to null, so they can be set after the body is built.
 */
data class WorkflowRequestBody<T>(
    @SerializedName("SessionHashKey") override val sessionHashKey: String,
    @SerializedName("SportId") override val sportId: Int,
    @SerializedName("Data") override val data: T?,
    @SerializedName("WorkflowJWT") override var workflowJWT: String? = null,
    @SerializedName("DigitalFormJWT") override var digitalFormJWT: String? = null,
) : IBaseRequestBody<T>, IJwtRequestBody
