/*
 * Requests one page of guest persons from WelnoRioRepository using the session key, page, page
 * size and a WelnoRioListFilter. The nullable response is returned unchanged.
 */
package jumpforward.feature.dordetra.domain.interactors

import jumpforward.feature.dordetra.data.WelnoRioRepository
import jumpforward.feature.dordetra.domain.models.FetchGuestPersonsResponse
import jumpforward.feature.dordetra.domain.models.WelnoRioListFilter

class FetchGuestPersons(private val repo: WelnoRioRepository) {
    suspend operator fun invoke(
        sessionHashKey: String,
        page: Long,
        pageSize: Long,
        filter: WelnoRioListFilter
    ): FetchGuestPersonsResponse? =
        repo.fetchGuestPersons(sessionHashKey, page, pageSize, filter)
}
