/*
 * Bundles the session key with the event, sender, recipient and ticket ids for one transfer.
 */
package jumpforward.feature.dordetra.domain.models

data class TransferTicketRequestBody(
    val SessionHashKey: String,
    val SportEventId: Long,
    val FromUserId: Long,
    val TargetUserId: Long,
    val CompTicketId: Long
)
