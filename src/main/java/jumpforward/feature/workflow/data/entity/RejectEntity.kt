/*
 * Carries only the workflow instance ID and instance-node ID, both required.
 */
package jumpforward.feature.workflow.data.entity

data class RejectEntity (
    val WorkflowInstanceId: Long,
    val WorkflowInstanceNodeId: Long
)
