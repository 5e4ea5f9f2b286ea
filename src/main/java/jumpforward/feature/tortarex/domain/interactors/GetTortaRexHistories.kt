/*
 * Reads the history list by passing the request body to TortaRexRepository and returning the
 * wrapped RecruitHistoryEntity list as is.
 */
package jumpforward.feature.tortarex.domain.interactors

import jumpforward.feature.tortarex.data.entity.GetTortaRexCustomRequestBody
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.RecruitHistoryEntity
import jumpforward.feature.tortarex.data.repository.TortaRexRepository

class GetTortaRexHistories(
    private val repo: TortaRexRepository
) {
    /**
     * Reuses GetTortaRexCustomRequestBody; a null repository result passes straight through.
     */
    suspend operator fun invoke(postBody: GetTortaRexCustomRequestBody): GetRecruitBaseResponse<List<RecruitHistoryEntity>>? {
        return repo.getTortaRexHistories(postBody)
    }
}
