/*
 * Base for security events: a subclass builds its LogEntry, and submit hands it to SecurityLogger.
 */
package app.securitylog

import file.log.LogEntry

abstract class SecurityEvent(val name: String) {
    abstract fun toLogItem(): LogEntry

    fun submit() {
        SecurityLogger.log(toLogItem())
    }
}
