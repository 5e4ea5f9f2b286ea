/*
 * Forwards board-list requests unchanged to the IxleVexListDataSource given at construction, and
 * leaves FetchIxleVexList to check the nullable result.
 */
package jumpforward.feature.ixlevex.data

import jumpforward.feature.ixlevex.domain.models.FetchIxleVexListRequestBody
import jumpforward.feature.ixlevex.domain.models.FetchIxleVexListResponse

class IxleVexListRepository(private val dataSource: IxleVexListDataSource) {

    suspend fun fetchIxleVexList(postBody: FetchIxleVexListRequestBody): FetchIxleVexListResponse? {
        return dataSource.fetchIxleVexList(postBody)
    }
}
