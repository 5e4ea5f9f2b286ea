/*
 * Wraps a workflow item list with paging fields and a total count; every field defaults to null.
 */
package jumpforward.feature.evaluationinbox.domain.data

data class WorkflowData(
    val workflowList: List<WorkflowListItemData>? = null,
    val pageIndex: Int? = null,
    val pageSize: Int? = null,
    val totalCount: Long? = null
)
