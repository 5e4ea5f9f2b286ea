/*
 * Passes a school-page request body to TortaRexRepository and hands back its wrapped
 * SchoolsDataModel response unchanged, null included.
 */
package jumpforward.feature.tortarex.domain.interactors

import jumpforward.feature.coach.api.model.SchoolsModels
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.GetSchoolPageRequestBody
import jumpforward.feature.tortarex.data.repository.TortaRexRepository

class GetSchoolPage(
    private val repo: TortaRexRepository
) {
    /**
     * invoke suspends on the repository call, so it must be called from a coroutine.
     */
    suspend operator fun invoke(postBody: GetSchoolPageRequestBody): GetRecruitBaseResponse<SchoolsModels.SchoolsDataModel>? {
        return repo.getSchoolPage(postBody)
    }
}
