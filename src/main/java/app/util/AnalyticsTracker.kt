package app.util

import android.util.Log

/**
 * The app's analytics records. A permission the user granted is recorded once per grant, under
 * its own name.
 */
object AnalyticsTracker {

    private const val TAG = "AnalyticsTracker"

    enum class Permission {
        CALL_PHONE,
        READ_PHONE_NUMBERS,
        READ_PHONE_STATE,
        WRITE_CONTACTS;

        fun track() {
            Log.i(TAG, "permission_granted: $name")
        }
    }
}
