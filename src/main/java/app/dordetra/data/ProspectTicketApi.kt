package app.dordetra.data

import jumpforward.feature.dordetra.domain.models.GetTicketRequestBody
import jumpforward.feature.dordetra.domain.models.GetTicketRequestResponse

/** Where a prospect's ticket requests come from. A null reply means nothing came back. */
interface ProspectTicketApi {
    suspend fun getTicketRequest(body: GetTicketRequestBody): GetTicketRequestResponse?
}
