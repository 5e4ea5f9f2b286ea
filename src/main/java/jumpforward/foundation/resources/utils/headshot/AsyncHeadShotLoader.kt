package jumpforward.foundation.resources.utils.headshot

import android.content.Context
import android.widget.ImageView
import com.pelvivio.chat.models.utils.HeadShotCacheManager as HeadShotCache
import com.pelvivio.chat.network.ImageDownloadTask as HeadShotDownloader

class AsyncHeadShotLoader(context: Context) {
    private val cache = HeadShotCache(context)

    fun load(imageView: ImageView, imageUrl: String) {
        cache.getBitmapFromDisk(imageUrl)?.let { image ->
            imageView.setImageBitmap(image)
        } ?: run {
            // On a cache miss, a blank URL starts no download and leaves the view's current image
            // as it is.
            if (imageUrl.isNotEmpty() && imageUrl.isNotBlank()) {
                imageView.tag = imageUrl
                HeadShotDownloader(imageView).execute(imageUrl)
            }
        }
    }
}
