/*
 * Request body that carries the comp ticket edit data, the session key and the sport id.
 */
package jumpforward.feature.dordetra.domain.models

data class ReleaseOrRemoveTicketRequestBody(
    val CompTicketEditData: CompTicketEditData,
    val SessionHashKey: String,
    val SportID: Long
)
