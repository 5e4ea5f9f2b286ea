/*
 * Exposes the service's saveTortaRexCore call as an invokable use case, passing the body through
 * and returning the nullable response, whose payload is typed as a RecruitProfile.
 */
package app.tortarex

import app.prospect.remote.TortaRexService

import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.SaveTortaRexCoreRequestBody

import recruit.models.RecruitProfileModels.RecruitProfile

class SaveTortaRexCoreUseCase(
    private val repo: TortaRexService
) {
    suspend operator fun invoke(body: SaveTortaRexCoreRequestBody):GetRecruitBaseResponse<RecruitProfile>?{
       return repo.saveTortaRexCore(body)
    }
}
