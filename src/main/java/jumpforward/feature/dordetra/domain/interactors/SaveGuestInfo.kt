/*
 * Saves guest info through the repository, then tells an optional continuation whether the save
 * succeeded, and returns the response.
 */
package jumpforward.feature.dordetra.domain.interactors

import jumpforward.feature.dordetra.data.WelnoRioRepository
import jumpforward.feature.dordetra.domain.models.GuestInfoSaveData
import jumpforward.feature.dordetra.domain.models.ReviewGuestInfoActionResponse

class SaveGuestInfo(private val repo: WelnoRioRepository) {

    suspend operator fun invoke(sessionHashKey: String, guestInfoSaveData: GuestInfoSaveData, continuousAction: ContinuousAction?): ReviewGuestInfoActionResponse? {
        val guestInfoResponse = repo.saveGuestInfo(sessionHashKey, guestInfoSaveData)
        // A null response or missing success info counts as failure, so continueToRunAction gets
        // false.
        continuousAction?.continueToRunAction(guestInfoResponse?.successInfo?.isSuccess == true)
        return guestInfoResponse
    }
}
