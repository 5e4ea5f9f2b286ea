/*
 * One note with its author and text, with the creation date held as a string.
 */
package jumpforward.feature.tortarex.data.entity

data class SchoolNote(
    val HighSchoolNoteId: Int,
    val Author: String?,
    val CreatedDate: String?,
    val Note: String?
)
