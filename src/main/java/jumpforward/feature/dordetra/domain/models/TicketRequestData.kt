package jumpforward.feature.dordetra.domain.models

/**
 * Every field may be null, even EventId; EventDate and OfficialValue stay unparsed strings.
 */
data class TicketRequestData(
    val SportName: String?,
    val EventName: String?,
    val EventDate: String?,
    val OfficialValue: String?,
    val TicketCounts: Int?,
    val TimeZoneId: Int?,
    val Status: Int?,
    val Location: String?,
    val EventFacility: String?,
    val EventId: Int?,
    val CompTicketRequestId: Int?
)
