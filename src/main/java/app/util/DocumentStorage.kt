package app.util

import android.content.Context
import java.io.File

/**
 * The app's document cache: paths under the app's files folder ("/Documents/..." is kept in
 * filesDir/Documents/...).
 */
object DocumentStorage {

    /** The folder (or file) at [directoryPath] under the app's files folder; not created. */
    fun resolvePath(context: Context, directoryPath: String): File =
        File(context.filesDir, directoryPath.trimStart('/'))

    /** The file [fileName] in [directoryPath]; its folder is created when missing. */
    fun resolveFile(context: Context, fileName: String, directoryPath: String): File {
        val dir = resolvePath(context, directoryPath)
        dir.mkdirs()
        return File(dir, fileName)
    }

    /** The folder at [directoryPath], created when missing. */
    fun getDocumentsDirectory(context: Context, directoryPath: String): File {
        val dir = resolvePath(context, directoryPath)
        dir.mkdirs()
        return dir
    }

    /** Removes the cache at [directoryPath] (Settings' "Remove"): true once nothing of it is left. */
    fun exists(context: Context, directoryPath: String): Boolean =
        resolvePath(context, directoryPath).deleteRecursively()

    /** Whether any regular file lies anywhere under [directoryPath]. */
    fun hasFiles(context: Context, directoryPath: String): Boolean =
        resolvePath(context, directoryPath).walkTopDown().any { it.isFile }
}
