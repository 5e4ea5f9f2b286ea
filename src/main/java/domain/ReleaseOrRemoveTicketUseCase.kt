/*
 * Passes a ticket release-or-remove request body to DordeTraUserApi and returns its tickets
 * response unchanged, which may be null.
 */
package domain

import app.dordetra.data.DordeTraUserApi
import jumpforward.feature.dordetra.domain.models.ReleaseOrRemoveTicketRequestBody
import jumpforward.feature.dordetra.domain.models.TicketsResponse

class ReleaseOrRemoveTicketUseCase(
  private val repo: DordeTraUserApi,
) {
  suspend fun releaseOrRemoveTicket(body: ReleaseOrRemoveTicketRequestBody): TicketsResponse? {
    // Errors thrown by the API call are not caught here and reach the coroutine that called this.
    return repo.releaseOrRemoveTicket(body = body)
  }
}
