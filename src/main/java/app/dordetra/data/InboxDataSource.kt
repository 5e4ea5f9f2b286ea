package app.dordetra.data

import jumpforward.feature.dordetra.domain.models.InboxGetRequestsRequestBody
import jumpforward.feature.dordetra.domain.models.InboxGetRequestsResponse
import jumpforward.feature.dordetra.domain.models.InboxGetSportsAndEventsRequestBody
import jumpforward.feature.dordetra.domain.models.InboxMainInfoResponse

/**
 * Where the ticket inbox's data comes from: the requests of an event and the sports with their
 * events. A null reply means nothing came back.
 */
interface InboxDataSource {
    suspend fun getInboxRequests(body: InboxGetRequestsRequestBody): InboxGetRequestsResponse?
    suspend fun getInboxSportsAndEvents(body: InboxGetSportsAndEventsRequestBody): InboxMainInfoResponse?
}
