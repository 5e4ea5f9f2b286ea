/*
 * Groups a session key, recruit and sport ids, a send date, direction, subject and message text
 * for one email.
 */
package jumpforward.feature.tortarex.data.entity

data class SaveEmailRequestBody(
    val SessionHashKey: String,
    val RecruitId: Long,
    val SportId: Int,
    val CommunicationId: Int,
    val DateSent: String,
    val Direction: Int,
    val Subject: String,
    val Message: String,
)
