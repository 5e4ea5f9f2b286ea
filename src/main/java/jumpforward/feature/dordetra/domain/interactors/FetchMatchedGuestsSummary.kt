/*
 * Asks WelnoRioRepository for a matched guests summary under a WelnoRioListFilter. Unlike
 * FetchGuestPersons, it takes no page arguments, and it returns the nullable response as is.
 */
package jumpforward.feature.dordetra.domain.interactors

import jumpforward.feature.dordetra.data.WelnoRioRepository
import jumpforward.feature.dordetra.domain.models.FetchMatchedGuestsSummaryResponse
import jumpforward.feature.dordetra.domain.models.WelnoRioListFilter

class FetchMatchedGuestsSummary(private val repo: WelnoRioRepository) {
    suspend operator fun invoke(
        sessionHashKey: String,
        filter: WelnoRioListFilter
    ): FetchMatchedGuestsSummaryResponse? =
        repo.fetchMatchedGuestsSummary(sessionHashKey, filter)
}
