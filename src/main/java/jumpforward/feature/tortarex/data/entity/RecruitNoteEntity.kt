/*
 * Holds one recruit note with its author, the recruit's names and timestamps stored as strings.
 */
package jumpforward.feature.tortarex.data.entity

/**
 * Only AcademicYearId, BoardId and PositionId have defaults, all zero, so callers must pass every
 * other property.
 */
data class RecruitNoteEntity(
    var NoteId: Long,
    var InstitutionId: Long,
    var SportId: Int,
    var AcademicYearId: Int = 0,
    var RecruitId: Long,
    var Note: String?,
    var UserId: Int,
    var UserFirstName: String?,
    var UserLastName: String?,
    var RecruitFirstName: String?,
    var RecruitLastName: String?,
    var DateCreated: String,
    var BoardId: Long = 0L,
    var PositionId: Long = 0L,
    var DateObtained: String?,
    var DateLastModified: String?
)
