/*
 * Sets approval on a list of guest info ids under one match id, passing isApproved as approved,
 * and returns the nullable response unchanged.
 */
package domain

import app.dordetra.data.WelnoRioApi
import jumpforward.feature.dordetra.domain.models.ReviewGuestInfoActionResponse

class UpdateGuestListUseCase(
  private val repo: WelnoRioApi,
) {
  suspend fun updateGuestList(
    guestListMatchId: String,
    guestInfoIdsList: List<Long>,
    isApproved: Boolean,
  ): ReviewGuestInfoActionResponse? {
    return repo.setApproval(
      userId = guestListMatchId,
      guestIds = guestInfoIdsList,
      approved = isApproved,
    )
  }
}
