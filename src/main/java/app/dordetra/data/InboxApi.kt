/*
 * Passes inbox request bodies to InboxDataSource and returns its nullable responses without
 * change. It adds no token and checks no errors, so callers build complete bodies and handle null
 * themselves.
 */
package app.dordetra.data

import jumpforward.feature.dordetra.domain.models.InboxGetRequestsRequestBody
import jumpforward.feature.dordetra.domain.models.InboxGetRequestsResponse
import jumpforward.feature.dordetra.domain.models.InboxGetSportsAndEventsRequestBody
import jumpforward.feature.dordetra.domain.models.InboxMainInfoResponse

class InboxApi(private val dordeTraInboxDataSource: InboxDataSource) {
    suspend fun getSportsAndEvents(body: InboxGetSportsAndEventsRequestBody): InboxMainInfoResponse? {
        return dordeTraInboxDataSource.getInboxSportsAndEvents(body)
    }

    suspend fun getRequests(body: InboxGetRequestsRequestBody): InboxGetRequestsResponse? {
        return dordeTraInboxDataSource.getInboxRequests(body)
    }
}
