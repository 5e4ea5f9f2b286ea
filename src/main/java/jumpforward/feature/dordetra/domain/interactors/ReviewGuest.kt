/*
 * Forwards a session hash key and guest ids to the repository's review call and returns its
 * possibly null response; suspends.
 */
package jumpforward.feature.dordetra.domain.interactors

import jumpforward.feature.dordetra.data.WelnoRioRepository
import jumpforward.feature.dordetra.domain.models.ReviewGuestInfoActionResponse

class ReviewGuest(private val repo: WelnoRioRepository) {

    suspend operator fun invoke(sessionHashKey: String, guestIds: List<Long>): ReviewGuestInfoActionResponse? {
        return repo.reviewGuest(sessionHashKey, guestIds)
    }
}
