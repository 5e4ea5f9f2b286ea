/*
 * Sends an InboxGetSportsAndEventsRequestBody to TicketsInboxRepository.fetchAllSportsAndEvents
 * and returns the nullable InboxMainInfoResponse unchanged, so callers must handle a null result
 * themselves.
 */
package jumpforward.feature.dordetra.domain.interactors

import jumpforward.feature.dordetra.data.TicketsInboxRepository
import jumpforward.feature.dordetra.domain.models.InboxGetSportsAndEventsRequestBody
import jumpforward.feature.dordetra.domain.models.InboxMainInfoResponse

class FetchAllSportsAndEvents(private val dordeTraInboxRepository: TicketsInboxRepository) {

    suspend operator fun invoke(postBody: InboxGetSportsAndEventsRequestBody): InboxMainInfoResponse? {

        return dordeTraInboxRepository.fetchAllSportsAndEvents(postBody)
    }
}
