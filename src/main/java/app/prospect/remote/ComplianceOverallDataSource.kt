package app.prospect.remote

import jumpforward.feature.tortarex.data.entity.GetComplianceOverallRequestBody
import jumpforward.feature.tortarex.data.entity.GetComplianceOverallResponseEntity
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse

/**
 * The calls of ComplianceOverallRemoteSource, the remote source of this part of the prospect profile.
 */
interface ComplianceOverallDataSource {
    suspend fun getComplianceOverallData(requestBody: GetComplianceOverallRequestBody): GetRecruitBaseResponse<GetComplianceOverallResponseEntity>?
}
