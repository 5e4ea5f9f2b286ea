/*
 * Holds one request to save a note about a recruit, as an immutable value with value equality.
 */
package jumpforward.feature.tortarex.data.entity

/**
 * Only NoteId, IxleVexId and IxleVexPositionId may be null; DateObtained is passed as plain text,
 * not a parsed date.
 */
data class SaveRecruitNoteRequestBody(val SessionHashKey: String,
                                      val SportId: Long,
                                      val RecruitId: Long,
                                      val NoteId: Long?,
                                      val DateObtained: String,
                                      val Note: String,
                                      val IxleVexId: Long?,
                                      val IxleVexPositionId: Long?)
