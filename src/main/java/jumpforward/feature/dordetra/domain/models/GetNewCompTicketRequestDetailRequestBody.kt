package jumpforward.feature.dordetra.domain.models

/**
 * Neither field has a default, so every request must supply RecruitId and EventId.
 */
data class GetNewCompTicketRequestDetailRequestBody(
    val SessionHashKey: String,
    val RecruitId: Int,
    val EventId: Int
)
