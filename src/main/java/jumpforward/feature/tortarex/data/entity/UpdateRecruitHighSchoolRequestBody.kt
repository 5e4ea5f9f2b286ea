/*
 * Links a recruit to one high school by id, with a flag marking whether that school is current.
 */
package jumpforward.feature.tortarex.data.entity

data class UpdateRecruitHighSchoolRequestBody(
    val SessionHashKey: String,
    val SportId: Int,
    val RecruitId: Long,
    val HighSchoolId: Int,
    val IsCurrent: Boolean
)
