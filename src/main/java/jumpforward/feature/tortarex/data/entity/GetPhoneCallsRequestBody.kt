/*
 * Bundles a session key, a Long recruit id, a string date range and two string filters, none
 * nullable.
 */
package jumpforward.feature.tortarex.data.entity

data class GetPhoneCallsRequestBody(
    val SessionHashKey: String,
    val RecruitId: Long,
    val StartDate: String,
    val EndDate: String,
    val OfficialFilter: String,
    val DirectionFilterType: String
)
