/*
 * Passes athlete list and board info requests straight to IxleVexDetailDataSource and returns its
 * nullable response unchanged. Its suspend functions must be called from a coroutine.
 */
package ixlevex.repository

import jumpforward.feature.ixlevex.domain.models.FetchAthletesListRequestBody
import jumpforward.feature.ixlevex.domain.models.FetchAthletesListResponse
import jumpforward.feature.ixlevex.domain.models.FetchBoardInfoRequestBody
import jumpforward.feature.ixlevex.domain.models.FetchBoardInfoResponse
import jumpforward.feature.ixlevex.data.IxleVexDetailDataSource

class AthletesRepository(private val dataSource: IxleVexDetailDataSource) {

    suspend fun fetchAthletesList(body: FetchAthletesListRequestBody): FetchAthletesListResponse? =
        dataSource.fetchAthletesList(body)

    suspend fun fetchBoardInfo(body: FetchBoardInfoRequestBody): FetchBoardInfoResponse? =
        dataSource.fetchBoardInfo(body)
}
