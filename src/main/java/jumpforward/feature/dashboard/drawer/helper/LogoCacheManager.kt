/*
 * Keeps logo bitmaps on disk under a "logo" subfolder of the app cache, one file per URL named by
 * its MD5 hex. saveToCache decodes a stream, scales it to fit 140×50 dp, re-encodes it as PNG and
 * writes it; getBitmapFromDisk reads the same path back. Writes expect the folder to exist, so
 * cleanCache recreates it after deleting it.
 */
package jumpforward.feature.dashboard.drawer.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Environment
import android.util.Log
import android.util.TypedValue
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class LogoCacheManager(val context: Context) {
  private val cachePath = "logo"
  private val bitmapMaxWidthDp = 140
  private val bitmapMaxHeightDp = 50

  /**
   * Created once per instance and again by cleanCache, which removes this folder itself, not just
   * its files.
   */
  init {
    val cacheDir = diskCacheDir
    if (!cacheDir.exists()) {
      cacheDir.mkdirs()
    }
  }

  fun cleanCache() {
    deletePath(diskCacheDir)
    diskCacheDir.mkdirs()
  }

  fun getBitmapFromDisk(url: String): Bitmap? {
    val filePath = getDiskCacheFilePath(url)
    val file = File(filePath)
    if (file.exists()) {
      return BitmapFactory.decodeFile(filePath)
    }
    return null
  }

  /**
   * Recomputed on each access: the external cache dir is used when media is mounted or storage is
   * not removable and that dir is non-null, otherwise the internal cacheDir.
   */
  private val diskCacheDir: File
    private get() {
      val cachePath: String =
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()
        ) {
          val externalCacheDir = context.externalCacheDir
          if (externalCacheDir != null) externalCacheDir.path else context.cacheDir.path
        } else {
          context.cacheDir.path
        }
      // The local cachePath shadows the field; this.cachePath is the subfolder name.
      return File(cachePath + File.separator + this.cachePath)
    }

  private fun getDiskCacheFilePath(urlString: String): String {
    val key = hashKeyForDisk(urlString)
    val diskCacheDir = diskCacheDir
    return diskCacheDir.absolutePath + File.separator + key
  }

  /**
   * MD5 gives a fixed 32-character hex name for any URL; if MD5 is unavailable the decimal
   * String.hashCode is used instead, and different URLs can share it.
   */
  private fun hashKeyForDisk(key: String): String {
    var cacheKey: String
    try {
      val mDigest = MessageDigest.getInstance("MD5")
      mDigest.update(key.toByteArray())
      cacheKey = bytesToHexString(mDigest.digest())
    } catch (e: NoSuchAlgorithmException) {
      cacheKey = key.hashCode().toString()
    }
    return cacheKey
  }

  private fun bytesToHexString(bytes: ByteArray): String {
    val sb = StringBuilder()
    for (b in bytes) {
      // Masking with 0xFF maps negative bytes to 0..255, e.g. -1 becomes "ff"; 10 becomes "a" and
      // is padded to "0a" below.
      val hex = Integer.toHexString(b.toInt() and 0xFF)
      if (hex.length == 1) {
        sb.append('0')
      }
      sb.append(hex)
    }
    return sb.toString()
  }

  /**
   * Deletes files and subdirectories depth first, then the directory itself; null, missing or
   * non-directory input is ignored.
   */
  private fun deletePath(file: File?) {
    if (file != null && file.exists() && file.isDirectory) {
      val files = file.listFiles()
      if (files != null) {
        for (tmpFile in files) {
          if (tmpFile.isFile) {
            tmpFile.delete()
          } else if (tmpFile.isDirectory) {
            deletePath(tmpFile)
          }
        }
      }
      file.delete()
    }
  }

  // 根据dp大小获取像素
  private fun dp2px(
    context: Context,
    dp: Int
  ): Float {
    return TypedValue.applyDimension(
      TypedValue.COMPLEX_UNIT_DIP,
      dp.toFloat(),
      context.resources.displayMetrics
    )
  }

  /**
   * One factor, the smaller of the two ratios, keeps the aspect ratio inside the box; e.g. at
   * density 2 the box is 280×100 px and a 560×100 image gets min(0.5, 1.0) = 0.5, giving 280×50.
   * Factors above 1 enlarge small images. The original is recycled, so callers must not use it
   * afterward.
   */
  private fun resizeBitmap(originBitmap: Bitmap): Bitmap {
    val maxWidth = dp2px(context, bitmapMaxWidthDp)
    val maxHeight = dp2px(context, bitmapMaxHeightDp)
    var scale = maxWidth / originBitmap.width
    val heightScale = maxHeight / originBitmap.height
    if (heightScale < scale) {
      scale = heightScale
    }
    val matrix = Matrix()
    matrix.postScale(scale, scale)
    val bitmap = Bitmap.createBitmap(
        originBitmap,
        0, 0, originBitmap.width, originBitmap.height, matrix, false
      )
    if (!originBitmap.isRecycled) {
      originBitmap.recycle()
    }
    return bitmap
  }

  fun saveToCache(
    urlString: String,
    inputStream: BufferedInputStream
  ) {
    // Undecodable data makes decodeStream return null, which fails at resizeBitmap's non-null
    // parameter.
    val bitmap = BitmapFactory.decodeStream(inputStream)
    val newBitmap = resizeBitmap(bitmap)
    val baos = ByteArrayOutputStream()
    // PNG is lossless, so the quality value has no effect.
    newBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
    val bytes = baos.toByteArray()
    saveBitmapBytes(bytes, urlString)
  }

  /**
   * Overwrites any existing file for the URL; errors are only logged, which can leave no file or a
   * partial one.
   */
  private fun saveBitmapBytes(
    b: ByteArray,
    urlString: String
  ) {
    var out: BufferedOutputStream? = null
    var fo: FileOutputStream? = null
    try {
      val file = File(getDiskCacheFilePath(urlString))
      fo = FileOutputStream(file)
      out = BufferedOutputStream(fo)
      out.write(b)
    } catch (e: Exception) {
      Log.d(javaClass.simpleName, "saveBitmapBytes exception caught: ${e.message }")
    } finally {
      if (out != null) {
        try {
          out.close()
        } catch (e: IOException) {
          Log.d(
            javaClass.simpleName,
            "close stream exception caught: ${e.message}"
          )
        }
      }

      if (fo != null) {
        try {
          fo.close()
        } catch (e: IOException) {
          Log.d(
            javaClass.simpleName,
            "close fileOutputStream exception caught: ${e.message}"
          )
        }
      }
    }
  }
}
