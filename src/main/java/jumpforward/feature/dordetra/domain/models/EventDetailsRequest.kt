/*
 * Gson request body for one sporting event's details; all three fields are non-null and required.
 */
package jumpforward.feature.dordetra.domain.models

import com.google.gson.annotations.SerializedName

data class EventDetailsRequest(
    @SerializedName("SessionHashKey")
    val sessionHashKey: String,

    @SerializedName("SportId")
    val sportId: Int,

    @SerializedName("SportEventId")
    val sportEventId: Long,
)
