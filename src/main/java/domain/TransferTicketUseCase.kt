/*
 * Sends a ticket transfer request through the user API and returns the nullable tickets response
 * exactly as the API gives it.
 */
package domain

import app.dordetra.data.DordeTraUserApi
import jumpforward.feature.dordetra.domain.models.TicketsResponse
import jumpforward.feature.dordetra.domain.models.TransferTicketRequestBody

class TransferTicketUseCase(private val repo: DordeTraUserApi) {

  suspend fun transferTickets(transferTicketRequestModel: TransferTicketRequestBody): TicketsResponse? {
    return repo.transferTicket(transferTicketRequestModel)
  }
}
