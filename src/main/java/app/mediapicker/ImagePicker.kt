/*
 * Turns camera captures and gallery picks into upright bitmaps, and resolves content URIs to file
 * paths. For the camera, createCameraIntent makes a temp JPEG under the external cache "headshot"
 * folder, stores its path in currentPhotoPath and gives the camera a FileProvider URI to write to.
 * The caller then passes getCurrentPhotoPath() to loadBitmapFromFile, which decodes the file,
 * rotates it by EXIF and deletes it. For a picked image, getBitmapFromIntent decodes through the
 * content resolver and finds the rotation by first mapping the URI to a file through the
 * MediaStore DATA column. The permission checks cast the context to AppCompatActivity, so the
 * context must be one.
 */
package app.mediapicker

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.AssetFileDescriptor
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider

import java.io.File
import java.io.FileNotFoundException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface

class ImagePicker(private val context: Context) {

    /**
     * Null until createCameraIntent runs. Each call replaces it with the newest temp file, so
     * deleteCurrentPhoto only reaches the latest one.
     */
    private var currentPhotoPath: String? = null
    /**
     * FileProvider authority for getUriForFile; it has to match a provider the app declares or no
     * URI can be built.
     */
    private val authority: String = "com.vallelor.traveler.provider"
    private val cameraPermissions: Array<String> = arrayOf(Manifest.permission.CAMERA)
    /**
     * On API 34 and later this asks for partial, user-selected media access. API 33 asks for image
     * and video read. On older versions it asks for full external storage read.
     */
    private val storagePermissions: Array<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) arrayOf(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO) else arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    @SuppressLint("QueryPermissionsNeeded")
    private fun addResolvedIntents(
        intents: MutableList<Intent>,
        intent: Intent
    ): MutableList<Intent> {
        val resolvedContentUri = context.packageManager.queryIntentActivities(intent, 0)
        for (resolution in resolvedContentUri) {
            val packageName = resolution.activityInfo.packageName
            val nIntent = Intent(intent)
            nIntent.setPackage(packageName)
            intents.add(nIntent)
        }

        return intents
    }

    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp: String =
            SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val storageDir: File? = File(context.externalCacheDir, "headshot")
        storageDir?.mkdirs()
        // createTempFile puts random digits between the prefix and ".jpg", so two calls in the
        // same second still get distinct files.
        return File.createTempFile(
            "IMG_${timeStamp}", /* prefix */
            ".jpg", /* suffix */
            storageDir /* directory */
        ).apply {
            currentPhotoPath = absolutePath
        }
    }

    /**
     * Returns 0 for a null URI or one that cannot be mapped to a file. Otherwise the rotation is
     * read from the local path, not through the content resolver.
     */
    private fun getImageRotation(uri: Uri?): Int {
        var rotation = 0
        if (uri != null) {
            val file = uriToFile(uri)
            if (file != null) {
                rotation = readExifRotation(Uri.fromFile(file))
            }
        }
        return rotation
    }

    /**
     * Only the URI's path is used, so this works for file URIs only. EXIF orientation 6, 3 and 8
     * map to 90, 180 and 270 degrees clockwise. The default 1 and every other value give 0, and so
     * does a read failure, which is printed.
     */
    private fun readExifRotation(uri: Uri): Int {
        var rotation = 0
        try {
            val filePath = uri.path
            if (filePath != null) {
                val exifOrientation = ExifInterface(filePath)
                    .getAttributeInt("Orientation", 1)
                rotation = when (exifOrientation) {
                    6 ->  90
                    3 -> 180
                    8 -> 270
                    else -> 0
                }
            }
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
        return rotation
    }

    /**
     * Any scheme other than file goes to resolveContentUriFile, which returns null unless the
     * scheme is content.
     */
    private fun uriToFile(uri: Uri): File? {
        var filePath: File? = null
        val scheme: String? = uri.scheme
        if (ContentResolver.SCHEME_FILE.equals(scheme, ignoreCase = true)) {
            filePath = uri.path?.let { File(it) };
        } else {
            filePath = resolveContentUriFile(uri)
        }
        return filePath;
    }


    /**
     * getRealPathFromUri falls back to this when uriToFile gives null. A null cursor, a missing
     * column or an empty result all lead to rebuilding the path from the URI.
     */
    private fun getPathFromMediaStore(uri: Uri): String? {
        var strFilePath : String? = null

        val proj = arrayOf(MediaStore.Images.Media.DATA)

        val cursor = context.contentResolver.query(uri,proj,null,null,null)
        var columnIndex : Int? = null
        if(cursor!=null){
            columnIndex = cursor.getColumnIndex(proj[0]).takeIf { it >= 0 }
        }
        val hasRow = cursor?.moveToFirst() == true
        val actualImageFileName = columnIndex?.takeIf { hasRow }?.let { cursor?.getString(it) }
        cursor?.close()

        if(actualImageFileName == null){

            //if this value is null then the MediaStore didn't resolve the selected file to the app. in this case we can get the file's path from the uri path
            val lastSegment = uri.path?.split(":")?.lastOrNull()

            //the path is only built when READ_EXTERNAL_STORAGE is granted, otherwise null is returned
            if(lastSegment != null && ContextCompat.checkSelfPermission(context,Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                // Example: the URI path "/document/primary:DCIM/a.jpg" splits on ":" to
                // "DCIM/a.jpg", which becomes the external storage root plus "/DCIM/a.jpg". A path
                // with no colon keeps the whole path as its last piece.
                strFilePath = Environment.getExternalStorageDirectory()?.path + "/" +lastSegment
            }


        }else{
            strFilePath = actualImageFileName
        }


        return strFilePath
    }

    /**
     * A null cursor, a missing DATA column or a null path throws inside the try. The exception is
     * printed and the method returns null. The cursor is closed in every case.
     */
    private fun resolveContentUriFile(uri: Uri): File? {
        if(!ContentResolver.SCHEME_CONTENT.equals(uri.scheme, ignoreCase = true)){
            return null
        }

        val projection = arrayOf(MediaStore.Images.Media.DATA)
        var cursor: Cursor? = null
        return try {
            cursor = context.contentResolver.query(uri, projection, null, null, null)
            val queryCursor = cursor
            val columnIndex = queryCursor!!.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            if (!queryCursor.moveToFirst()) {
                null
            } else {
                val imagePath = queryCursor.getString(columnIndex)
                File(imagePath)
            }
        } catch (ignore: Exception) {
            ignore.printStackTrace()
            null
        } finally {
            cursor?.close()
        }
    }

    /**
     * A zero rotation returns the same instance. Otherwise a filtered copy is built, and at 90 or
     * 270 degrees the width and height swap, so 2000x1500 becomes 1500x2000.
     */
    private fun rotateBitmap(bitmap: Bitmap, rotation: Int): Bitmap {
        if (rotation != 0) {
            val matrix = Matrix()
            matrix.postRotate(rotation.toFloat())
            return Bitmap.createBitmap(
                bitmap, 0, 0,
                bitmap.width, bitmap.height, matrix, true
            )
        }
        return bitmap
    }

    private fun decodeBitmap(uri: Uri): Bitmap? {
        val bmOptions = BitmapFactory.Options()
        // Decodes at half width and half height, which is a quarter of the pixels: a 4000x3000
        // photo comes out 2000x1500.
        bmOptions.inSampleSize = 2
        var assetFileDescriptor: AssetFileDescriptor? = null
        try {
            // If the URI cannot be opened, the FileNotFoundException is printed, the descriptor
            // stays null and the method returns null.
            assetFileDescriptor = context.contentResolver.openAssetFileDescriptor(uri, "r")
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        val image =
            assetFileDescriptor?.let { BitmapFactory.decodeFileDescriptor(it.fileDescriptor, null, bmOptions) }
        assetFileDescriptor?.close()
        // Null if the URI could not be opened or decoded.
        return image
    }

    /**
     * Stops at the first permission that is not granted. An empty array counts as granted.
     */
    private fun hasPermissions(permissions: Array<String>): Boolean {
        val activity = context as AppCompatActivity
        permissions.forEach { permission ->
            if (activity.checkSelfPermission(
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    fun deleteCurrentPhoto() {
        currentPhotoPath?.let { File(it).delete() }
    }

    fun getCameraPermissions() = cameraPermissions

    fun getCurrentPhotoPath() = currentPhotoPath

    /**
     * The file is deleted after reading, whether or not decoding succeeded. A second call with the
     * same path has nothing to open and returns null.
     */
    fun loadBitmapFromFile(filepath: String): Bitmap? {
        val file = File(filepath)
        val uri = Uri.fromFile(file)
        val bitmap = decodeBitmap(uri)
        val rotation = readExifRotation(uri)
        file.delete()
        return bitmap?.let { rotateBitmap(it, rotation) }
    }

    /**
     * data must be non-null, or this throws. An intent without a data URI gives null. Only that
     * single URI is read.
     */
    fun getBitmapFromIntent(data: Intent?): Bitmap? {
        return if(data!!.data == null){
            null
        } else {
            val uri: Uri = data.data!!
            val bitmap = decodeBitmap(uri)
            val rotation = getImageRotation(uri)
            bitmap?.let { rotateBitmap(it, rotation) }
        }
    }

    fun getStoragePermissions() = storagePermissions

    fun createGalleryIntent() : Intent {
        val intent = Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE,true)
        return intent
    }

    /**
     * Each call creates a new temp file and overwrites currentPhotoPath, so call it once per
     * capture. getUriForFile throws if the file lies outside the paths configured for the
     * authority.
     */
    fun createCameraIntent(): Intent {

        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // Create the File where the photo should go
        val photoFile: File = createImageFile()

        val photoURI: Uri = FileProvider.getUriForFile(
            context,
            authority,
            photoFile
        )
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
        return takePictureIntent
    }

    /**
     * Returns null when neither the direct file mapping nor the MediaStore lookup gives a path.
     */
    fun getRealPathFromUri(uri : Uri) : String?{
        val file = this.uriToFile(uri)
        if(file != null){
            return file.absolutePath
        }else{
            return getPathFromMediaStore(uri)
        }
    }
    fun hasCameraPermission() = hasPermissions(cameraPermissions)
    fun hasStoragePermission() = hasPermissions(storagePermissions)

}
