/*
 * Upload event whose optional message defaults to null when omitted.
 */
package app.profile.event

data class UploadFileEvent(
    val message: String? = null,
)
