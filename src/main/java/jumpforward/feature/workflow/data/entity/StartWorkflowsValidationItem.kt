/*
 * One validation row pairing a workflow with an assignee, carrying its own validity flag; only the
 * email is nullable.
 */
package jumpforward.feature.workflow.data.entity

data class StartWorkflowsValidationItem(
    val WorkflowId: Int,
    val WorkflowName: String,
    val HasExternalStep: Boolean,
    val AssigneeId: Int,
    val AssigneeType: Int,
    val AssigneeFirstName: String,
    val AssigneeLastName: String,
    val AssigneeEmail: String?,
    val IsValid: Boolean,
)
