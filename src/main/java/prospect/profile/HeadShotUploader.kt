package prospect.profile

/**
 * Sends a prospect's new headshot (a Base64 JPEG) and reports, once, whether it was stored and the
 * image's new URL.
 */
interface HeadShotUploader {
    suspend fun uploadFile(encrypted: String, callback: (success: Boolean, imageUrl: String?) -> Unit)
}
