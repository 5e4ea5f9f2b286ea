package app.util

import android.Manifest
import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Sends the app's analytics events (granted permissions, chat key events, ticket assignments) to
 * Firebase Analytics. Events before [init] are dropped.
 */
object AnalyticsTracker {

    private var analytics: FirebaseAnalytics? = null

    val instance: AnalyticsTracker
        get() = this

    @JvmStatic
    fun init(context: Context) {
        analytics = FirebaseAnalytics.getInstance(context.applicationContext)
    }

    private fun log(name: String, params: Bundle? = null) {
        analytics?.logEvent(name, params)
    }

    /** A permission that the user granted. */
    enum class Permission(val permission: String) {
        CALL_PHONE(Manifest.permission.CALL_PHONE),
        READ_PHONE_STATE(Manifest.permission.READ_PHONE_STATE),
        READ_PHONE_NUMBERS(Manifest.permission.READ_PHONE_NUMBERS),
        WRITE_CONTACTS(Manifest.permission.WRITE_CONTACTS);

        fun track() = log("permission_granted", Bundle().apply { putString("permission", permission) })
    }

    enum class Event {
        CreateEncryptionKey, UseEncryptionKey, EncryptKeyFailure, DecryptKeyFailure;

        fun track() = log(name)
    }

    enum class AnalyticsEvents {
        AssignComplimentaryTicket;

        fun track() = log(name)
    }

    /** Tracks each granted permission of a permission request's result. */
    @JvmStatic
    fun logPermissionResult(result: Map<String, Boolean>) {
        result.filterValues { it }.keys.forEach { granted ->
            Permission.values().firstOrNull { it.permission == granted }?.track()
                ?: log("permission_granted", Bundle().apply { putString("permission", granted) })
        }
    }

    fun logPermissionResults(result: Map<String, Boolean>) = logPermissionResult(result)
}
