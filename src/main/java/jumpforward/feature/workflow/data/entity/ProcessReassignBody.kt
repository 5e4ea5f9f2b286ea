/*
 * Holds the fields of a reassign request, including WorkflowId, DestWorkflowNodeId and Assignee;
 * only RequestNodes may be null.
 */
package jumpforward.feature.workflow.data.entity

data class ProcessReassignBody(
    val SessionHashKey: String,
    val WorkflowJWT: String,
    val Comment: String,
    val TimezoneOffset: Int,
    val WorkflowId: Long,
    val DestWorkflowNodeId: String,
    val Assignee: String,
    val RequestNodes: List<ReassignEntity>?
)
