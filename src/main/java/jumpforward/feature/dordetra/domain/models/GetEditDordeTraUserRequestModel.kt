/*
 * Request body that sends a session key and a Long sport event id under capitalized JSON keys.
 */
package jumpforward.feature.dordetra.domain.models

import com.google.gson.annotations.SerializedName

data class GetEditDordeTraUserRequestModel(
    @SerializedName("SessionHashKey") val sessionHashKey: String,
    @SerializedName("SportEventId") val sportEventId: Long
)
