package jumpforward.feature.evaluationinbox.data.entity

import androidx.annotation.Keep

/**
 * One comment and timezone offset apply to every listed workflow instance id.
 */
@Keep
data class DeleteBody(
    val WorkflowInstanceIds: List<Long>,

    val Comment: String,
    val TimezoneOffset: Int,
)
