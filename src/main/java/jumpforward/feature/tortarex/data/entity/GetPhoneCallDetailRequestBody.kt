/*
 * Request payload identifying one communication by recruit, sport and communication ids, with the
 * session hash key.
 */
package jumpforward.feature.tortarex.data.entity

data class GetPhoneCallDetailRequestBody(
    val SessionHashKey: String,
    val RecruitId: Long,
    val SportId: Int,
    val CommunicationId: Int
)
