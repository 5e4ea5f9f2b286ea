/*
 * Holds one note's text with its ids, the user's and recruit's names, and a creation date kept as
 * a string; unlike the request bodies, it has no session key.
 */
package jumpforward.feature.tortarex.data.entity

data class SaveRecruitNoteEntity(
    val NoteId: Long,
    val InstitutionId: Long,
    val SportId: Long,
    val AcademicYearId: Long,
    val RecruitId: Long,
    val Note: String,
    val UserId: Long,
    val UserFirstName: String,
    val UserLastName: String,
    val RecruitFirstName: String,
    val RecruitLastName: String,
    val DateCreated: String,
    val BoardId: Long,
    val PositionId: Long
)
