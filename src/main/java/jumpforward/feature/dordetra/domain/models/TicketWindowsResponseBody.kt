/*
 * One ticket window for a sport event, read by Gson from PascalCase JSON keys. Every timestamp
 * stays a string and is never parsed here, so formatting and time-zone handling fall to the
 * consumer.
 */
package jumpforward.feature.dordetra.domain.models

import com.google.gson.annotations.SerializedName

/**
 * Location and Facility are the only nullable fields. The close time comes both as local
 * WindowCloseTime and as WindowCloseUTC, and the event start comes both raw and preformatted.
 */
data class TicketWindowsResponseBody(
    @SerializedName("SportId") val sportId: Int,
    @SerializedName("SportName") val sportName: String,
    @SerializedName("SportEventId") val sportEventId: Long,
    @SerializedName("FormattedEventName") val formattedEventName: String,
    @SerializedName("Description") val description: String,
    @SerializedName("Opponent") val opponent: String,
    @SerializedName("Location") val location: String?,
    @SerializedName("Facility") val facility: String?,
    @SerializedName("EventTimeZone") val eventTimeZone: String,
    @SerializedName("EventStartTime") val eventStartTime: String,
    @SerializedName("EventEndTime") val eventEndTime: String,
    @SerializedName("WindowOpenTime") val windowOpenTime: String,
    @SerializedName("WindowCloseTime") val windowCloseTime: String,
    @SerializedName("IsHomeGame") val isHomeGame: Boolean,

    @SerializedName("WindowCloseUTC") val windowCloseUTC: String,
    @SerializedName("FormattedEventStartTime") val formattedEventStartTime: String

)
