/*
 * Request payload for a home address lookup; AID defaults to null when not given.
 */
package jumpforward.feature.tortarex.data.entity

data class GetHomeAddressRequestBody(
    val SessionHashKey: String,
    val SportID: Int,
    val JFDataId: Long,
    val AID: Int? = null
)
