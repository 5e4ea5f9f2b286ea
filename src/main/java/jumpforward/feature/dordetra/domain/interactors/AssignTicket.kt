/*
 * Passes an AssignTicketRequestBody straight to EditTicketsTicketsDetailRepository.assignTicket
 * and returns the resulting TicketsResponse, with no checks made here.
 */
package jumpforward.feature.dordetra.domain.interactors

import jumpforward.feature.dordetra.data.EditTicketsTicketsDetailRepository
import jumpforward.feature.dordetra.domain.models.AssignTicketRequestBody
import jumpforward.feature.dordetra.domain.models.TicketsResponse

class AssignTicket(private val repo: EditTicketsTicketsDetailRepository) {

    suspend operator fun invoke(postBody: AssignTicketRequestBody): TicketsResponse =
        repo.assignTicket(postBody)
}
