/*
 * Builds a head shot upload request from the session key and recruit id in params and the given
 * image string. It reports the outcome only through the callback, never through a return value.
 */
package prospect.profile

import app.prospect.remote.ProspectHeadShotRepository
import jumpforward.feature.tortarex.data.entity.UploadHeadShotRequestBody
import tortarex.model.TortaRexParams

class HeadShotUploaderImpl(
    private val service: ProspectHeadShotRepository,
    private val params: TortaRexParams
) : HeadShotUploader {
    override suspend fun uploadFile(
        encrypted: String,
        callback: (success: Boolean, imageUrl: String?) -> Unit
    ) {
        // The file name is fixed whatever the content, and the given string is sent as ImageBase64 as
        // is.
        service.uploadHeadShot(
            UploadHeadShotRequestBody(
                SessionHashKey = params.SessionHashKey,
                RecruitId = params.RecruitId,
                FileName = "HeadShot.JPG",
                ImageBase64 = encrypted
            )
        )?.let {
            // The callback runs exactly once. It gets true and HeadShotURL only when SuccessInfo
            // reports success and Data is non-null. A null response, a null SuccessInfo, a false
            // success flag or a null Data all give false with a null url.
            it.SuccessInfo?.let { successInfo ->
                if (successInfo.success && it.Data != null) {
                    callback.invoke(true, it.Data!!.HeadShotURL)
                } else callback.invoke(false, null)
            } ?: callback.invoke(false, null)
        }
            ?: callback.invoke(false, null)
    }
}
