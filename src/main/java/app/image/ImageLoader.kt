/*
 * Shows a cached bitmap at once and reports true to the optional callback. On a cache miss it tags
 * the view with the URL and passes the view to ImageDownloader.
 */
package app.image

import android.content.Context
import android.widget.ImageView

class ImageLoader(context:Context) {
    private val cache:ImageDiskCache

    init {
        this.cache = ImageDiskCache(context)
    }

    fun load(imageView: ImageView, imageUrl: String, function: ((Boolean)->Unit)? = null) {
        var cacheImage = cache.getCachedBitmap(imageUrl)
        if(cacheImage != null) {
            imageView.setImageBitmap(cacheImage)
            function?.invoke(true)
        } else {
            // Empty or blank URLs start no download and never invoke the callback.
            if(imageUrl.isNotEmpty() && !imageUrl.isBlank()) {
                imageView.tag = imageUrl
                ImageDownloader(imageView).download(imageUrl, function)
            }
        }
    }
}
