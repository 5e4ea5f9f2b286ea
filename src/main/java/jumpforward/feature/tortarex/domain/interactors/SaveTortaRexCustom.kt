package jumpforward.feature.tortarex.domain.interactors

import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.SaveTortaRexCustomRequestBody
import jumpforward.feature.tortarex.data.repository.TortaRexRepository
import recruiting.models.CustomInfoModels

class SaveTortaRexCustom(
    private val repo: TortaRexRepository
) {
    /**
     * Save result wraps a CustomCoreModel from zentezo, a different type from the
     * GetTortaRexCustomResponse the read returns.
     */
    suspend operator fun invoke(postBody: SaveTortaRexCustomRequestBody): GetRecruitBaseResponse<CustomInfoModels.CustomInfoTabs>? {
        return repo.saveTortaRexCustom(postBody)
    }
}
