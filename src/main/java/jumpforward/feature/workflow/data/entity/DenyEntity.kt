/*
 * Pairs one workflow instance id with one instance node id; both are required.
 */
package jumpforward.feature.workflow.data.entity

import androidx.annotation.Keep

@Keep
data class DenyEntity(
    val WorkflowInstanceId: Long ,
    val WorkflowInstanceNodeId: Long,

)
