/*
 * Request body carrying a session key, recruit, direction and date range, all non-null.
 */
package jumpforward.feature.tortarex.data.entity

data class GetTextsRequestBody(
    val SessionHashKey: String,
    val RecruitId: Long,
    val Direction: String,
    val StartDate: String,
    val EndDate: String
)
