/*
 * Holds a session key, four numeric ids and string-keyed contact section values, any of which may
 * be null.
 */
package jumpforward.feature.tortarex.data.entity

data class UpdateProspectContactInfoRequestBody(
    val SessionHashKey: String,
    val SportId: Int,
    val RecruitId: Long,
    val InstitutionId: Int,
    val AcademicYearId: Int,
    val RecruitContactInfoSection: Map<String, Any?>
)
