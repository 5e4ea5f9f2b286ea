package ixlevex.repository

import jumpforward.feature.ixlevex.domain.models.ApplyFilterRequestBody
import jumpforward.feature.ixlevex.domain.models.ApplyFilterResponse
import jumpforward.feature.ixlevex.domain.models.GetFilterDetailRequestBody
import jumpforward.feature.ixlevex.domain.models.GetFilterDetailResponse
import jumpforward.feature.ixlevex.domain.models.GetFilterListRequestBody
import jumpforward.feature.ixlevex.domain.models.GetFilterListResponse

/**
 * Supplies a board's saved filters: applying one, listing the user's filters and one filter's
 * detail. A null answer means no response.
 */
interface FilterDataSource {
    suspend fun applyBoardFilter(body: ApplyFilterRequestBody): ApplyFilterResponse?
    suspend fun getUserFilterList(body: GetFilterListRequestBody): GetFilterListResponse?
    suspend fun getFilterDetail(body: GetFilterDetailRequestBody): GetFilterDetailResponse?
}
