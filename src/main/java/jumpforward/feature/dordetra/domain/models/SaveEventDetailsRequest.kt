/*
 * Immutable request body whose property names map to the PascalCase JSON keys set by Gson's
 * SerializedName.
 */
package jumpforward.feature.dordetra.domain.models

import com.google.gson.annotations.SerializedName

data class SaveEventDetailsRequest(
    @SerializedName("SessionHashKey")
    val sessionHashKey: String,

    @SerializedName("SportId")
    val sportId: Int,

    @SerializedName("CompTicketSportingEventDetail")
    val compTicketSportingEventDetail: EventDetailsResponseBody
)
