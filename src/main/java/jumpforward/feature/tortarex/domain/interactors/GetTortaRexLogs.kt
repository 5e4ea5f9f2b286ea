/*
 * Forwards the request body to TortaRexRepository and returns the log response without mapping.
 */
package jumpforward.feature.tortarex.domain.interactors

import jumpforward.feature.tortarex.data.entity.GetTortaRexCustomRequestBody
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.RecruitLogEntity
import jumpforward.feature.tortarex.data.repository.TortaRexRepository

class GetTortaRexLogs(
    private val repo: TortaRexRepository
) {
    /**
     * The wrapper holds a single RecruitLogEntity, not a list as the audit and history reads do.
     */
    suspend operator fun invoke(postBody: GetTortaRexCustomRequestBody): GetRecruitBaseResponse<RecruitLogEntity>? {
        return repo.getTortaRexLogs(postBody)
    }
}
