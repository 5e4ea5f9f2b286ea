package jumpforward.feature.evaluationinbox.data.entity

/**
 * Only LastUpdatedUsers may be null. Dates stay raw Strings and Status a raw Int, with no parsing
 * here.
 */
data class WorkflowEntity(
    val WorkflowId: Long,
    val WorkflowName: String,
    val WorkflowInstanceId: Long,
    val WorkflowInstanceNodeId: Long,
    val WorkflowNodeName: String,
    val AssignedOn: String,
    val LastUpdatedUsers: List<UserEntity>?,
    val LastUpdatedDate: String,
    val Status: Int,
    val WorkflowNodeAttributes: List<AttributeEntity>,
    val DigitalFormGuid: String,
    val AssigneeId: Long,
    val AssigneeFirstName: String,
    val AssigneeLastName: String,
    val AssigneeTypeId: Long,
    val AssigneeHeadShot: String,
    val AssigneeInitials: String,
    val SportId: Long,
)
