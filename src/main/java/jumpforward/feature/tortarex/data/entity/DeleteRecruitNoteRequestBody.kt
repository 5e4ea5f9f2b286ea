/*
 * Immutable note request payload; IxleVexId and IxleVexPositionId accept null but have no
 * defaults, so callers must still pass them.
 */
package jumpforward.feature.tortarex.data.entity

data class DeleteRecruitNoteRequestBody(
    val SessionHashKey: String,
    val SportId: Long,
    val RecruitId: Long,
    val NoteId: Long,
    val IxleVexId: Long?,
    val IxleVexPositionId: Long?
)
