/*
 * Serves both as the shared base for notification configs and as the disabled fallback for types
 * "0", "1" and unknown ones. Its createIntent returns null, so its createPendingIntent also
 * returns null unless a subclass supplies an intent.
 */
package app.notification2

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.calendar.CalendarFeatureApi
import jumpforward.feature.notification.api.data.JFNotificationEssential
import notification2.NotificationPayload

open class NotificationConfig {
    /**
     * False here, so NotificationHandler drops any config that does not override isEnabled.
     */
    private var enabled = false

    open fun createFragment(essential: JFNotificationEssential): Fragment? {
        return CalendarFeatureApi.api.getCalendarFragment()
    }

    open fun createIntent(
        context: Context,
        entity: NotificationPayload,
        sameUser: Boolean): Intent? {
        return null
    }

    open fun createPendingIntent(
        context: Context,
        entity: NotificationPayload,
        sameUser: Boolean
    ): PendingIntent? {
        val intent = createIntent(context, entity, sameUser)
        if(intent != null) {
            return PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }
        return null
    }

    open fun isEnabled(): Boolean {
        return enabled
    }

    open fun getChannelName(): String {
        return "Calendar"
    }
}
