/*
 * Pairs a content URI with whether it is an image or a video.
 */
package app.mediapicker

import android.net.Uri

internal class MediaItem(
   private val uri: Uri,
   private val type: MediaType
) {
   fun getUri() = uri
   fun getType() = type
}
