/*
 * Identifies one comp ticket edit for an event; only UserId may be left out.
 */
package jumpforward.feature.dordetra.domain.models

data class CompTicketEditData(
    val EventId: Long,
    val CompTicketEditTypeId: Int,
    val CompTicketId:Long,
    val IsTransferTicket:Boolean,
    val UserId:Long?=null,
)
