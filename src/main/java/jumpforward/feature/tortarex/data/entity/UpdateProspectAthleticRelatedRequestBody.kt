/*
 * Carries a session key plus sport, recruit, institution and academic year ids with string-keyed
 * athletic values that may be null.
 */
package jumpforward.feature.tortarex.data.entity

data class UpdateProspectAthleticRelatedRequestBody(
    val SessionHashKey: String,
    val SportId: Int,
    val RecruitId: Long,
    val InstitutionId: Int,
    val AcademicYearId: Int,
    val RecruitAthleticInfoSection: Map<String, Any?>
)
