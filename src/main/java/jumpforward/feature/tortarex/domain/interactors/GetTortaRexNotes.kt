/*
 * Passes the request body to TortaRexRepository and returns its notes response unchanged.
 */
package jumpforward.feature.tortarex.domain.interactors

import jumpforward.feature.tortarex.data.entity.GetTortaRexCustomRequestBody
import jumpforward.feature.tortarex.data.entity.GetRecruitNotesResponse
import jumpforward.feature.tortarex.data.repository.TortaRexRepository

class GetTortaRexNotes(
    private val repo: TortaRexRepository
) {
    /**
     * Result is GetRecruitNotesResponse itself, not a GetRecruitBaseResponse wrapper.
     */
    suspend operator fun invoke(postBody: GetTortaRexCustomRequestBody): GetRecruitNotesResponse? {
        return repo.getTortaRexNotes(postBody)
    }
}
