/*
 * Saves guest info for a match, then tells the optional callback whether the save succeeded before
 * returning the response.
 */
package domain

import app.dordetra.data.WelnoRioApi
import jumpforward.feature.dordetra.domain.models.GuestInfoSaveData
import jumpforward.feature.dordetra.domain.models.ReviewGuestInfoActionResponse

class SaveGuestInfoUseCase(
  private val repo: WelnoRioApi,
) {
  suspend fun saveGuestInfo(
    guestInfoMatchId: String,
    requestBody: GuestInfoSaveData,
    callback: ConfirmCallback?,
  ): ReviewGuestInfoActionResponse? {
    val result = repo.saveGuestInfo(
      userId = guestInfoMatchId,
      guestInfo = requestBody,
    )
    // A null result, a null successInfo or a false flag all report false.
    callback?.onConfirmed(result?.successInfo?.success == true)
    return result
  }
}
