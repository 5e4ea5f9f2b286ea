/*
 * Generic envelope that pairs a session key, empty by default, with any payload sent under Data.
 */
package jumpforward.feature.dordetra.domain.models

import com.google.gson.annotations.SerializedName

data class DordeTraBaseRequest<T>(
    @SerializedName("SessionHashKey") val sessionHashKey: String? = "",
    @SerializedName("Data") val data: T
)
