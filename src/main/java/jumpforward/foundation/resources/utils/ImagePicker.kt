/*
 * Builds chooser intents for taking a photo or picking one from the gallery, then turns the
 * returned image into a half-scale bitmap turned upright by its EXIF orientation. Reading
 * cameraIntent creates a temp JPEG under the external cache and records its path in
 * currentPhotoPath. After the camera returns, getImageFromFile on that path decodes, rotates and
 * deletes the file, while deleteTempFile removes it when no image is used. Gallery results go
 * through getImageFromResult, which maps the returned URI to a file so its EXIF data can be read.
 */
package jumpforward.foundation.resources.utils

import android.content.Context
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.provider.MediaStore

import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface

import java.io.File
import java.io.FileNotFoundException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ImagePicker(private val context: Context) {
    private val authority = "com.vallelor.traveler.provider"
    /**
     * Overwritten each time cameraIntent is read, so only the most recent temp file is tracked.
     */
    var currentPhotoPath: String? = null
        private set

    val cameraIntent: Intent?
        get() {
            var cameraIntent: Intent? = null
            var intents: MutableList<Intent> = ArrayList()
            // A new temp file is created here on every read, even when no camera app resolves.
            intents = addIntentsToList(intents, getTakePhotoIntent())
            if (intents.isNotEmpty()) {
                // The last per-package intent becomes the chooser's target and the rest are listed
                // as initial intents; with one match the array is empty.
                cameraIntent = Intent.createChooser(intents.removeAt(intents.size - 1), "Take photo")
                cameraIntent?.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toTypedArray())
            }

            return cameraIntent
        }

    val galleryIntent: Intent?
        get() {
            var galleryIntent: Intent? = null
            var intents: MutableList<Intent> = ArrayList()
            intents = addIntentsToList(intents, Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI))
            if (intents.isNotEmpty()) {
                galleryIntent = Intent.createChooser(intents.removeAt(intents.size - 1), "Select photo")
                galleryIntent?.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toTypedArray())
            }

            return galleryIntent
        }

    private fun getTakePhotoIntent(): Intent {
        val photoUri: Uri
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        takePictureIntent.putExtra("return-data", true)

        val photoFile = createImageFile()
        // FileProvider only grants this URI when the authority and the headshot cache directory
        // match a provider declared in the manifest; otherwise it throws.
        photoUri = FileProvider.getUriForFile(context, authority, photoFile)
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        return takePictureIntent
    }

    private fun addIntentsToList(intentList: MutableList<Intent>, intent: Intent): MutableList<Intent> {
        // Flag 0 returns every matching activity; each is copied and pinned to its package, so one
        // app with two matching activities adds two entries.
        val resolveInfoList = context.packageManager.queryIntentActivities(intent, 0)
        for (resolveInfo in resolveInfoList) {
            val packageName = resolveInfo.activityInfo.packageName
            val genericIntent = Intent(intent)
            genericIntent.setPackage(packageName)
            intentList.add(genericIntent)
        }

        return intentList
    }

    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val imageFileName = "IMG_$timeStamp"
        val storageDir = File(context.externalCacheDir, "headshot")
        storageDir.mkdirs()

        // createTempFile inserts random characters between prefix and suffix, so two photos taken
        // in the same second still get distinct names.
        val image = File.createTempFile(
            imageFileName, // prefix
            ".jpg", // suffix
            storageDir // directory
        )

        currentPhotoPath = image.absolutePath
        return image
    }

    fun getImageFromResult(imageReturnedIntent: Intent?): Bitmap? {
        // The intent must be non-null; a result without a data URI gives null.
        if (imageReturnedIntent!!.data == null) return null
        else {
            val imageUri = imageReturnedIntent.data!!
            val imageBitmap = getImageResized(imageUri)
            // Rotation is read from the resolved file path, because ExifInterface is built from a
            // path here.
            val rotation = getRotationFromGallery(imageUri)
            return imageBitmap?.let { rotate(it, rotation) }
        }
    }

    fun getImageFromFile(filepath: String): Bitmap? {
        val imageFile = File(filepath)
        val imageUri = Uri.fromFile(imageFile)
        val imageBitmap = getImageResized(imageUri)
        val rotation = getRotationFromExif(imageUri)
        // The file is deleted only after decoding and EXIF reading, both of which need it on disk.
        imageFile.delete()
        return imageBitmap?.let { rotate(it, rotation) }
    }

    /** Null when the URI cannot be opened or holds no image. */
    private fun getImageResized(selectedImage: Uri): Bitmap? {
        val options = BitmapFactory.Options()
        // A sample size of 2 halves each side, so a 4000x3000 photo decodes to 2000x1500, a
        // quarter of the pixels.
        options.inSampleSize = 2
        var fileDescriptor: AssetFileDescriptor? = null
        try {
            fileDescriptor = context.contentResolver.openAssetFileDescriptor(selectedImage, "r")
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }

        try {
            return fileDescriptor?.let { BitmapFactory.decodeFileDescriptor(it.fileDescriptor, null, options) }
        } finally {
            fileDescriptor?.close()
        }
    }

    private fun getRotationFromGallery(imageUri: Uri?): Int {
        var result = 0
        if (imageUri != null) {
            getImageFile(imageUri)?.let {
                result = getRotationFromExif(Uri.fromFile(it))
            }
        }

        return result
    }

    /**
     * Only the URI's path is used, so it expects a file URI; other orientations, including
     * mirrored ones, and any read error give 0.
     */
    private fun getRotationFromExif(imageFile: Uri): Int {
        var rotation = 0
        try {
            val path = imageFile.path
            if (path != null) {
                val exif = ExifInterface(path)
                val orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
                )
                when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> rotation = 90
                    ExifInterface.ORIENTATION_ROTATE_180 -> rotation = 180
                    ExifInterface.ORIENTATION_ROTATE_270 -> rotation = 270
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return rotation
    }

    private fun rotate(bm: Bitmap, rotation: Int): Bitmap {
        if (rotation != 0) {
            val matrix = Matrix()
            matrix.postRotate(rotation.toFloat())
            // Filtering smooths the result; a 2000x1500 bitmap rotated by 90 comes out 1500x2000.
            return Bitmap.createBitmap(bm, 0, 0, bm.width, bm.height, matrix, true)
        }

        return bm
    }

    fun deleteTempFile() {
        currentPhotoPath?.let { File(it).delete() }
    }

    /**
     * Looks up the DATA column of a content URI; any other scheme, an empty result, a null cursor
     * or a query error gives null.
     */
    private fun getContentFile(imageUri: Uri): File? {
        val wantsColumn = arrayOf(MediaStore.Images.ImageColumns.DATA)
        if ("content".equals(imageUri.scheme, ignoreCase = true)) {
            var cursor: Cursor? = null
            try {
                cursor = context.contentResolver.query(imageUri, wantsColumn, null, null, null)
                val columnIndex = cursor!!.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA)

                return if (cursor.moveToFirst()) {
                    val fileLocation = cursor.getString(columnIndex)
                    File(fileLocation)
                } else {
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                cursor?.close()
            }

            return null
        }

        return null
    }

    private fun getImageFile(imageUri: Uri): File? {
        // File URIs map straight to their path; all other schemes go through the media store
        // query.
        return if ("file".equals(imageUri.scheme, ignoreCase = true)) {
            val path = imageUri.path
            if (path != null) File(path) else null
        } else {
            getContentFile(imageUri)
        }
    }
}
