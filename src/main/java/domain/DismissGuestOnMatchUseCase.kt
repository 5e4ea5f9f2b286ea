/*
 * Forwards a dismiss call to the API, mapping match id to userId, ticket request id to guestId and
 * guest info id to index, and returns the nullable response unchanged.
 */
package domain

import app.dordetra.data.WelnoRioApi
import jumpforward.feature.dordetra.domain.models.DismissGuestOnMatchListResponse

class DismissGuestOnMatchUseCase(
  private val repo: WelnoRioApi,
) {
  suspend fun dismissGuestOnMatch(
    matchListMatchId: String,
    matchListTicketRequestId: Long,
    guestInfoId: Long,
  ): DismissGuestOnMatchListResponse? {
    return repo.dismissGuestOnMatchList(
      userId = matchListMatchId,
      guestId = matchListTicketRequestId,
      index = guestInfoId,
    )
  }
}
