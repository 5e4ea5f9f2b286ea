/*
 * Request body that reassigns tasks, each named by workflow instance and node ids, with a comment
 * and a timezone offset.
 */
package jumpforward.feature.evaluationinbox.data.entity

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class ReassignBody(
    @SerializedName("Tasks") val tasks: List<Task>,
    @SerializedName("Comment") val comment: String,
    @SerializedName("TimezoneOffset") val timezoneOffset: Int,
)
