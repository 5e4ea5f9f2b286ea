package jumpforward.feature.dordetra.domain.models

import com.google.gson.annotations.SerializedName

/**
 * Gson matches the JSON keys Key and Value through SerializedName.
 */
data class KeyValueData(
    @SerializedName("Key") val key: String?,
    @SerializedName("Value") val value: String?
)
