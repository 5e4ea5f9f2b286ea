/*
 * Carries a session key, a Long recruit id, an Int sport id and a communication id.
 */
package jumpforward.feature.tortarex.data.entity

data class GetTextDetailRequestBody(
    val SessionHashKey: String,
    val RecruitId: Long,
    val SportId: Int,
    val CommunicationId: Int)
