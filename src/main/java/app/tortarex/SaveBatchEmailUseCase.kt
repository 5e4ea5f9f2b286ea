/*
 * Exposes the repository's saveBatchEmail call as an invokable use case, passing the body through
 * and returning the nullable Boolean-typed response unchanged.
 */
package app.tortarex

import app.prospect.remote.ProspectBatchEmailRepository

import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.SaveBatchEmailRequestBody

class SaveBatchEmailUseCase(
    private val repo: ProspectBatchEmailRepository
) {
    suspend operator fun invoke(body: SaveBatchEmailRequestBody):GetRecruitBaseResponse<Boolean>?{
       return repo.saveBatchEmail(body)
    }
}
