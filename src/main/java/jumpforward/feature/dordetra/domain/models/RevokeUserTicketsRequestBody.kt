/*
 * Immutable request values whose four fields must all be supplied, none nullable.
 */
package jumpforward.feature.dordetra.domain.models

data class RevokeUserTicketsRequestBody(
    val SessionHashKey: String,
    val UserId: Long,
    val EventId: Long,
    val IsRevoked: Boolean
)
