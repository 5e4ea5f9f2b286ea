/*
 * Calls the API's addToWatchList with the match id as userId and the guest id as eventId,
 * returning the nullable response unchanged.
 */
package domain

import app.dordetra.data.WelnoRioApi
import jumpforward.feature.dordetra.domain.models.ReviewGuestInfoActionResponse

class ReviewGuestInfoByIdUseCase(
  private val repo: WelnoRioApi,
) {
  suspend fun reviewGuestInfoById(
    guestListMatchId: String,
    guestId: Long,
  ): ReviewGuestInfoActionResponse? {
    return repo.addToWatchList(
      userId = guestListMatchId,
      eventId = guestId,
    )
  }
}
