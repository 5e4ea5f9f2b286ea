/*
 * Directs type "10" notifications to the evaluation inbox. A tap opens NotificationActivity with
 * the type code and the payload's essential record as extras, and createFragment supplies the
 * evaluation inbox fragment from that feature's API. Alerts are enabled and the channel title is
 * fixed.
 */
package jumpforward.feature.notification.manager

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment
import app.notification2.NotificationConfig

import jumpforward.feature.evaluationinbox.api.EvaluationInboxFeatureApi
import jumpforward.feature.notification.api.data.JFNotificationEssential
import notification2.NotificationPayload
import jumpforward.feature.notification.views.NotificationActivity

class WorkflowNotificationConfig :
        NotificationConfig() {

    private val alertInForeground = true

    override fun isEnabled() = alertInForeground

    override fun createPendingIntent(context: Context, entity: NotificationPayload, isInCurrentSport: Boolean): PendingIntent? {
        // Request code 0 and the same target give every workflow notification one PendingIntent
        // identity. FLAG_UPDATE_CURRENT therefore swaps in the newest extras, and FLAG_ONE_SHOT
        // lets it fire only once.
        return PendingIntent.getActivity(
            context, 0, createIntent(context, entity, isInCurrentSport),
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    override fun createIntent(context: Context, entity: NotificationPayload, isInCurrentSport: Boolean): Intent? {
        val intent = Intent(context, NotificationActivity::class.java)
        return intent.apply {
            // CLEAR_TOP removes any activities above an existing NotificationActivity in the task
            // instead of stacking another copy.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtra("type", "10")
            putExtra("essential",  entity.toNotificationEssential(isInCurrentSport))}
    }

    override fun createFragment(essential: JFNotificationEssential) : Fragment? {
        val api = EvaluationInboxFeatureApi.api
        return api.getEvaluationInboxFragment()
    }

    override fun getChannelName() =
            "Evaluation Inbox"
}
