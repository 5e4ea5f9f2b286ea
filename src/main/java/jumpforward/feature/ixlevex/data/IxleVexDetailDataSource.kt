/*
 * Abstracts where board details and athlete lists come from; IxleVexDetailRepository delegates to
 * it, and a null result makes the interactors throw through !!.
 */
package jumpforward.feature.ixlevex.data

import jumpforward.feature.ixlevex.domain.models.FetchAthletesListRequestBody
import jumpforward.feature.ixlevex.domain.models.FetchAthletesListResponse
import jumpforward.feature.ixlevex.domain.models.FetchBoardInfoRequestBody
import jumpforward.feature.ixlevex.domain.models.FetchBoardInfoResponse

interface IxleVexDetailDataSource {
    suspend fun fetchBoardInfo(postBody: FetchBoardInfoRequestBody): FetchBoardInfoResponse?
    suspend fun fetchAthletesList(postBody: FetchAthletesListRequestBody): FetchAthletesListResponse?
}
