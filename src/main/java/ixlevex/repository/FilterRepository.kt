/*
 * Forwards each filter request body unchanged to FilterDataSource from a coroutine and returns the
 * nullable response that source gives.
 */
package ixlevex.repository

import jumpforward.feature.ixlevex.domain.models.ApplyFilterRequestBody
import jumpforward.feature.ixlevex.domain.models.ApplyFilterResponse
import jumpforward.feature.ixlevex.domain.models.GetFilterDetailRequestBody
import jumpforward.feature.ixlevex.domain.models.GetFilterDetailResponse
import jumpforward.feature.ixlevex.domain.models.GetFilterListRequestBody
import jumpforward.feature.ixlevex.domain.models.GetFilterListResponse

class FilterRepository(private val dataSource: FilterDataSource) {

    /**
     * The names differ from the data source's: applyFilter maps to applyBoardFilter, and
     * getFilterList maps to getUserFilterList.
     */
    suspend fun applyFilter(body: ApplyFilterRequestBody): ApplyFilterResponse? = dataSource.applyBoardFilter(body)

    suspend fun getFilterDetail(body: GetFilterDetailRequestBody): GetFilterDetailResponse? = dataSource.getFilterDetail(body)

    suspend fun getFilterList(body: GetFilterListRequestBody): GetFilterListResponse? = dataSource.getUserFilterList(body)
}
