/*
 * Request body that deletes workflow instances by id, with a comment and a timezone offset under
 * capitalized JSON names.
 */
package jumpforward.feature.evaluationinbox.data.entity

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class DeleteBody(
    @SerializedName("WorkflowInstanceIds") val workflowInstanceIds: List<Long>,

    @SerializedName("Comment") val comment: String,
    @SerializedName("TimezoneOffset") val timezoneOffset: Int,
)
