/*
 * Groups the session key with sport, recruit, institution and academic year identifiers, all
 * required.
 */
package jumpforward.feature.tortarex.data.entity

data class GetTortaRexAthleticRelatedRequestBody(
        val SessionHashKey: String,
        val SportID: Int,
        val RecruitId: Long,
        val InstitutionId: Int,
        val AcademicYearId: Int
)
