/*
 * Keeps one appending BufferedWriter open across calls and writes each entry as a single
 * serialized line. openFile must succeed before write has any effect. openFile reuses the writer
 * only while the remembered file still exists, so it picks up a new file after the path is renamed
 * away.
 */
package file.log

import android.util.Log
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import qk.f_2

class LogItemWriter(private val logFileName: String) {

    private var currentFile: File? = null
    private var writer: BufferedWriter? = null

    val fileName: String
        get() = logFileName

    private fun closeWriter() {
        try {
            writer?.close()
        } catch (e: Exception) {
            Log.e(TAG, "close|Exception", e)
        } finally {
            writer = null
        }
    }

    /**
     * Ready only when a writer exists and the remembered file is still on disk. A renamed or
     * deleted file forces a reopen.
     */
    private fun isWriterReady(): Boolean {
        return writer != null && currentFile?.exists() == true
    }

    fun write(log: LogEntry) {
        val json = f_2().e().C(log)
        try {
            // When no writer is open this does nothing. Flushing after each line puts every entry
            // on disk at once, and IO errors are logged, not rethrown.
            writer?.apply {
                write(json)
                newLine()
                flush()
            }
        } catch (e: Exception) {
            Log.e(TAG, "append|Exception", e)
        }
    }

    fun release() {
        Log.i(TAG, "close file IO")
        closeWriter()
        currentFile = null
    }

    fun openFile(file: File): Boolean {
        if (isWriterReady()) {
            return true
        }
        currentFile = file

        if (!file.exists()) {
            Log.i(TAG, "create new file: $file")
            try {
                val parentFile = file.parentFile
                if (parentFile != null && !parentFile.exists()) {
                    parentFile.mkdirs()
                }
                file.createNewFile()
            } catch (e: Exception) {
                release()
                Log.e(TAG, "open|Exception", e)
                return false
            }
        }
        Log.i(TAG, "open and close file IO")
        // Any stale writer is closed before reopening. Opening with append set to true keeps the
        // earlier contents of an existing file.
        closeWriter()
        try {
            writer = BufferedWriter(FileWriter(file, true))
            return true
        } catch (e: Exception) {
            // On failure both the writer and the remembered file are cleared, so the next openFile
            // call starts from scratch.
            release()
            Log.e(TAG, "open|Exception", e)
            return false
        }
    }

    companion object {
        private const val TAG = "LogItemWriter"
    }
}
