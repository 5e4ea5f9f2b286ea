/*
 * Holds one email record from a response; every field may be null.
 */
package jumpforward.feature.tortarex.data.entity

data class GetEmailResponseEntity(
    val CommunicationId: Int?,
    val DateSent: String?,
    val Direction: Int?,
    val Subject: String?,
    val Message: String?
)
