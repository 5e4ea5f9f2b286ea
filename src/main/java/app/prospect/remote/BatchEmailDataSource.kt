package app.prospect.remote

import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.SaveBatchEmailRequestBody

/**
 * Logs one e-mail for many prospects at once (written from its implementer,
 * ComplianceEmailBatchRemoteSource, and its caller, ProspectBatchEmailRepository). A null result means
 * no answer came back.
 */
interface BatchEmailDataSource {
    suspend fun saveBatchEmails(model: SaveBatchEmailRequestBody): GetRecruitBaseResponse<Boolean>?
}
