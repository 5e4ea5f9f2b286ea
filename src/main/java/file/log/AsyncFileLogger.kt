/*
 * Logs on a background thread: the first log call starts the worker, and every call queues its
 * entry for FileLogHandler to write.
 */
package file.log

import android.content.Context

class AsyncFileLogger(
    context: Context,
    logFileName: String,
    private val config: LogConfig,
) : Logger {

    private val worker: AsyncLogWorker = AsyncLogWorker(context, FileLogHandler(logFileName, config))

    override fun log(log: LogEntry) {
        if (!worker.isRunning()) {
            worker.start()
        }
        worker.enqueue(log)
    }

    override fun getConfig(): LogConfig {
        return config
    }
}
