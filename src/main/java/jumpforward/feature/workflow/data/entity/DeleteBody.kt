/*
 * Holds a list of instance ids, a comment and an integer timezone offset.
 */
package jumpforward.feature.workflow.data.entity

import androidx.annotation.Keep

@Keep
data class DeleteBody(
    val WorkflowInstanceIds: List<Long>,
    val Comment: String,
    val TimezoneOffset: Int
)
