package app.prospect.remote

import jumpforward.feature.tortarex.data.entity.GetComplianceOverallRequestBody
import jumpforward.feature.tortarex.data.entity.GetComplianceOverallResponseEntity
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse

/**
 * Only call is getComplianceOverall, delegated unchanged to ComplianceOverallDataSource; exceptions
 * propagate to the caller.
 */
class ComplianceService(private val source: ComplianceOverallDataSource) {

    /* Compliance */
    suspend fun getComplianceOverall(body: GetComplianceOverallRequestBody): GetRecruitBaseResponse<GetComplianceOverallResponseEntity>? =
        source.getComplianceOverallData(body)
}
