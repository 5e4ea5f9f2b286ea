package jumpforward.feature.dordetra.domain.models

/**
 * SportId is a String here, while the transfer-list request carries its sport id as a Long.
 */
data class GetTicketEventsRequestBody(
    val SessionHashKey: String,
    val SportId: String,
    val RecruitId: Int
)
