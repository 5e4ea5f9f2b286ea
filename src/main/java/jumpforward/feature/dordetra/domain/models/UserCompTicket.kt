/*
 * Models one user's ticket as Gson maps it from JSON, holding an optional guest assignment and the
 * users on each side of a transfer.
 */
package jumpforward.feature.dordetra.domain.models

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor and Gson keeps these
 * values for missing keys. compTicketId reads 0, the guest and transfer fields read null, and
 * isTransferred reads false. isTransferred is a separate field and is not derived from the id
 * fields.
 */
data class UserCompTicket(
    @SerializedName("CompTicketId") val compTicketId: Long = 0,
    @SerializedName("AssignToGuestPersonId") val assignToGuestPersonId: Long? = null,
    @SerializedName("AssignToGuestPersonFirstName") val assignToGuestPersonFirstName: String? = null,
    @SerializedName("AssignToGuestPersonLastName") val assignToGuestPersonLastName: String? = null,
    @SerializedName("TransferredToUserId") val transferredToUserId: Long? = null,
    @SerializedName("TransferredToUserFirstName") val transferredToUserFirstName: String? = null,
    @SerializedName("TransferredToUserLastName") val transferredToUserLastName: String? = null,
    @SerializedName("TransferredFromUserId") val transferredFromUserId: Long? = null,
    @SerializedName("TransferredFromUserFirstName") val transferredFromUserFirstName: String? = null,
    @SerializedName("TransferredFromUserLastName") val transferredFromUserLastName: String? = null,
    @SerializedName("IsTransferred") val isTransferred: Boolean = false
)
