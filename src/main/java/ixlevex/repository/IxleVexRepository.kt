/*
 * Forwards a list request to IxleVexListDataSource unchanged and returns its nullable response, so
 * callers must handle null.
 */
package ixlevex.repository

import jumpforward.feature.ixlevex.domain.models.FetchIxleVexListRequestBody
import jumpforward.feature.ixlevex.domain.models.FetchIxleVexListResponse
import jumpforward.feature.ixlevex.data.IxleVexListDataSource


class IxleVexRepository(private val dataSource: IxleVexListDataSource) {

    suspend fun fetchIxleVexList(body: FetchIxleVexListRequestBody): FetchIxleVexListResponse? =
        dataSource.fetchIxleVexList(body)

}
