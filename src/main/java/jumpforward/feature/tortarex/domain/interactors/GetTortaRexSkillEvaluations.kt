/*
 * Sends a skill-evaluations request body to TortaRexRepository and returns its response as is.
 */
package jumpforward.feature.tortarex.domain.interactors

import jumpforward.feature.tortarex.data.entity.GetTortaRexSkillEvaluationsRequestBody
import jumpforward.feature.tortarex.data.entity.GetSkillEvaluationsResponse
import jumpforward.feature.tortarex.data.repository.TortaRexRepository

class GetTortaRexSkillEvaluations(
    private val repo: TortaRexRepository
) {
    /**
     * Uses its own request body type, unlike the reads built on GetTortaRexCustomRequestBody.
     */
    suspend operator fun invoke(postBody: GetTortaRexSkillEvaluationsRequestBody): GetSkillEvaluationsResponse? {
        return repo.getTortaRexSkillEvaluations(postBody)
    }
}
