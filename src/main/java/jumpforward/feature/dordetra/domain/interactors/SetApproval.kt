/*
 * Sends an approval flag for the listed guests in a session to the repository and returns its
 * nullable response; suspends.
 */
package jumpforward.feature.dordetra.domain.interactors

import jumpforward.feature.dordetra.data.WelnoRioRepository
import jumpforward.feature.dordetra.domain.models.ReviewGuestInfoActionResponse

class SetApproval(private val repo: WelnoRioRepository) {

    suspend operator fun invoke(sessionHashKey: String, guestIds: List<Long>, approval: Boolean): ReviewGuestInfoActionResponse? {
        return repo.setApproval(sessionHashKey, guestIds, approval)
    }
}
