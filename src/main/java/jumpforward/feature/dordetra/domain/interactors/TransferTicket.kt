/*
 * Use case that hands a ticket transfer body to the repository and returns its TicketsResponse.
 */
package jumpforward.feature.dordetra.domain.interactors

import jumpforward.feature.dordetra.data.EditTicketsTicketsDetailRepository
import jumpforward.feature.dordetra.domain.models.TicketsResponse
import jumpforward.feature.dordetra.domain.models.TransferTicketRequestBody

class TransferTicket(private val repo: EditTicketsTicketsDetailRepository) {
    /**
     * Suspends until the repository call returns.
     */
    suspend operator fun invoke(postBody: TransferTicketRequestBody): TicketsResponse =
        repo.transferTicket(postBody)
}
