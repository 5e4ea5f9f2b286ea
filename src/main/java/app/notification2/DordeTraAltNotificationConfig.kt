/*
 * Builds the DordeTra fragment and the NotificationActivity intent for comp-ticket notifications.
 * PendingIntent creation is left to NotificationConfig, which uses request code 0 with
 * FLAG_UPDATE_CURRENT.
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
 * NotificationRouter uses this class for types "4" and "5". It differs from
 * DordeTraNotificationConfig only in passing 1, the type tag and the class.
 */
class DordeTraAltNotificationConfig: NotificationConfig() {

    private val enabled: Boolean = true

    override fun createFragment(essential: JFNotificationEssential): Fragment {
        // The item id is passed on unchanged and may be null.
        return DordeTraFeatureApi.instance.getDordeTraFragment(
            essential.getItemId(),
            1)
    }

    override fun createIntent(
        context: Context,
        entity: NotificationPayload,
        sameUser: Boolean): Intent {
        val intent = Intent(context, NotificationActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // Tagged "4" also when the router picked this config for type "5".
            putExtra("type", "4")
            putExtra("essential", entity.toNotificationEssential(sameUser))
        }
        return intent
    }

    override fun isEnabled(): Boolean {
        return enabled
    }

    override fun getChannelName(): String {
        // Same channel name as DordeTraNotificationConfig.
        return "Comp Tickets"
    }

}
