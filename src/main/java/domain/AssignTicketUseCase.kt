/*
 * Passes an assign-ticket request body straight to the user API and returns its response
 * unchanged, which may be null.
 */
package domain

import app.dordetra.data.DordeTraUserApi
import jumpforward.feature.dordetra.domain.models.AssignTicketRequestBody
import jumpforward.feature.dordetra.domain.models.TicketsResponse

class AssignTicketUseCase(
  private val repo: DordeTraUserApi,
) {
  suspend fun assignTicket(body: AssignTicketRequestBody): TicketsResponse? {
    return repo.assignTicket(body = body)
  }
}
