/*
 * Pairs a digital workflow instance id with a workflow instance node id.
 */
package jumpforward.feature.tortarex.data.entity

data class WorkflowInstanceEntity(

    val DigitalWorkflowInstanceId: Long,

    val DigitalWorkflowInstanceNodeId: Long
)
