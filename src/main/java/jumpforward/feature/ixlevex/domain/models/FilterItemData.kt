/*
 * One saved filter's id, name, and applied and modified date strings.
 */
package jumpforward.feature.ixlevex.domain.models

data class FilterItemData(
    val FilterId: Long,
    val FilterName: String,
    val AppliedDt: String,
    val ModifiedDt: String
)
