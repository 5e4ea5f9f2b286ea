/*
 * Holds one process-wide file logger that writes to security/security_log under the app's files
 * directory. Until init runs, log drops entries and config is null; calling init again replaces
 * the logger.
 */
package app.securitylog

import android.content.Context
import file.log.AsyncFileLogger
import file.log.LogConfig
import file.log.LogEntry
import file.log.Logger

object SecurityLogger {
    private const val logPath = "/security/security_log"
    private var logger: Logger? = null

    val config: LogConfig?
        get() = logger?.config

    @JvmStatic
    fun init(context: Context, config: LogConfig) {
        this.logger = AsyncFileLogger(
                context,
                context.filesDir.toString() + logPath,
                config
        )
    }

    fun log(logItem: LogEntry) {
        logger?.log(logItem)
    }
}
