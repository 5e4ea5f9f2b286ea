/*
 * Declares the two suspending fetches behind the tickets inbox: the sports-and-events summary and
 * the list of inbox requests. Unlike TicketWindowsDataSource, both return non-null responses, so
 * callers have no null case to handle.
 */
package jumpforward.feature.dordetra.data

import jumpforward.feature.dordetra.domain.models.InboxGetRequestsRequestBody
import jumpforward.feature.dordetra.domain.models.InboxGetRequestsResponse
import jumpforward.feature.dordetra.domain.models.InboxGetSportsAndEventsRequestBody
import jumpforward.feature.dordetra.domain.models.InboxMainInfoResponse

interface TicketsInboxDataSource {
    suspend fun fetchAllSportsAndEvents(postBody: InboxGetSportsAndEventsRequestBody): InboxMainInfoResponse
    suspend fun fetchInboxRequests(postBody: InboxGetRequestsRequestBody): InboxGetRequestsResponse
}
