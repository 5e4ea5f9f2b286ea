package app.util

import android.os.Bundle
import app.errors.ErrorInfo
import app.module2.AppModuleHolder
import com.pelvivio.chat.api.data.JFLoginEssentials
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The app's analytics events, logged to Firebase Analytics: a granted permission, the chat store's
 * encryption-key events and the comp-ticket actions. Nothing is logged before the app module
 * (and so the application context) exists.
 */
object AnalyticsTracker {

    /** The same tracker, for callers that reach it through an instance field. */
    @JvmField
    val instance: AnalyticsTracker = this

    /** A runtime permission that the user granted. */
    enum class Permission {
        CALL_PHONE,
        READ_PHONE_NUMBERS,
        READ_PHONE_STATE,
        WRITE_CONTACTS;

        fun track() = log("permission_granted", "permission", name)
    }

    /** The encrypted chat store's key events. */
    enum class Event {
        UseEncryptionKey,
        CreateEncryptionKey,
        EncryptKeyFailure,
        DecryptKeyFailure;

        fun track() = log(name, null, null)
    }

    /** User actions that are counted. */
    enum class AnalyticsEvents {
        AssignComplimentaryTicket;

        fun track() = log(name, null, null)
    }

    /** Logs each answer of a permission request ("android.permission.X" to granted). */
    fun logPermissionResult(permissions: Map<String, Boolean>) {
        permissions.forEach { (permission, granted) ->
            log(if (granted) "permission_granted" else "permission_denied", "permission",
                permission.substringAfterLast('.'))
        }
    }

    fun logPermissionResults(result: Map<String, Boolean>) = logPermissionResult(result)

    /** The chat login's events: started, succeeded, failed, and ended by a forced logout. */
    fun trackLoginStart(login: JFLoginEssentials?) = log("chat_login_start", "user_id", login?.userId?.toString())

    fun trackLogin(login: JFLoginEssentials?) = log("chat_login", "user_id", login?.userId?.toString())

    fun trackError(error: ErrorInfo) = log("chat_login_error", "code", error.code.toString())

    fun reset() = log("chat_force_logout", null, null)

    private fun log(event: String, key: String?, value: String?) {
        val context = AppModuleHolder.getAppModule()?.application ?: return
        val params = Bundle()
        if (key != null) params.putString(key, value)
        FirebaseAnalytics.getInstance(context).logEvent(event, params)
    }
}
