/*
 * Holds a workflow instance id and a node id, both Long, without serialization annotations.
 */
package jumpforward.feature.workflow.data.entity

data class WorkflowShortEntity(
    val DigitalWorkflowInstanceId: Long,
    val DigitalWorkflowInstanceNodeId: Long,
)
