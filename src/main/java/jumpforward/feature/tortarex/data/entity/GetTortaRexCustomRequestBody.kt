/*
 * SportID defaults to null and CanHandleAllSportStats to true unless callers pass values.
 */
package jumpforward.feature.tortarex.data.entity

data class GetTortaRexCustomRequestBody(
    val SessionHashKey: String,
    val SportID: Int? = null,
    val RecruitId: Long,
    val CanHandleAllSportStats: Boolean = true
)
