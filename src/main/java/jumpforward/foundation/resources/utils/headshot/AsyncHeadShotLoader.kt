/*
 * Shows a headshot in an ImageView, using the disk-cached bitmap when one exists and otherwise
 * starting a download task for the URL. Blank URLs leave the view unchanged.
 */
package jumpforward.foundation.resources.utils.headshot

import android.content.Context
import android.widget.ImageView
import com.pelvivio.chat.models.utils.HeadShotCacheManager
import com.pelvivio.chat.network.ImageDownloadTask

class AsyncHeadShotLoader(context: Context) {
    private val cache = HeadShotCacheManager(context)

    fun load(imageView: ImageView, imageUrl: String) {
        cache.getBitmapFromDisk(imageUrl)?.let { image ->
            imageView.setImageBitmap(image)
        } ?: run {
            if (imageUrl.isNotEmpty() && imageUrl.isNotBlank()) {
                // The view is tagged with its URL before the download starts.
                imageView.tag = imageUrl
                ImageDownloadTask(imageView).execute(imageUrl)
            }
        }
    }
}
