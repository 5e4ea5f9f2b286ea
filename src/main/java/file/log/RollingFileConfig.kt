/*
 * Rotates by size: a file counts as full once it is strictly longer than maxFileSize, and rotation
 * renames it to a numbered sibling.
 */
package file.log

import java.io.File

class RollingFileConfig @JvmOverloads constructor(
    appName: String,
    appVersion: String,
    appType: String = "ANDROID-APP",
    // 2 MiB by default
    private val maxFileSize: Long = 2097152L,
) : LogConfig(appName, appVersion, appType) {

    // Moves the file aside under the next numbered suffix (name.1, name.2, ...)
    override fun rotateFile(logFile: File) {
        if (!logFile.exists()) {
            return
        }
        // The index is 1 plus the number of siblings whose names start with the log name. With
        // app.log.1 and app.log.2 present, app.log becomes app.log.3. An existing target is
        // deleted first.
        var index = 1
        val name = logFile.name
        val parent = logFile.parentFile
        val files = parent?.list()
        if (files != null) {
            for (fn in files) {
                if (fn != name && fn.startsWith(name)) {
                    index++
                }
            }
        }
        val nf = File(parent, "$name.$index")
        if (nf.exists()) {
            nf.delete()
        }
        logFile.renameTo(nf)
    }

    override fun exceedsMaxSize(file: File): Boolean {
        return file.length() > maxFileSize
    }
}
