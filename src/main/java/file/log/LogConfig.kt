/*
 * Holds the application identity stamped on entries and leaves the rotation policy to subclasses.
 * DEFAULT_MAX_SIZE is 2 × 512 × 1024 = 1,048,576 bytes.
 */
package file.log

import java.io.File

abstract class LogConfig(
    val applicationName: String,
    val applicationVersion: String,
    val applicationType: String = "ANDROID",
) {
    abstract fun rotateFile(file: File)
    abstract fun exceedsMaxSize(file: File): Boolean

    companion object {
        const val UNSET: Int = 0
        const val DEFAULT_MAX_SIZE: Long = (2 * 512 * 1024).toLong()
    }
}
