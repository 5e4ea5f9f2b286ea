package app.prospect.remote

import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.SaveBatchEmailRequestBody

/**
 * The calls of ComplianceEmailBatchRemoteSource, the remote source of this part of the prospect profile.
 */
interface BatchEmailDataSource {
    suspend fun saveBatchEmails(model: SaveBatchEmailRequestBody): GetRecruitBaseResponse<Boolean>?
}
