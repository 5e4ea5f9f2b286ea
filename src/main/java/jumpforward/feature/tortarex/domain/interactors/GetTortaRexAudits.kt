/*
 * Reads the audit list by forwarding the request body to TortaRexRepository and returning the
 * wrapped list of RecruitAuditEntity untouched.
 */
package jumpforward.feature.tortarex.domain.interactors

import jumpforward.feature.tortarex.data.entity.GetTortaRexCustomRequestBody
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.RecruitAuditEntity
import jumpforward.feature.tortarex.data.repository.TortaRexRepository

class GetTortaRexAudits(
    private val repo: TortaRexRepository
) {
    /**
     * Takes the same body type as the custom, history, log, note and phone-email reads.
     */
    suspend operator fun invoke(postBody: GetTortaRexCustomRequestBody): GetRecruitBaseResponse<List<RecruitAuditEntity>>? {
        return repo.getTortaRexAudits(postBody)
    }
}
