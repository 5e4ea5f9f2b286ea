/*
 * Passes a release-or-remove request body straight to the repository and returns its tickets
 * response, which may be null; it suspends, so call it from a coroutine.
 */
package jumpforward.feature.dordetra.domain.interactors

import jumpforward.feature.dordetra.data.EditTicketsTicketsDetailRepository
import jumpforward.feature.dordetra.domain.models.ReleaseOrRemoveTicketRequestBody
import jumpforward.feature.dordetra.domain.models.TicketsResponse

class ReleaseOrRemoveTicket(private val repo: EditTicketsTicketsDetailRepository) {
    suspend operator fun invoke(postBody: ReleaseOrRemoveTicketRequestBody): TicketsResponse? {
        return repo.releaseOrRemoveTicket(postBody)
    }
}
