/*
 * Reads a prospect's history and its filter options through HistoryDataSource, returning each
 * response unchanged from a suspend call.
 */
package app.prospect.remote

import jumpforward.feature.tortarex.data.entity.GetProspectHistoryRequestBody
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.RecruitHistoryEntity
import jumpforward.feature.tortarex.data.entity.RecruitHistoryFilterEntity

class ProspectHistoryRepository internal constructor(
    private val dataSource: HistoryDataSource
) {

    /**
     * Elements of the returned list are nullable, so callers must skip or handle null entries.
     */
    suspend fun getHistory(request: GetProspectHistoryRequestBody): GetRecruitBaseResponse<List<RecruitHistoryEntity?>>? {
        return dataSource.getRecruitHistory(request)
    }

    suspend fun getHistoryFilter(): GetRecruitBaseResponse<RecruitHistoryFilterEntity>? {
        return dataSource.getActivityTypeList()
    }
}
