/*
 * Forwards the session, sport ID, compTicketPersonId and the list of watchlist people IDs, in that
 * order, to WelnoRioRepository. Unlike the other WelnoRioRepository fetch interactors, its
 * response type is non-null.
 */
package jumpforward.feature.dordetra.domain.interactors

import jumpforward.feature.dordetra.data.WelnoRioRepository
import jumpforward.feature.dordetra.domain.models.FetchWatchlistMatchesDetailResponse

class FetchWatchlistMatchesDetail(private val repo: WelnoRioRepository) {
    suspend operator fun invoke(
        sessionHashKey: String,
        sportId: Long,
        compTicketPersonId: Long,
        watchlistPeopleIds: List<Long>
    ): FetchWatchlistMatchesDetailResponse =
        repo.fetchWatchlistMatchesDetail(sessionHashKey, sportId, compTicketPersonId, watchlistPeopleIds)
}
