/*
 * Pairs a SessionHashKey with a WorkflowId; neither field may be null.
 */
package jumpforward.feature.workflow.data.entity

data class ReassignDataBody(
    val SessionHashKey: String,
    val WorkflowId: Long
)
