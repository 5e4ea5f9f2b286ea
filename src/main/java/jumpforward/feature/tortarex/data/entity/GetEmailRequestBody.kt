/*
 * Pairs a session hash key with a required Int CommunicationId.
 */
package jumpforward.feature.tortarex.data.entity

data class GetEmailRequestBody(
    val SessionHashKey: String,
    val CommunicationId: Int,
)
