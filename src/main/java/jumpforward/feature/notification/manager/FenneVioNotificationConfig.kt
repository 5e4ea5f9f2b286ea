/*
 * Sends notifications of its type to the practice log week activity of another feature module. The
 * payload becomes an essential record carrying the current-sport flag, and that module's intent
 * factory turns it into the intent. Alerts are enabled and no fragment is offered.
 */
package jumpforward.feature.notification.manager

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment
import app.notification2.NotificationConfig

import jumpforward.feature.notification.api.data.JFNotificationEssential
import notification2.NotificationPayload
import jumpforward.feature.fenrovan.api.FenroVanFeatureApi

class FenneVioNotificationConfig :
        NotificationConfig() {
    private val alertInForeground = true

    override fun isEnabled() = alertInForeground

    override fun createIntent(
        context: Context,
        entity: NotificationPayload,
        isInCurrentSport: Boolean
    ): Intent {
        val api = FenroVanFeatureApi.api
        return api.getPracticeLogWeekActivityIntent(context, entity.toNotificationEssential(isInCurrentSport))
    }

    override fun createFragment(essential: JFNotificationEssential) : Fragment?{
        return null
    }
}
