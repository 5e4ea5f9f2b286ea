/*
 * Defines the record written for each log event, with every field stored as a string or null. Enum
 * inputs are stored by their constant names. The companion builds entries from the current
 * SecurityLogger config and a UTC timestamp, so most callers only need createEntry.
 */
package file.log

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import rk.c_2
import app.securitylog.SecurityLogger

open class LogEntry(
    @field:c_2("ApplicationName") val applicationName: String,
    @field:c_2("ApplicationType") val applicationType: String,
    @field:c_2("ApplicationVersion") val applicationVersion: String,
    @field:c_2("Severity") val severity: String,
    @field:c_2("EventName") val eventName: String,
    @field:c_2("EventCategory") val eventCategory: String,
    @field:c_2("EventTime") val eventTime: String,
    @field:c_2("EventOutcome") val eventOutcome: String?,
    @field:c_2("EventMessage") val eventMessage: String,
    @field:c_2("SourceUser") val sourceUser: String? = null,
    @field:c_2("SessionID") val sessionId: String?,
    @field:c_2("Action") val action: String?,
    @field:c_2("Object") val objectName: String?,
) {

    companion object {
        /**
         * The pattern has millisecond precision and no zone suffix. The init block pins it to UTC,
         * so every timestamp is UTC regardless of device settings.
         */
        private val TIME_FORMAT = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US)

        init {
            TIME_FORMAT.timeZone = TimeZone.getTimeZone("UTC")
        }

        fun createEntry(
            eventName: String,
            eventMessage: String,
            action: String?,
            objectName: String?,
            severity: LogSeverity = LogSeverity.TRACE,
            eventOutcome: EventOutcome? = null,
            eventCategory: EventCategory = EventCategory.APPAUDIT,
            sourceUser: String? = null,
            sessionId: String? = null,
        ): LogEntry {
            // Each identity field falls back on its own when SecurityLogger has no config: "App",
            // "ANDROID" and "0.0.0". A null outcome stays null.
            return LogEntry(
                SecurityLogger.getConfig()?.applicationName ?: "App",
                SecurityLogger.getConfig()?.applicationType ?: "ANDROID",
                SecurityLogger.getConfig()?.applicationVersion ?: "0.0.0",
                severity.name,
                eventName,
                eventCategory.name,
                getNowTime(),
                eventOutcome?.name,
                eventMessage,
                sourceUser,
                sessionId,
                action,
                objectName
            )
        }

        /**
         * Formatting is synchronized because SimpleDateFormat keeps mutable state and is not
         * thread-safe.
         */
        private fun getNowTime() = synchronized(TIME_FORMAT) { TIME_FORMAT.format(Date()) }
    }
}
