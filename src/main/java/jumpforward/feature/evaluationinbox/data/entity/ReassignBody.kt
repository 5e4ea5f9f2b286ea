package jumpforward.feature.evaluationinbox.data.entity

import androidx.annotation.Keep

/**
 * Each Task carries both the instance id and node id to reassign.
 */
@Keep
data class ReassignBody(
    val Tasks: List<Task>,
    val Comment: String,
    val TimezoneOffset: Int,
)
