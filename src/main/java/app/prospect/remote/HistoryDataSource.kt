package app.prospect.remote

import jumpforward.feature.tortarex.data.entity.GetProspectHistoryRequestBody
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.RecruitHistoryEntity
import jumpforward.feature.tortarex.data.entity.RecruitHistoryFilterEntity

/**
 * The calls of RecruitHistoryApiImpl, the remote source of this part of the prospect profile.
 */
interface HistoryDataSource {
    suspend fun getActivityTypeList(): GetRecruitBaseResponse<RecruitHistoryFilterEntity>?

    suspend fun getRecruitHistory(body: GetProspectHistoryRequestBody): GetRecruitBaseResponse<List<RecruitHistoryEntity?>>?
}
