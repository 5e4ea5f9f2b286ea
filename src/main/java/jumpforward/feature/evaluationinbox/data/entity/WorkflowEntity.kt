/*
 * Describes one workflow node assigned to a user, decoded by Gson from the server's JSON. Each
 * SerializedName annotation gives the exact PascalCase key in the payload, so renaming a Kotlin
 * property does not change the mapping. Dates arrive as raw strings and status as a plain Int,
 * with no parsing done here.
 */
package jumpforward.feature.evaluationinbox.data.entity

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these properties by reflection, so a key missing from the JSON can leave a non-null
 * typed property holding null. Only lastUpdatedUsers is declared nullable.
 */
data class WorkflowEntity(
    @SerializedName("WorkflowId") val workflowId: Long,
    @SerializedName("WorkflowName") val workflowName: String,
    @SerializedName("WorkflowInstanceId") val workflowInstanceId: Long,
    @SerializedName("WorkflowInstanceNodeId") val workflowInstanceNodeId: Long,
    @SerializedName("WorkflowNodeName") val workflowNodeName: String,
    @SerializedName("AssignedOn") val assignedOn: String,
    @SerializedName("LastUpdatedUsers") val lastUpdatedUsers: List<UserEntity>?,
    @SerializedName("LastUpdatedDate") val lastUpdatedDate: String,
    @SerializedName("Status") val status: Int,
    @SerializedName("WorkflowNodeAttributes") val workflowNodeAttributes: List<AttributeEntity>,
    @SerializedName("DigitalFormGuid") val digitalFormGuid: String,
    @SerializedName("AssigneeId") val assigneeId: Long,
    @SerializedName("AssigneeFirstName") val assigneeFirstName: String,
    @SerializedName("AssigneeLastName") val assigneeLastName: String,
    @SerializedName("AssigneeTypeId") val assigneeTypeId: Long,
    @SerializedName("AssigneeHeadShot") val assigneeHeadShot: String,
    @SerializedName("AssigneeInitials") val assigneeInitials: String,
    @SerializedName("SportId") val sportId: Long,
)
