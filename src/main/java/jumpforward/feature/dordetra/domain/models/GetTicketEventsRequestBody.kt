/*
 * Request body for ticket events; it sends the sport id as a String and the recruit id as an Int.
 */
package jumpforward.feature.dordetra.domain.models

import com.google.gson.annotations.SerializedName
data class GetTicketEventsRequestBody(
    @SerializedName("SessionHashKey") val sessionHashKey: String,
    @SerializedName("SportId") val sportId: String,
    @SerializedName("RecruitId") val recruitId: Int
)
