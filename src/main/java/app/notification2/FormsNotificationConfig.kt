/*
 * Opens forms notifications. The fragment is a forms web view for the notification's item id, and
 * the intent sends NotificationActivity the tag "7" with the payload's essential.
 * NotificationRouter maps only type "7" here, and the inherited createPendingIntent wraps the
 * intent.
 */
package app.notification2

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import fenrovan.api.FenroVanFeatureApi
import jumpforward.feature.notification.api.data.JFNotificationEssential
import jumpforward.feature.notification.views.NotificationActivity
import notification2.NotificationPayload

class FormsNotificationConfig: NotificationConfig() {

    private val enabled: Boolean = true

    override fun createFragment(essential: JFNotificationEssential): Fragment {
        // The item id is forwarded unchanged and may be null.
        return FenroVanFeatureApi.getApi().getFormsWebViewFragment(
            essential.getItemId()
        )
    }

    override fun createIntent(
        context: Context,
        entity: NotificationPayload,
        sameUser: Boolean): Intent {
        val intent = Intent(context, NotificationActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtra("type", "7")
            putExtra("essential", entity.toNotificationEssential(sameUser))
        }
        return intent
    }

    override fun isEnabled(): Boolean {
        return enabled
    }

    override fun getChannelName(): String {
        return "Forms"
    }

}
