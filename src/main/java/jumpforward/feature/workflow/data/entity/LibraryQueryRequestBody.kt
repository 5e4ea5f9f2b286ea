/*
 * Parameters of a library query, with paging, search and sorting.
 */
package jumpforward.feature.workflow.data.entity

/**
 * Only SessionHashKey and WorkflowTypeIds must be given; WorkflowOnly defaults to true and the
 * rest default to null.
 */
data class LibraryQueryRequestBody(
    val SessionHashKey: String,
    val SportId: Int? = null,
    val WorkflowTypeIds: List<Int>,
    val WorkflowOnly: Boolean = true,
    val PageIndex: Int? = null,
    val PageSize: Int? = null,
    val CategoryId: Int? = null,
    val SearchText: String? = null,
    val SortColumn: String? = null,
    val SortOrder: String? = null
)
