/*
 * Query filter for inbox tasks. Only the ongoing flag is required, and keywords, assignee id and
 * assignee type default to null when omitted.
 */
package jumpforward.feature.evaluationinbox.data.entity

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class QueryBody(
    @SerializedName("IsOngoingTask") val isOngoingTask: Boolean,
    @SerializedName("Keywords") val keywords: String? = null,
    @SerializedName("AssigneeId") val assigneeId: Int?= null,
    @SerializedName("AssigneeType") val assigneeType: Int? = null
)
