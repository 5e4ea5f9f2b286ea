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
        // The file name is fixed whatever the content, and the given string is sent as fileData as
        // is.
        service.uploadHeadShot(
            UploadHeadShotRequestBody(
                sessionHashKey = params.sessionHashKey,
                recruitID = params.recruitId,
                fileName = "HeadShot.JPG",
                fileData = encrypted
            )
        )?.let {
            // The callback runs exactly once. A missing response, successInfo or data, or a false
            // flag, gives false with a null URL.
            it.successInfo?.let { successInfo ->
                if (successInfo.success && it.data != null) {
                    callback.invoke(true, it.data!!.headShotURL)
                } else callback.invoke(false, null)
            } ?: callback.invoke(false, null)
        }
            ?: callback.invoke(false, null)
    }
}
