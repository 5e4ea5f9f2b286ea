/*
 * Fetches inbox requests through TicketsInboxRepository.fetchInboxRequests for an
 * InboxGetRequestsRequestBody and returns the nullable InboxGetRequestsResponse unchanged, so a
 * null must be handled by the caller.
 */
package jumpforward.feature.dordetra.domain.interactors

import jumpforward.feature.dordetra.data.TicketsInboxRepository
import jumpforward.feature.dordetra.domain.models.InboxGetRequestsRequestBody
import jumpforward.feature.dordetra.domain.models.InboxGetRequestsResponse

class FetchPendingRequests(private val dordeTraInboxRepository: TicketsInboxRepository) {

    suspend operator fun invoke(postBody: InboxGetRequestsRequestBody): InboxGetRequestsResponse? =
        dordeTraInboxRepository.fetchInboxRequests(postBody)
}
