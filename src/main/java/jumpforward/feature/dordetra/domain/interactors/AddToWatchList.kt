/*
 * Forwards a session hash key and a compTicketPersonID to WelnoRioRepository.addToWatchlist and
 * returns its ReviewGuestInfoActionResponse as is.
 */
package jumpforward.feature.dordetra.domain.interactors

import jumpforward.feature.dordetra.data.WelnoRioRepository
import jumpforward.feature.dordetra.domain.models.ReviewGuestInfoActionResponse

class AddToWatchList(private val repo: WelnoRioRepository) {
    suspend operator fun invoke(sessionHashKey: String, compTicketPersonID: Long): ReviewGuestInfoActionResponse =
        repo.addToWatchlist(sessionHashKey, compTicketPersonID)
}
