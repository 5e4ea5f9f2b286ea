package jumpforward.feature.dordetra.domain.models

/**
 * Only CompTicketId and IsTransferred are non-null, defaulting to 0 and false; the guest,
 * transferred-to and transferred-from fields default to null.
 */
data class UserCompTicket(
    val CompTicketId: Long = 0,
    val AssignToGuestPersonId: Long? = null,
    val AssignToGuestPersonFirstName: String? = null,
    val AssignToGuestPersonLastName: String? = null,
    val TransferredToUserId: Long? = null,
    val TransferredToUserFirstName: String? = null,
    val TransferredToUserLastName: String? = null,
    val TransferredFromUserId: Long? = null,
    val TransferredFromUserFirstName: String? = null,
    val TransferredFromUserLastName: String? = null,
    val IsTransferred: Boolean = false
)
