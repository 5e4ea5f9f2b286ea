/*
 * Forwards an IxleVex list request to IxleVexRepository and returns the nullable response as
 * given, with no checks or mapping of its own.
 */
package ixlevex.usecase

import jumpforward.feature.ixlevex.domain.models.FetchIxleVexListRequestBody
import jumpforward.feature.ixlevex.domain.models.FetchIxleVexListResponse
import ixlevex.repository.IxleVexRepository

class FetchIxleVexListUseCase(
    private val repo: IxleVexRepository
) {

    suspend fun fetchIxleVexList(requestBody: FetchIxleVexListRequestBody): FetchIxleVexListResponse? {
        return repo.fetchIxleVexList(requestBody)
    }
}
