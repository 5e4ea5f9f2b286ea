/*
 * Carries the session key, the sport, the recruit IDs to include and to exclude, and the target
 * academic year ID.
 */
package jumpforward.feature.coach.data.entity

data class ConvertProspectsRequestBody(
    val SessionHashKey: String,
    val SportID: Int,

    val RecruitIds: MutableList<Int>,
    val ExcludedRecruitIds: MutableList<Int>,

    val ConvertedAcademicYearId: Int
)
