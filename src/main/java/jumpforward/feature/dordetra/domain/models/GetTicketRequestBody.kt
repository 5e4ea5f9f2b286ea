/*
 * Request body that sends only the session key and recruit id under capitalized JSON keys.
 */
package jumpforward.feature.dordetra.domain.models

import com.google.gson.annotations.SerializedName
data class GetTicketRequestBody(
    @SerializedName("SessionHashKey") val sessionHashKey: String,
    @SerializedName("RecruitId") val recruitId: Int
)
