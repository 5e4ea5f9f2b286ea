/*
 * Implements HeadShotApi by posting the upload body as JSON to the UploadHeadshot endpoint through
 * the inherited post.
 */
package app.tortarex.api

import android.content.Context
import app.download.ApiHelper
import app.prospect.remote.HeadShotApi
import jumpforward.feature.tortarex.data.entity.UploadHeadShotRequestBody
import jumpforward.feature.tortarex.data.entity.UploadHeadShotResponse
import com.google.gson.reflect.TypeToken

class HeadShotApiImpl(
    context: Context?,
    apiHelper: ApiHelper
) : BaseApiService(context, apiHelper), HeadShotApi {
    /**
     * Yields null without sending anything when the service was built with a null context.
     */
    override suspend fun uploadHeadShot(body: UploadHeadShotRequestBody): UploadHeadShotResponse? {
        return post(
            "https://mobile.recruitdesk.example/IxleVex/UploadHeadshot",
            body,
            object : TypeToken<UploadHeadShotResponse>() {})
    }
}
