package app.tortarex

import app.prospect.remote.TortaRexService

import jumpforward.feature.tortarex.data.entity.GetTortaRexCommonRequestBody
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.RecruitAuditEntity

class GetRecruitAuditUseCase(
    private val repo: TortaRexService
) {
    /**
     * Delegates to the shared getTortaRexCommon call, typed here as a list of audit
     * entries. Service exceptions propagate.
     */
    suspend operator fun invoke(body: GetTortaRexCommonRequestBody):GetRecruitBaseResponse<List<RecruitAuditEntity>>?{
       return repo.getTortaRexCommon(body)
    }
}
