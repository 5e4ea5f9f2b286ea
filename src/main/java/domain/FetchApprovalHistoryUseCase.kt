/*
 * Forwards an approval history lookup to the API, mapping match id to userId, request id to
 * eventId and guest info id to index, and returns the nullable response.
 */
package domain

import app.dordetra.data.WelnoRioApi
import jumpforward.feature.dordetra.domain.models.FetchApprovalHistoryResponse

class FetchApprovalHistoryUseCase(
  private val repo: WelnoRioApi,
) {
  suspend fun fetchApprovalHistory(
    historyMatchId: String,
    historyRequestId: Long,
    historyGuestInfoId: Long,
  ): FetchApprovalHistoryResponse? {
    return repo.fetchApprovalHistory(
      userId = historyMatchId,
      eventId = historyRequestId,
      index = historyGuestInfoId,
    )
  }
}
