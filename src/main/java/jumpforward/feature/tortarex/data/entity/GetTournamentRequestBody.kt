/*
 * Request body pairing a session key with a tournament id; both are required.
 */
package jumpforward.feature.tortarex.data.entity

data class GetTournamentRequestBody(
    val SessionHashKey: String,
    val TournamentId: Int
)
