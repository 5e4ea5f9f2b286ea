/*
 * Immutable request payload carrying a session key plus sport, recruit and club identifiers.
 */
package jumpforward.feature.tortarex.data.entity

data class DeleteClubDataRequestBody(
    val SessionHashKey: String,
    val SportId: Int,
    val RecruitId: Long,
    val ClubId: Int
)
