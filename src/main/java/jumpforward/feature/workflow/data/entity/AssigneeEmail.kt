/*
 * Links a non-null assignee id to an email that may be null.
 */
package jumpforward.feature.workflow.data.entity

data class AssigneeEmail(
    val AssigneeId: Int,
    val AssigneeEmail: String?
)
