package app.image

import android.widget.ImageView
import app.net.ServerOverride
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.net.URL

/**
 * Fetches an image into ImageLoader's disk cache off the main thread, then shows it on the view if
 * the view still asks for that url (its tag), and tells the callback whether an image came.
 */
class ImageDownloader(imageView: ImageView) {
    private val viewRef = WeakReference(imageView)

    fun download(url: String, callback: ((Boolean) -> Unit)?) {
        val view = viewRef.get() ?: return
        val cache = ImageDiskCache(view.context)
        Thread {
            val saved = try {
                URL(ServerOverride.rewrite(url)).openStream().use { input ->
                    File(cache.getCachePath(url)).outputStream().use { input.copyTo(it) }
                }
                true
            } catch (e: IOException) {
                File(cache.getCachePath(url)).delete()
                false
            }
            val bitmap = if (saved) cache.getCachedBitmap(url) else null
            view.post {
                if (bitmap != null && view.tag == url) view.setImageBitmap(bitmap)
                callback?.invoke(bitmap != null)
            }
        }.start()
    }
}
