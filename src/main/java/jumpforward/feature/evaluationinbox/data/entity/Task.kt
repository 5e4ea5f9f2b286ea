/*
 * Identifies one task by a workflow instance id paired with a workflow instance node id.
 */
package jumpforward.feature.evaluationinbox.data.entity

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class Task(
    @SerializedName("WorkflowInstanceId") val workflowInstanceId:Long,
    @SerializedName("WorkflowInstanceNodeId") val workflowInstanceNodeId: Long,
)
