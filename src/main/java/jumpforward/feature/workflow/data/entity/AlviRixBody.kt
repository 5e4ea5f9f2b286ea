/*
 * Groups session, workflow, timezone, comment and notification values with an AssignedUserBody;
 * only SportId is optional and defaults to null.
 */
package jumpforward.feature.workflow.data.entity

data class AlviRixBody(
    val SessionHashKey: String,
    val SportId: Int? = null,
    val WorkflowId: Int,
    val WorkflowName: String,
    val TimezoneOffset: Int,
    val Comment: String,
    val IsSendingNotificationNeeded: Boolean,
    val AssignedUser: AssignedUserBody
)
