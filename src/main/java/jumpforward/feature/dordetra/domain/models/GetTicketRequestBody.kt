package jumpforward.feature.dordetra.domain.models

/**
 * This carries the same session key and recruit id as the events request, but without SportId.
 */
data class GetTicketRequestBody(
    val SessionHashKey: String,
    val RecruitId: Int
)
