/*
 * Supplies the calendar screen and the launch intents for calendar notifications, which
 * NotificationRouter selects for types "6" and "8". createPendingIntent wraps createIntent in an
 * activity PendingIntent with a time-based request code, and NotificationActivity then receives
 * the "essential" extra.
 */
package app.notification2

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.calendar.CalendarFeatureApi
import jumpforward.feature.notification.api.data.JFNotificationEssential
import jumpforward.feature.notification.views.NotificationActivity
import notification2.NotificationPayload

class CalendarNotificationConfig: NotificationConfig() {

    private val enabled: Boolean = true

    override fun createFragment(essential: JFNotificationEssential): Fragment {
        // The targeted calendar fragment is used only when both the item id and the item extra
        // exist; if either is null, the plain calendar fragment is returned.
        if (essential.getItemId() != null && essential.getItemExtra() != null)
            return CalendarFeatureApi.api.getCalendarFragment(
                essential.getItemId()!!,
                essential.getItemExtra())
        return CalendarFeatureApi.api.getCalendarFragment()
    }

    override fun createIntent(
        context: Context,
        entity: NotificationPayload,
        sameUser: Boolean): Intent {
        val intent = Intent(context, NotificationActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // Tagged "6" even when the router picked this config for type "8".
            putExtra("type", "6")
            putExtra("essential", entity.toNotificationEssential(sameUser))
        }
        return intent
    }

    override fun createPendingIntent(
        context: Context,
        entity: NotificationPayload,
        sameUser: Boolean
    ): PendingIntent {
        return PendingIntent.getActivity(
            context,
            System.currentTimeMillis().toInt(),
            createIntent(context, entity, sameUser),
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
    }

    override fun isEnabled(): Boolean {
        return enabled
    }

    override fun getChannelName(): String {
        return "Calendar"
    }


}
