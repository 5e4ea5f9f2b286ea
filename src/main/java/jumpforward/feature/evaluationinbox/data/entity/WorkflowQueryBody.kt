/*
 * Request body for a workflow query, carrying a QueryBody payload and optional paging;
 * @SerializedName maps each camelCase property to a PascalCase JSON key.
 */
package jumpforward.feature.evaluationinbox.data.entity

import com.google.gson.annotations.SerializedName

data class WorkflowQueryBody(
    @SerializedName("SessionHashKey") override val sessionHashKey: String,
    @SerializedName("SportId") override val sportId: Int,
    @SerializedName("Data") override val data: QueryBody,
    @SerializedName("PageIndex") val pageIndex: Int? = null,
    @SerializedName("PageSize") val pageSize: Int? = null,
    @SerializedName("WorkflowJWT") override var workflowJWT: String? = null,
    @SerializedName("DigitalFormJWT") override var digitalFormJWT: String? = null
) : IBaseRequestBody<QueryBody>, IJwtRequestBody
