/*
 * Describes a library item by a long Id, a name, an optional description and an integer type.
 */
package jumpforward.feature.workflow.data.entity

data class LibraryEntity(
    val Id: Long,
    val Name: String,
    val Description: String?,
    val Type: Int
)
