/*
 * Delegates intent creation to FenroVanFeatureApi with an essential built from the payload, and
 * offers no fragment.
 */
package app.notification2

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import fenrovan.api.FenroVanFeatureApi
import jumpforward.feature.notification.api.data.JFNotificationEssential
import notification2.NotificationPayload

/**
 * Used for type "9". The intent comes from FenroVanFeatureApi, and the base class builds the
 * PendingIntent.
 */
class ExternalNotificationConfig: NotificationConfig() {

    private val enabled: Boolean = true

    override fun createFragment(essential: JFNotificationEssential): Fragment? {
        // A null here means NotificationRouter.createFragment also returns null for type "9".
        return null
    }

    override fun createIntent(
        context: Context,
        entity: NotificationPayload,
        sameUser: Boolean): Intent {
        return FenroVanFeatureApi.getApi().createIntent(
            context, entity.toNotificationEssential(sameUser)
        )
    }

    /**
     * getChannelName is not overridden, so this config reports the base value "Calendar".
     */
    override fun isEnabled(): Boolean {
        return enabled
    }
}
