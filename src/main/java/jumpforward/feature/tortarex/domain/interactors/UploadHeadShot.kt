/*
 * Forwards a headshot upload request body to TortaRexRepository and returns its upload response
 * unchanged.
 */
package jumpforward.feature.tortarex.domain.interactors

import jumpforward.feature.tortarex.data.entity.UploadHeadShotRequestBody
import jumpforward.feature.tortarex.data.entity.UploadHeadShotResponse
import jumpforward.feature.tortarex.data.repository.TortaRexRepository

class UploadHeadShot(
    private val repo: TortaRexRepository
) {
    /**
     * Suspends for the whole repository call, so it must run inside a coroutine.
     */
    suspend operator fun invoke(postBody: UploadHeadShotRequestBody): UploadHeadShotResponse? {
        return repo.uploadHeadShot(postBody)
    }
}
