/*
 * Carries the same five fields, in the same order, as GetTortaRexPersonalInfoRequestBody.
 */
package jumpforward.feature.tortarex.data.entity

data class GetTortaRexSchoolRequestBody(
    val SessionHashKey: String,
    val SportID: Int,
    val RecruitId: Long,
    val InstitutionId: Int,
    val AcademicYearId: Int,
)
