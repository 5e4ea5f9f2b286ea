/*
 * Passes an inbox request body to the inbox API and returns its nullable response, doing no
 * filtering or mapping itself.
 */
package domain

import app.dordetra.data.InboxApi
import jumpforward.feature.dordetra.domain.models.InboxGetRequestsRequestBody
import jumpforward.feature.dordetra.domain.models.InboxGetRequestsResponse

class InboxGetRequestsUseCase(private val dordeTraInboxRepository: InboxApi) {

  suspend fun getInboxRequests(request: InboxGetRequestsRequestBody) : InboxGetRequestsResponse? {
    return dordeTraInboxRepository.getRequests(request)
  }
}
