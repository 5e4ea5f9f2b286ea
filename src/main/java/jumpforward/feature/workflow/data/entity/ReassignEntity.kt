/*
 * Carries a workflow node ID string plus numeric instance and instance-node IDs, each with a name.
 */
package jumpforward.feature.workflow.data.entity

data class ReassignEntity(
        val WorkflowNodeId: String,
        val WorkflowInstanceId: Long,
        val WorkflowName: String,
        val WorkflowInstanceNodeId: Long,
        val WorkflowInstanceNodeName: String
)
