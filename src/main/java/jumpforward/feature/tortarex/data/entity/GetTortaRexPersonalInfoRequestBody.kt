/*
 * Request body with a session key plus sport, recruit, institution and academic-year IDs.
 */
package jumpforward.feature.tortarex.data.entity

data class GetTortaRexPersonalInfoRequestBody(
    val SessionHashKey: String,
    val SportID: Int,
    val RecruitId: Long,
    val InstitutionId: Int,
    val AcademicYearId: Int,
)
