/*
 * Keeps shrunken PNG copies of logo images on disk, one file per URL, named by the MD5 hex of the
 * URL, in a "logo" folder. That folder sits under the external cache dir when it can be used, and
 * under the internal cache dir otherwise. cacheStream decodes an incoming stream, scales it to fit
 * a 140 by 50 dp box, encodes it as PNG and writes it. loadBitmap reads the same file back, or
 * returns null. Both sides build the path through getFilePath, so a URL is written and read under
 * the same file name.
 */
package app.messenger

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Environment
import android.util.TypedValue
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

internal class InstitutionLogoCache constructor(val context: Context) {
    /**
     * Sizes are in dp and are turned into pixels for the current screen in scaleBitmap.
     */
    private val maxWidth: Int = 140
    private val maxHeight: Int = 50
    private val folderName = "logo"

    /**
     * clear() deletes this folder itself and then recreates it.
     */
    init {
        // The folder is made when the cache is built, because FileOutputStream in saveBytes throws
        // when the parent folder is missing.
        val dir = getCacheDirectory()
        if (!dir.exists()) {
            dir.mkdirs()
        }
    }

    /**
     * Multiplies by the display density, for example 140 dp at density 2.0 gives 280 px.
     */
    private fun dpToPx(context: Context, dp: Int): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics)
    }

    fun clear() {
        deleteRecursively(getCacheDirectory())
        // The folder is remade at once so later writes still find a parent.
        getCacheDirectory().mkdirs()
    }

    /**
     * Goes depth first: files, then subfolders, then the folder itself. A null, missing or
     * non-folder argument is ignored, and failed deletes are not checked.
     */
    private fun deleteRecursively(f: File?) {
        if (f != null && f.exists() && f.isDirectory) {
            val files = f.listFiles()
            if (files != null) {
                for (child in files) {
                    if (child.isFile) {
                        child.delete()
                    } else if (child.isDirectory) {
                        deleteRecursively(child)
                    }
                }
            }
            f.delete()
        }
    }

    private fun getCacheDirectory(): File {
        // Uses external cache when storage is mounted or not removable. externalCacheDir can be
        // null, so that case also falls back to the internal cacheDir.
        val cachePath =
            if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable())
                context.externalCacheDir?.path ?: context.cacheDir.path
            else context.cacheDir.path
        return File(cachePath + File.separator + folderName)
    }

    fun loadBitmap(imageUrl: String): Bitmap? {
        val filePath = getFilePath(imageUrl)
        val file = File(filePath)
        // A missing file gives null, and decodeFile also gives null when the file can't be
        // decoded.
        return if (file.exists()) {
            BitmapFactory.decodeFile(filePath)
        } else null
    }

    private fun getFilePath(url: String): String {
        val fileName = hashUrl(url)
        val folder = getCacheDirectory()
        return folder.absolutePath + File.separator + fileName
    }

    /**
     * MD5 gives a 32-character hex name. The fallback uses the decimal String.hashCode, which may
     * begin with a minus sign.
     */
    private fun hashUrl(url: String): String {
        try {
            val md = MessageDigest.getInstance("MD5")
            md.update(url.toByteArray())
            val digest = md.digest()
            return toHex(digest)
        } catch (e: NoSuchAlgorithmException) {
            return url.hashCode().toString()
        }

    }

    private fun toHex(bytes: ByteArray): String {
        val sb = StringBuilder()
        for (b in bytes) {
            // Masking keeps negative bytes from sign-extending, so byte -1 gives "ff" and byte 10
            // gives "a", padded to "0a".
            val hex = Integer.toHexString(b.toInt() and 0xFF)
            if (hex.length == 1) sb.append('0')
            sb.append(hex)
        }
        return sb.toString()
    }

    fun cacheStream(imageUrl: String, bufferedInputStream: BufferedInputStream) {
        // A stream that can't be decoded leaves the cache as it was.
        val bitmap = BitmapFactory.decodeStream(bufferedInputStream) ?: return
        val resizedbitmap = scaleBitmap(bitmap)
        val bos = ByteArrayOutputStream()
        // PNG is lossless, so the quality value of 100 has no effect.
        resizedbitmap.compress(Bitmap.CompressFormat.PNG, 100, bos)
        val bitmapBytes = bos.toByteArray()
        saveBytes(bitmapBytes, imageUrl)
    }

    /**
     * Any error while writing is caught and dropped, so callers never see a failure.
     */
    private fun saveBytes(bitmapBytes: ByteArray, imageUrl: String) {
        var fileOutputStream: FileOutputStream? = null
        var out: BufferedOutputStream? = null
        try {
            val filePath = getFilePath(imageUrl)
            val file = File(filePath)
            fileOutputStream = FileOutputStream(file)
            out = BufferedOutputStream(fileOutputStream)
            out.write(bitmapBytes)
            out.close()
            fileOutputStream.close()
        } catch (e: Exception) {
            // diagnostic messages are built but not emitted
            "saveBitmapBytes exception caught: ${e.message}"
        } finally {
            // The finally block closes both streams when the write threw before the closes in the
            // try were reached.
            try {
                out?.close()
            } catch (e: IOException) {
                "close stream exception caught: ${e.message}"
            }

            try {
                fileOutputStream?.close()
            } catch (e: IOException) {
                "close fileOutputStream exception caught: ${e.message}"
            }
        }
    }

    /**
     * Uses the smaller of the two ratios so the image fits the box and keeps its aspect ratio.
     * With a 280 by 100 px box, a 560 by 100 image gets x 0.5 and y 1.0, scales by 0.5 and becomes
     * 280 by 50. A 70 by 25 image gets 4 on both axes, so it grows.
     */
    private fun scaleBitmap(bitmap: Bitmap): Bitmap {
        val mWidth = dpToPx(context, maxWidth)
        val mHeight = dpToPx(context, maxHeight)
        var scale = mWidth / bitmap.width
        val yScale = mHeight / bitmap.height
        if (yScale < scale) {
            scale = yScale
        }
        val matrix = Matrix()
        matrix.postScale(scale, scale)
        val scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
        // Recycles the source only when createBitmap returned a new bitmap, since recycling a
        // shared instance would spoil the result.
        if (scaledBitmap !== bitmap && !bitmap.isRecycled) {
            bitmap.recycle()
        }
        return scaledBitmap
    }
}
