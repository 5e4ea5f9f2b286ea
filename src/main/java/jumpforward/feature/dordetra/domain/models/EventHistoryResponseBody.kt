/*
 * Holds one event-history entry that Gson decodes, with SerializedName mapping the JSON's
 * capitalized keys onto these properties; either date string may be absent and then stays null.
 */
package jumpforward.feature.dordetra.domain.models

import com.google.gson.annotations.SerializedName

data class EventHistoryResponseBody(
    @field:SerializedName("FirstName") val firstName: String,
    @field:SerializedName("LastName") val lastName: String,
    @field:SerializedName("IsStart") val isStart: Boolean,
    @field:SerializedName("NewValueDate") val newValueDate: String? = null,
    @field:SerializedName("ChangeValueDate") val changeValueDate: String? = null
)
