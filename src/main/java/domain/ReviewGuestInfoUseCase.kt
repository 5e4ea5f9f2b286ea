/*
 * Sends a list of guest info ids for review under one match id and returns the API's nullable
 * response unchanged.
 */
package domain

import app.dordetra.data.WelnoRioApi
import jumpforward.feature.dordetra.domain.models.ReviewGuestInfoActionResponse

class ReviewGuestInfoUseCase(
  private val repo: WelnoRioApi,
) {
  suspend fun reviewGuestInfo(
    guestListMatchId: String,
    guestInfoIdsList: List<Long>,
  ): ReviewGuestInfoActionResponse? {
    return repo.reviewGuests(
      userId = guestListMatchId,
      guestIds = guestInfoIdsList
    )
  }
}
