/*
 * Runs one consumer thread that takes queued entries in arrival order and passes each to the
 * handler with the stored context. Callers on any thread enqueue entries, and start guards thread
 * creation with the lock and the running flag.
 */
package file.log

import android.content.Context
import java.util.concurrent.LinkedBlockingQueue

class AsyncLogWorker(
    private val context: Context,
    private val logHandler: LogHandler,
) : Runnable {

    @Volatile
    private var isRunning = false
    private val queue = LinkedBlockingQueue<LogEntry>()

    fun enqueue(log: LogEntry) {
        try {
            queue.put(log)
        } catch (ignored: InterruptedException) {
        }
    }

    fun isRunning(): Boolean {
        synchronized(this) { return isRunning }
    }

    fun start() {
        synchronized(this) {
            if (!isRunning) {
                Thread(this).start()
                isRunning = true
            }
        }
    }

    override fun run() {
        try {
            while (true) {
                val take = queue.take() ?: return
                logHandler.handle(context, take)
            }
        } catch (ignored: InterruptedException) {
            // Interruption ends the loop and clears the flag, so a later start spawns a new
            // consumer thread.
            synchronized(this) { isRunning = false }
        }
    }
}
