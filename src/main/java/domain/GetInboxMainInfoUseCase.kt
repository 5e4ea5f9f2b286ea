/*
 * Fetches inbox sports and events for a request body; because invoke is an operator, callers use
 * the use case like a function, and a null response passes through.
 */
package domain

import app.dordetra.data.InboxApi
import jumpforward.feature.dordetra.domain.models.InboxGetSportsAndEventsRequestBody
import jumpforward.feature.dordetra.domain.models.InboxMainInfoResponse

class GetInboxMainInfoUseCase(
  private val dordeTraInboxRepository: InboxApi,
) {
  suspend operator fun invoke(
    inboxGetSportsAndEventsRequestBody: InboxGetSportsAndEventsRequestBody
  ): InboxMainInfoResponse? {
    return dordeTraInboxRepository.getSportsAndEvents(
      body = inboxGetSportsAndEventsRequestBody
    )
  }
}
