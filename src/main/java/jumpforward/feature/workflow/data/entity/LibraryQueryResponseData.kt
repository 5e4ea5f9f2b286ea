/*
 * One page of library results with paging totals; Response defaults to null.
 */
package jumpforward.feature.workflow.data.entity

data class LibraryQueryResponseData(
    val PageNumber: Int,
    val PageSize: Int,
    val TotalRecords: Int,
    val Response: List<LibraryEntity>? = null,
)
