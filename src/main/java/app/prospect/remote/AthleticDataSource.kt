package app.prospect.remote

import jumpforward.feature.tortarex.data.entity.GetTortaRexAthleticRelatedRequestBody
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.RecruitAthleticRelatedInfoEntity
import jumpforward.feature.tortarex.data.entity.UpdateProspectAthleticRelatedRequestBody

/**
 * The calls of AthleticRelatedRemoteSource, the remote source of this part of the prospect profile.
 */
interface AthleticDataSource {
    suspend fun getAthleticRelatedInfo(model: GetTortaRexAthleticRelatedRequestBody): GetRecruitBaseResponse<RecruitAthleticRelatedInfoEntity>?

    suspend fun updateAthleticRelatedInfo(model: UpdateProspectAthleticRelatedRequestBody): GetRecruitBaseResponse<Boolean>?
}
