/*
 * Request body carrying only the SessionHashKey field, serialised through Gson.
 */
package jumpforward.feature.dordetra.domain.models

import com.google.gson.annotations.SerializedName

data class InboxGetSportsAndEventsRequestBody(
    @SerializedName("SessionHashKey") var sessionHashKey: String? = null
)
