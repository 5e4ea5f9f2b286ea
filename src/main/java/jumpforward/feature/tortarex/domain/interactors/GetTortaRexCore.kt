/*
 * Forwards a core request body to TortaRexRepository and returns the core response unchanged.
 */
package jumpforward.feature.tortarex.domain.interactors

import jumpforward.feature.tortarex.data.entity.GetTortaRexCoreRequestBody
import jumpforward.feature.tortarex.data.entity.GetTortaRexCoreResponse
import jumpforward.feature.tortarex.data.repository.TortaRexRepository

class GetTortaRexCore(
    private val repo: TortaRexRepository
) {
    /**
     * Returns GetTortaRexCoreResponse directly, not a GetRecruitBaseResponse wrapper.
     */
    suspend operator fun invoke(postBody: GetTortaRexCoreRequestBody): GetTortaRexCoreResponse? {
        return repo.getTortaRexCore(postBody)
    }
}
