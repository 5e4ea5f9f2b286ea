package app.prospect.remote

import jumpforward.feature.tortarex.data.entity.UploadHeadShotRequestBody
import jumpforward.feature.tortarex.data.entity.UploadHeadShotResponse

/**
 * The calls of HeadShotApiImpl, the remote source of this part of the prospect profile.
 */
interface HeadShotApi {
    suspend fun uploadHeadShot(body: UploadHeadShotRequestBody): UploadHeadShotResponse?
}
