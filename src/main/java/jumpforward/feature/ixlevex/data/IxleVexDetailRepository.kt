/*
 * Passes board-info and athlete-list requests straight to the injected data source and returns its
 * nullable result unchanged; FetchIxleVexInfo and FetchBoardAthletesList call it and reject a
 * null.
 */
package jumpforward.feature.ixlevex.data

import jumpforward.feature.ixlevex.domain.models.FetchAthletesListRequestBody
import jumpforward.feature.ixlevex.domain.models.FetchAthletesListResponse
import jumpforward.feature.ixlevex.domain.models.FetchBoardInfoRequestBody
import jumpforward.feature.ixlevex.domain.models.FetchBoardInfoResponse

class IxleVexDetailRepository(
    private val dataSource: IxleVexDetailDataSource
) {
    suspend fun fetchBoardInfo(postBody: FetchBoardInfoRequestBody): FetchBoardInfoResponse? {
        return dataSource.fetchBoardInfo(postBody)
    }

    suspend fun fetchAthletesList(postBody: FetchAthletesListRequestBody): FetchAthletesListResponse? {
        return dataSource.fetchAthletesList(postBody)
    }
}
