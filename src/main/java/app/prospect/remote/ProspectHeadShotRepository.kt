/*
 * Uploads a prospect head shot by passing the request body to HeadShotApi and returning its upload
 * response, or null, unchanged.
 */
package app.prospect.remote

import jumpforward.feature.tortarex.data.entity.UploadHeadShotRequestBody
import jumpforward.feature.tortarex.data.entity.UploadHeadShotResponse

class ProspectHeadShotRepository internal constructor(
    private val dataSource: HeadShotApi
) {
    suspend fun uploadHeadShot(request: UploadHeadShotRequestBody): UploadHeadShotResponse? {
        return dataSource.uploadHeadShot(request)
    }
}
