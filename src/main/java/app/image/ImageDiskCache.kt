/*
 * Maps an image URL to a JPEG path in a "headshot" folder under the app's external cache, naming
 * the file by the MD5 hex of the URL. It also reads such a file back as a square bitmap.
 * getCachedBitmap resolves the path through getCachePath and md5, decodes the file, then uses
 * centerCrop to trim the longer side.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class ImageDiskCache(private val context: Context) {
    /**
     * Creates the folder up front so paths from getCachePath have a parent directory; mkdirs
     * returning false because the folder already exists is ignored.
     */
    init {
        cacheDir.mkdirs()
    }

    /**
     * A getter with no backing field, recomputed on each access, so init can use it even though it
     * is declared below.
     */
    private val cacheDir:File get() {
        return File(context.externalCacheDir, "headshot")
    }

    /**
     * Each byte becomes two lowercase hex digits: byte 10 gives "a", padded to "0a", and byte -1
     * masks to 0xFF, giving "ff".
     */
    private fun toHexString(bs: ByteArray): String {
        val sb = StringBuilder()

        bs.forEach { num ->
            var c = Integer.toHexString(0xFF and num.toInt())
            if(c.length == 1) {
                sb.append('0')
            }
            sb.append(c)
        }

        return sb.toString()
    }

    // Cuts the centered region of the bitmap that matches the aspect ratio of targetWidth x targetHeight
    private fun centerCrop(bitmap: Bitmap, targetWidth:Int, targetHeight:Int):Bitmap {
        var x = 0
        var y = 0
        var w = bitmap.width
        var h = bitmap.height
        val srcAspect = bitmap.width.toFloat() / bitmap.height
        val dstAspect = targetWidth.toFloat() / targetHeight

        if(srcAspect == dstAspect) { return bitmap }

        // Wider than the target: keep the full height and a centered strip of width; a 400x200
        // bitmap to 1:1 gives newW 200 and x 100.
        if(srcAspect > dstAspect) {
            val newW = (h * dstAspect).toInt()
            x = (w - newW)/2
            w = newW
        } else {
            val newH = (w / dstAspect).toInt()
            y = (h - newH)/2
            h = newH
        }


        return Bitmap.createBitmap(bitmap, x, y, w, h)
    }


    /**
     * If MD5 is unavailable, the decimal String.hashCode is used, so a given url still maps to the
     * same name.
     */
    private fun md5(s: String):String = try {
        MessageDigest.getInstance("MD5").run {
            update(s.toByteArray())
            toHexString(digest())
        }
    } catch (e: NoSuchAlgorithmException) { s.hashCode().toString() }

    fun getCachePath(url: String?): String {
        return "${cacheDir.absolutePath}" + File.separator + "${md5(url!!)}.jpg"
    }

    fun getCachedBitmap(url: String) = File(getCachePath(url)).run {
        if(exists()) {
            // Returns null when the file is absent or cannot be decoded.
            var bmp = BitmapFactory.decodeFile(absolutePath) ?: return@run null

            when {
                bmp.width > bmp.height -> centerCrop(bmp, bmp.height, bmp.height)
                bmp.width < bmp.height -> centerCrop(bmp, bmp.width, bmp.width)
                else -> bmp
            }
        } else { null }
    }
}
