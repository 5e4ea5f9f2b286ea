/*
 * Passes an athletes list request straight to AthletesRepository and returns its response
 * unchanged, which may be null, and the call suspends, so it must run in a coroutine.
 */
package ixlevex.usecase

import jumpforward.feature.ixlevex.domain.models.FetchAthletesListRequestBody
import jumpforward.feature.ixlevex.domain.models.FetchAthletesListResponse
import ixlevex.repository.AthletesRepository

class FetchAthletesListUseCase(
    private val repo: AthletesRepository
) {

    /**
     *  get list data
     */
    suspend fun fetchAthletesList(requestBody: FetchAthletesListRequestBody): FetchAthletesListResponse? {
        return repo.fetchAthletesList(requestBody)
    }
}
