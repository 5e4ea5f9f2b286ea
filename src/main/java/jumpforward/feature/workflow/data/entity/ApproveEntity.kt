/*
 * Identifies a workflow instance and one of its nodes, each by a non-null id and name.
 */
package jumpforward.feature.workflow.data.entity

data class ApproveEntity(
    val WorkflowInstanceId: Long,
    val WorkflowName: String,
    val WorkflowInstanceNodeId: Long,
    val WorkflowInstanceNodeName: String
)
