/*
 * Workflow list query across several sports, filtered by folder, search text, ids and types, and
 * ordered by due date.
 */
package jumpforward.feature.workflow.data.entity

/**
 * Paging and assignee fields default to null when omitted.
 */
data class RenreTiaQueryBody(
    val SessionHashKey: String,
    val SportIds: List<Int>,
    val RequestedFolder: Int,
    val IsDescOrderDueDate: Boolean,
    val SearchText: String,
    val WorkflowIds:List<Int>,
    val WorkflowTypes: List<Int>,
    val PageIndex: Int?=null,
    val PageSize: Int?=null,
    val AssigneeId: Int?=null,
    val AssigneeType: Int?=null,
)
