package jumpforward.feature.dordetra.domain.models

/**
 * With no SerializedName, Gson matches the JSON keys Key and Value by property name.
 */
data class KeyValueData(
    val Key: String?,
    val Value: String?
)
