/*
 * Holds a headshot upload as a session key, recruit id, file name and Base64 image.
 */
package jumpforward.feature.tortarex.data.entity

data class UploadHeadShotRequestBody(
        val SessionHashKey: String,
        val RecruitId: Long,
        val FileName: String,
        val ImageBase64: String
)
