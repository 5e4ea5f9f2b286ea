package jumpforward.feature.evaluationinbox.data.entity

import androidx.annotation.Keep

/**
 * Names one node within one workflow instance; both ids are needed.
 */
@Keep
data class Task(
    val WorkflowInstanceId:Long,
    val WorkflowInstanceNodeId: Long,
)
