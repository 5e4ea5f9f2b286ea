/*
 * Groups the concrete security events, each naming itself from a SecurityOperation value plus a
 * suffix and mapping its fields into LogEntry.FACTORY.createEntry. Every class has a @JvmStatic
 * log helper so Java code can build and submit an event in one call. A null description or title
 * falls back to text derived from the operation value. Key, retrieve and accept events log at
 * INFO; encrypt and input validation events log at FATAL with a FAILURE outcome.
 */
package app.securitylog

import file.log.EventCategory
import file.log.EventOutcome
import file.log.LogEntry
import file.log.LogSeverity

interface SecurityEvents {

    /**
     * The key alias is written into the entry's userId field.
     */
    class CreateKeyEvent(
            private val description: String? = null,
            private val keyAlias: String? = null
    ) : SecurityEvent(SecurityOperation.Create.value + "_key") {
        override fun toLogItem(): LogEntry {
            return LogEntry.FACTORY.createEntry(
                name,
                description?:SecurityOperation.Create.value + " key",
                SecurityOperation.Create.value,
                null,
                LogSeverity.INFO,
                category = EventCategory.APPAUDIT,
                userId = keyAlias,
                extra = null
            )
        }

        companion object {
            @JvmStatic
            fun log(message: String, keyAlias: String?) {
                CreateKeyEvent(message, keyAlias).submit()
            }
        }
    }

    class UseKeyEvent(
            private val description: String? = null,
            private val keyAlias: String? = null
    ) : SecurityEvent(SecurityOperation.Use.value + "_key") {
        override fun toLogItem(): LogEntry {
            return LogEntry.FACTORY.createEntry(
                    name,
                    description?:SecurityOperation.Use.value + " key",
                    SecurityOperation.Use.value,
                    null,
                    LogSeverity.INFO,
                    category = EventCategory.APPAUDIT,
                    userId = keyAlias,
                    extra = null
            )
        }

        companion object {
            @JvmStatic
            fun log(message: String, keyAlias: String?) {
                UseKeyEvent(message, keyAlias).submit()
            }
        }
    }

    /**
     * The name carries the permission, so permission "camera" gives the Retrieve value followed by
     * "_camera", and a null message reads as that value plus " the camera permission".
     */
    class RetrieveEvent(
            private val permission: String,
            private val message: String? = null,
            private val detail: String? = null
    ) : SecurityEvent(SecurityOperation.Retrieve.value + "_" + permission) {
        override fun toLogItem(): LogEntry {
            return LogEntry.FACTORY.createEntry(
                    name,
                    message?:SecurityOperation.Retrieve.value + " the " + permission + " permission",
                    SecurityOperation.Retrieve.value,
                    null,
                    LogSeverity.INFO,
                    null,
                    EventCategory.APPAUDIT,
                    detail,
                    null
            )
        }

        companion object {
            @JvmStatic
            fun log(permission: String, message: String, detail: String?) {
                RetrieveEvent(permission, message, detail).submit()
            }
        }
    }

    /**
     * The fourth argument records both ids, as "type: terms, agreementId: 42" for type "terms" and
     * id "42". In the fallback title a null userId is concatenated as the text "null".
     */
    class AcceptEvent(
            private val type: String,
            private val agreementId: String,
            private val title: String? = null,
            private val userId: String?
    ) : SecurityEvent(SecurityOperation.Accept.value + "_" + type) {
        /**
         * The only event here that records a SUCCESS outcome.
         */
        override fun toLogItem(): LogEntry {
            return LogEntry.FACTORY.createEntry(
                    name,
                    title?:SecurityOperation.Accept.value + " " + type + " by " + userId,
                    SecurityOperation.Accept.value,
                    "type: " + type + ", agreementId: " + agreementId,
                    LogSeverity.INFO,
                    EventOutcome.SUCCESS,
                    EventCategory.APPAUDIT,
                    userId,
                    null
            )
        }

        companion object {
            @JvmStatic
            fun log(type: String, agreementId: String, message: String, userId: String?) {
                AcceptEvent(type, agreementId, message, userId).submit()
            }
        }
    }

    /**
     * Named from the Encrypt value plus "_" and the type; a null message becomes that value, the
     * type and " failures".
     */
    class EncryptEvent(
            private val type: String,
            private val message: String? = null
    ) : SecurityEvent(SecurityOperation.Encrypt.value + "_" + type) {
        override fun toLogItem(): LogEntry {
            return LogEntry.FACTORY.createEntry(
                    name,
                    message?:SecurityOperation.Encrypt.value + " " + type + " failures",
                    SecurityOperation.Encrypt.value,
                    null,
                    LogSeverity.FATAL,
                    EventOutcome.FAILURE,
                    EventCategory.APPAUDIT,
                    extra = null
            )
        }

        companion object {
            @JvmStatic
            fun log(type: String, message: String?) {
                EncryptEvent(type, message).submit()
            }
        }
    }

    /**
     * Records a failed input check as FATAL; detail travels positionally in the eighth argument.
     */
    class ValidateInputEvent(
        private val description: String? = null,
        private val detail: String? = null
    ) : SecurityEvent(SecurityOperation.Validate.value + "_input") {
        override fun toLogItem(): LogEntry {
            return LogEntry.FACTORY.createEntry(
                name,
                description?:SecurityOperation.Validate.value + " input",
                SecurityOperation.Validate.value,
                null,
                LogSeverity.FATAL,
                EventOutcome.FAILURE,
                EventCategory.APPAUDIT,
                detail,
                null
            )
        }

        companion object {
            @JvmStatic
            fun log(message: String, detail: String?) {
                ValidateInputEvent(message, detail).submit()
            }
        }
    }
}
