/*
 * Builds a compliance summary request from the sport, recruit and session key in TortaRexParams
 * plus the current session user id, sends it through ComplianceService, and reduces the response
 * to a success flag paired with its payload.
 */
package prospect.profile

import app.prospect.remote.ComplianceService
import jumpforward.feature.tortarex.data.entity.ComplianceOverallRequestData
import jumpforward.feature.tortarex.data.entity.GetComplianceOverallRequestBody
import jumpforward.feature.tortarex.data.entity.GetComplianceOverallResponseEntity
import tortarex.model.TortaRexParams
import session.SessionStore

class ComplianceOverallRepository(
    private val repo: ComplianceService,
    private val params: TortaRexParams,
) : ComplianceRepository {
    override suspend fun getComplianceOverall(
    ): Pair<Boolean, GetComplianceOverallResponseEntity?> {
        val userInfo = SessionStore.instance.userId()
        val request = ComplianceOverallRequestData(params.SportID, params.RecruitId, userInfo)
        val req = GetComplianceOverallRequestBody(params.SessionHashKey, request)
        val resp = repo.getComplianceOverall(req)

        var isSuccess = false
        val data = resp?.Data

        // Success needs both the service's success flag set to true and a non-null Data; a null
        // response or a missing SuccessInfo counts as failure.
        if(resp?.SuccessInfo?.success == true && data !=null ){
            isSuccess  = true
        }
        return Pair(isSuccess, resp?.Data)
    }
}
