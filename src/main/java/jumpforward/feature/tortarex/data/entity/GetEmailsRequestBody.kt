/*
 * Request body for an email query; paging defaults to index 0 with page size 99999.
 */
package jumpforward.feature.tortarex.data.entity

data class GetEmailsRequestBody(
    val SessionHashKey: String,
    val SportID: Int,
    val RecruitId: Long,
    val Direction: String,
    val StartDate: String,
    val EndDate: String,
    val PageIndex: Int = 0,
    val PageSize: Int = 99999
)
