/*
 * Combines the session key, sport ID and a Long JFDataId.
 */
package jumpforward.feature.tortarex.data.entity

data class GetProspectOlympicEventsRequestBody(
    val SessionHashKey: String,
    val SportID: Int,
    val JFDataId: Long
)
