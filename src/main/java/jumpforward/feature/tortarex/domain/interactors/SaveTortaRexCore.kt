package jumpforward.feature.tortarex.domain.interactors

import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.SaveTortaRexCoreRequestBody
import jumpforward.feature.tortarex.data.repository.TortaRexRepository
import jumpforward.feature.zentezo.api.model.TortaRexModels

class SaveTortaRexCore(
    private val repo: TortaRexRepository
) {
    /**
     * Save result is typed from zentezo's TortaRexModels, not from the response type
     * the core read returns.
     */
    suspend operator fun invoke(postBody: SaveTortaRexCoreRequestBody): GetRecruitBaseResponse<TortaRexModels.ProfileDataModel>? {
        return repo.saveTortaRexCore(postBody)
    }
}
