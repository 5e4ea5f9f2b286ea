/*
 * Reads and updates a prospect's athletic-related info through AthleticDataSource. Both suspend
 * methods forward the request body and return the data source result as is, null included.
 */
package app.prospect.remote

import jumpforward.feature.tortarex.data.entity.GetTortaRexAthleticRelatedRequestBody
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.RecruitAthleticRelatedInfoEntity
import jumpforward.feature.tortarex.data.entity.UpdateProspectAthleticRelatedRequestBody

/**
 * Only code in the same module can build it, because the constructor is internal.
 */
class ProspectAthleticRepository internal constructor(
    private val dataSource: AthleticDataSource
) {

    suspend fun getAthleticRelatedInfo(request: GetTortaRexAthleticRelatedRequestBody): GetRecruitBaseResponse<RecruitAthleticRelatedInfoEntity>? {
        return dataSource.getAthleticRelatedInfo(request)
    }

    suspend fun updateAthleticRelatedInfo(request: UpdateProspectAthleticRelatedRequestBody): GetRecruitBaseResponse<Boolean>? {
        return dataSource.updateAthleticRelatedInfo(request)
    }
}
