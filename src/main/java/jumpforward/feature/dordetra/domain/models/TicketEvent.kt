package jumpforward.feature.dordetra.domain.models

/**
 * Only EventId and the assignment flag are required; all times, UTC window bounds included, stay
 * unparsed strings.
 */
data class TicketEvent(
    val EventId: Int,
    val TicketsAvailablePSA: Int?,
    val IsAllreadyAssignedToProspect: Boolean,
    val TimeZoneId: Int?,
    val SportingEventDate: String?,
    val Opponent: String?,
    val EventSite: String?,
    val EventFacility: String?,
    val TimeZone: String?,
    val EventStartTime: String?,
    val EventEndTime: String?,
    val WindowOpenTime: String?,
    val WindowCloseTime: String?,
    val WindowOpenUTC: String?,
    val WindowCloseUTC: String?
)
