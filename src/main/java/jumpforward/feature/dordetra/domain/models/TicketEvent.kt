/*
 * Describes one sporting event read from JSON through Gson, with each @SerializedName binding a
 * PascalCase key to a camelCase property. Dates, start and end times and the request window stay
 * raw strings, with no parsing or time-zone conversion here.
 */
package jumpforward.feature.dordetra.domain.models

import com.google.gson.annotations.SerializedName
/**
 * Only eventId and isAllreadyAssignedToProspect are non-nullable. The window bounds come twice, as
 * local strings and as UTC strings, and nothing here checks that the two agree.
 */
data class TicketEvent(
    @SerializedName("EventId") val eventId: Int,
    @SerializedName("TicketsAvailablePSA") val ticketsAvailablePSA: Int?,
    @SerializedName("IsAllreadyAssignedToProspect") val isAllreadyAssignedToProspect: Boolean,
    @SerializedName("TimeZoneId") val timeZoneId: Int?,
    @SerializedName("SportingEventDate") val sportingEventDate: String?,
    @SerializedName("Opponent") val opponent: String?,
    @SerializedName("EventSite") val eventSite: String?,
    @SerializedName("EventFacility") val eventFacility: String?,
    @SerializedName("TimeZone") val timeZone: String?,
    @SerializedName("EventStartTime") val eventStartTime: String?,
    @SerializedName("EventEndTime") val eventEndTime: String?,
    @SerializedName("WindowOpenTime") val windowOpenTime: String?,
    @SerializedName("WindowCloseTime") val windowCloseTime: String?,
    @SerializedName("WindowOpenUTC") val windowOpenUTC: String?,
    @SerializedName("WindowCloseUTC") val windowCloseUTC: String?
)
