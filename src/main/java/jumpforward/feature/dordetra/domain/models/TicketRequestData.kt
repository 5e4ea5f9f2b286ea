/*
 * Holds one ticket request as exchanged in JSON through Gson, with @SerializedName mapping each
 * PascalCase key to a property.
 */
package jumpforward.feature.dordetra.domain.models

import com.google.gson.annotations.SerializedName
/**
 * Every field is nullable, so a missing key can surface as null. Status and ticketCounts are plain
 * Ints with no enum or range check, and eventDate is an unparsed string.
 */
data class TicketRequestData(
    @SerializedName("SportName") val sportName: String?,
    @SerializedName("EventName") val eventName: String?,
    @SerializedName("EventDate") val eventDate: String?,
    @SerializedName("OfficialValue") val officialValue: String?,
    @SerializedName("TicketCounts") val ticketCounts: Int?,
    @SerializedName("TimeZoneId") val timeZoneId: Int?,
    @SerializedName("Status") val status: Int?,
    @SerializedName("Location") val location: String?,
    @SerializedName("EventFacility") val eventFacility: String?,
    @SerializedName("EventId") val eventId: Int?,
    @SerializedName("CompTicketRequestId") val compTicketRequestId: Int?
)
