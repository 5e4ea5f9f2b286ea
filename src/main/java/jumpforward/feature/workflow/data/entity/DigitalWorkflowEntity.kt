/*
 * Immutable workflow record: Active, Status, WorkflowId and WorkflowTypeId must be given, while
 * each text field may be omitted and then defaults to null.
 */
package jumpforward.feature.workflow.data.entity

import androidx.annotation.Keep

@Keep
data class DigitalWorkflowEntity(
    val Active: Boolean,
    val CreatedAt: String?=null,
    val CreatedBy: String?=null,
    val Description: String?=null,
    val LastPublishedAt: String? = null,
    val LastUpdatedAt: String? = null,
    val Name: String? = null,
    val Permissions: String? = null,
    val Status: Int,
    val WorkflowId: Int,
    val WorkflowTypeId: Int,
)
