/*
 * Forwards the session key, sport ID and compTicketPersonId, in that order, to
 * WelnoRioRepository.dismissGuestOnMatchList and returns its response untouched.
 */
package jumpforward.feature.dordetra.domain.interactors

import jumpforward.feature.dordetra.data.WelnoRioRepository
import jumpforward.feature.dordetra.domain.models.DismissGuestOnMatchListResponse

class DismissGuestOnMatchList(private val repo: WelnoRioRepository) {
    suspend operator fun invoke(sessionHashKey: String, sportId: Long, compTicketPersonId: Long): DismissGuestOnMatchListResponse =
        repo.dismissGuestOnMatchList(sessionHashKey, sportId, compTicketPersonId)
}
