/*
 * Looks up one guest by guestId for the given session through WelnoRioRepository.fetchGuestInfo
 * and passes a null result through.
 */
package jumpforward.feature.dordetra.domain.interactors

import jumpforward.feature.dordetra.data.WelnoRioRepository
import jumpforward.feature.dordetra.domain.models.FetchGuestInfoResponse

class FetchGuestInfo(private val repo: WelnoRioRepository) {
    suspend operator fun invoke(sessionHashKey: String, guestId: Long): FetchGuestInfoResponse? =
        repo.fetchGuestInfo(sessionHashKey, guestId)
}
