/*
 * Request body that pairs the session key with Int recruit and event ids under Gson's capitalized
 * JSON keys.
 */
package jumpforward.feature.dordetra.domain.models

import com.google.gson.annotations.SerializedName

data class GetNewCompTicketRequestDetailRequestBody(
    @SerializedName("SessionHashKey") val sessionHashKey: String,
    @SerializedName("RecruitId") val recruitId: Int,
    @SerializedName("EventId") val eventId: Int
)
