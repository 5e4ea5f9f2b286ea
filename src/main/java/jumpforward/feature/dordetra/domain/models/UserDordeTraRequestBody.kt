/*
 * Carries a session hash key with the sport event and user ids as one request body.
 */
package jumpforward.feature.dordetra.domain.models

data class UserDordeTraRequestBody(
    val SessionHashKey: String,
    val SportEventId: Long,
    val UserId: Long
)
