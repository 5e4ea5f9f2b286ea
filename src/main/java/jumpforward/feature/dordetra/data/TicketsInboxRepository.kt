/*
 * Forwards both inbox fetches to TicketsInboxDataSource unchanged, adding no session key, result
 * mapping or error handling.
 */
package jumpforward.feature.dordetra.data

import jumpforward.feature.dordetra.domain.models.InboxGetRequestsRequestBody
import jumpforward.feature.dordetra.domain.models.InboxGetRequestsResponse
import jumpforward.feature.dordetra.domain.models.InboxGetSportsAndEventsRequestBody
import jumpforward.feature.dordetra.domain.models.InboxMainInfoResponse

/**
 * Callers build the full request bodies, including any session data they need. Results and any
 * thrown exceptions pass straight back to them.
 */
class TicketsInboxRepository(private val dordeTraInboxDataSource: TicketsInboxDataSource) {
    suspend fun fetchAllSportsAndEvents(postBody: InboxGetSportsAndEventsRequestBody): InboxMainInfoResponse =
        dordeTraInboxDataSource.fetchAllSportsAndEvents(postBody)

    suspend fun fetchInboxRequests(postBody: InboxGetRequestsRequestBody): InboxGetRequestsResponse =
        dordeTraInboxDataSource.fetchInboxRequests(postBody)
}
