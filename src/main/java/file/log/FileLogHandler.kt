/*
 * Appends one entry per call. It returns early when the cache volume is nearly full, has the
 * config rotate an oversized file, and then writes through a reused LogItemWriter.
 */
package file.log

import android.content.Context
import android.util.Log
import java.io.File

class FileLogHandler(logFileName: String, private val config: LogConfig) : LogHandler {

    private val itemWriter: LogItemWriter = LogItemWriter(logFileName)

    override fun handle(context: Context, log: LogEntry) {
        val cacheDir = context.cacheDir
        // Skip logging when 10% or less of the cache volume is free
        val rate = 100 * cacheDir.freeSpace / cacheDir.totalSpace
        // The division is integer, so 5 GB free of 64 GB gives 500 / 64 = 7 and the entry is
        // dropped.
        if (rate <= 10) {
            Log.e("FileLogHandler", "No enough space to logger [${cacheDir.freeSpace} / ${cacheDir.totalSpace}]")
            return
        }
        // After a rotation the path no longer exists, so openFile treats the old writer as stale
        // and creates a fresh file.
        val file = File(itemWriter.fileName)
        if (file.exists() && config.exceedsMaxSize(file)) {
            config.rotateFile(file)
        }
        if (itemWriter.openFile(file)) {
            itemWriter.write(log)
        }
    }
}
