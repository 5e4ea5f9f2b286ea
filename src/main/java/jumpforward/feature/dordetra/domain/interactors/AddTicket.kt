/*
 * Submits a UserDordeTraRequestBody to EditTicketsTicketsDetailRepository.addTicket and returns
 * its TicketsResponse unchanged. The call suspends, so it must run inside a coroutine.
 */
package jumpforward.feature.dordetra.domain.interactors

import jumpforward.feature.dordetra.data.EditTicketsTicketsDetailRepository
import jumpforward.feature.dordetra.domain.models.TicketsResponse
import jumpforward.feature.dordetra.domain.models.UserDordeTraRequestBody

class AddTicket(private val repo: EditTicketsTicketsDetailRepository) {

    suspend operator fun invoke(postBody: UserDordeTraRequestBody): TicketsResponse =
        repo.addTicket(postBody)
}
