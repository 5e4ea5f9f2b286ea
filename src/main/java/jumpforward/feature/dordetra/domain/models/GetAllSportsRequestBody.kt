/*
 * Gson request body whose only field is the session hash key.
 */
package jumpforward.feature.dordetra.domain.models

import com.google.gson.annotations.SerializedName
data class GetAllSportsRequestBody(
    @SerializedName("SessionHashKey") val sessionHashKey: String
)
