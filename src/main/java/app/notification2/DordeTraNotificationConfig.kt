/*
 * Builds the DordeTra fragment and the NotificationActivity intent for comp-ticket notifications.
 * There is no createPendingIntent override, so it relies on NotificationConfig, where successive
 * PendingIntents with matching intents share request code 0 and have their extras updated.
 */
package app.notification2

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.velviren.DordeTraFeatureApi
import jumpforward.feature.notification.api.data.JFNotificationEssential
import jumpforward.feature.notification.views.NotificationActivity
import notification2.NotificationPayload

/**
 * NotificationRouter uses this class for types "2" and "3". Passing 0 to getDordeTraFragment is
 * what sets it apart from DordeTraAltNotificationConfig, which passes 1.
 */
class DordeTraNotificationConfig: NotificationConfig() {

    private val enabled: Boolean = true

    override fun createFragment(essential: JFNotificationEssential): Fragment {
        // The item id may be null and is forwarded as is.
        return DordeTraFeatureApi.instance.getDordeTraFragment(
            essential.getItemId(),
            0)
    }

    override fun createIntent(
        context: Context,
        entity: NotificationPayload,
        sameUser: Boolean): Intent {
        val intent = Intent(context, NotificationActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // The "2" tag is sent for type "3" as well, since both types map here.
            putExtra("type", "2")
            putExtra("essential", entity.toNotificationEssential(sameUser))
        }
        return intent
    }

    override fun isEnabled(): Boolean {
        return enabled
    }

    override fun getChannelName(): String {
        return "Comp Tickets"
    }

}
