package jumpforward.feature.ixlevex.data

import jumpforward.feature.ixlevex.domain.models.FetchIxleVexListRequestBody
import jumpforward.feature.ixlevex.domain.models.FetchIxleVexListResponse

/**
 * Supplies the recruiting board list; passed into IxleVexListRepository through its
 * constructor.
 */
interface IxleVexListDataSource {

    suspend fun fetchIxleVexList(postBody: FetchIxleVexListRequestBody): FetchIxleVexListResponse?
}
