/*
 * Holds the workflow ids, assignee ids and options sent to start workflows in one request.
 */
package jumpforward.feature.workflow.data.entity

/**
 * Only the first five fields are required; notifications default to on and immediate mode to off.
 */
data class StartWorkflowsBody(
    val SessionHashKey: String,
    val WorkflowIds: List<Int>,
    val AssigneeIds: List<Int>,
    val AssigneeType: Int,
    val TimezoneOffset: Int,
    val Comment: String? = null,
    val SportId : Int? = null,
    val IsSendingNotificationNeeded: Boolean = true,
    val IsImmediateMode: Boolean = false,
    val AssigneeEmails:List<AssigneeEmail>? = null,
)
