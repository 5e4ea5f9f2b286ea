/*
 * JSON keys match the property names because none are annotated; only CompTicketId may be null.
 */
package jumpforward.feature.dordetra.domain.models

data class AssignTicketRequestBody(
    val SessionHashKey: String,
    val SportEventId: Long,
    val CompTicketId: Long? = null,
    val CurrentOwnerUserId: Long,
    val GuestPersonId: Long
)
