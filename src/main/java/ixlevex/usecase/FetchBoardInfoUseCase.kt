/*
 * Forwards a board info request to the same AthletesRepository used for the athletes list and
 * returns its nullable response unchanged.
 */
package ixlevex.usecase

import jumpforward.feature.ixlevex.domain.models.FetchBoardInfoRequestBody
import jumpforward.feature.ixlevex.domain.models.FetchBoardInfoResponse
import ixlevex.repository.AthletesRepository

class FetchBoardInfoUseCase(
    private val repo: AthletesRepository
) {

    /**
     *  get board info
     */
    suspend fun fetchBoardInfo(requestBody: FetchBoardInfoRequestBody): FetchBoardInfoResponse? {
        return repo.fetchBoardInfo(requestBody)
    }
}
