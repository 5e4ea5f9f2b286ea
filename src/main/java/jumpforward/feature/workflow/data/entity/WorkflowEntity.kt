/*
 * Holds the data for a workflow instance node: its assignee, last-update user, status, step
 * position, form, sport, due date and a list of RelatedToEntity items.
 */
package jumpforward.feature.workflow.data.entity

/**
 * Only WorkflowId, WorkflowName and WorkflowNodeId lack defaults. Every other text field defaults
 * to an empty string and every other number to -1, so an unset value reads as "" or -1 rather than
 * null. RelatedTos is the exception and defaults to null.
 */
data class WorkflowEntity(
    val AssigneeFirstName: String? = "",
    val AssigneeLastName: String? = "",
    val AssigneeHeadshot: String? = "",
    val LastUpdatedBy:String? ="",
    val LastUpdatedDt:String = "",
    val LastUpdatedUserFirstName :String? = "",
    val LastUpdatedUserHeadShotUrl:String? ="",
    val LastUpdatedUserLastName:String? = "",
    val LastUpdatedUserName:String? = "",
    val Status: Int?=-1,
    val NodeStatus:Int? = -1,
    val NodeStatusName: String ?="",
    val CurrentStepIndex: Int ?=-1,
    val TotalStepCount: Int ?=-1,
    val WorkflowId: Long,
    val WorkflowName:String,
    val WorkflowNodeId:String,
    val WorkflowInstanceId: Long=-1,
    val WorkflowInstanceNodeId: Long = -1,
    val WorkflowInstanceNodeName: String? = "",
    val InstanceNodeActionType: Int = -1,
    val AssigneeId: Int? = -1,
    val AssigneeType:Int? = -1,
    val AssigneeName: String? = "",
    val AssignedDt:String = "",
    val SportId: Int  = -1,
    val SportName: String? = "",
    val FormId: String? = "",
    val FormName:String? = "",
    val DueDate: String? = "",
    val RelatedTos: List<RelatedToEntity>? = null

)
