/*
 * Chooses the launch target for evaluation inbox notifications from the payload's inboxPath and
 * keeps that choice in renreTia between calls. createPendingIntent must run first: it sets the
 * flag and then calls createIntent, which reads it. NotificationRouter builds fresh configs when
 * constructed, so a direct createIntent on a new router sees false and opens NotificationActivity.
 * NotificationHandler.handleIntent takes that path.
 */
package app.notification2

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import workflow.WorkflowFeatureApi
import jumpforward.feature.notification.api.data.JFNotificationEssential
import jumpforward.feature.notification.views.NotificationActivity
import notification2.NotificationPayload

/**
 * NotificationRouter uses this class for type "10". It opens workflow details for "RenreTia"
 * paths and NotificationActivity otherwise.
 */
class EvaluationInboxNotificationConfig: NotificationConfig() {

    private val enabled: Boolean = true

    // Set in createPendingIntent, read by createIntent
    private var renreTia: Boolean = false

    override fun createFragment(essential: JFNotificationEssential): Fragment {
        // The fragment always lists the inbox filtered to items assigned to the user, whatever the
        // essential holds.
        return WorkflowFeatureApi.workflowFeatureApi.createEvaluationInboxFragment(
            WorkflowFeatureApi.WorkflowStatus.AssignedToMe)
    }

    override fun createIntent(
        context: Context,
        entity: NotificationPayload,
        sameUser: Boolean): Intent {
        if(renreTia) {
            // A missing iid, nid or sid each becomes -1 before being passed on.
            return WorkflowFeatureApi.workflowFeatureApi.createWorkflowDetailsIntent(
                context,
                entity.iid?.toLong() ?: -1,
                entity.nid?.toLong() ?: -1,
                entity.sid?.toInt() ?: -1,
                true)
        } else {
            val intent = Intent(context, NotificationActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("type", "10")
                putExtra("essential", entity.toNotificationEssential(sameUser))
            }
            return intent
        }
    }

    override fun createPendingIntent(
        context: Context,
        entity: NotificationPayload,
        sameUser: Boolean
    ): PendingIntent {
        // The comparison ignores case, so "renretia" also matches; a null inboxPath gives false.
        renreTia = entity.inboxPath?.equals("RenreTia", ignoreCase = true) ?: false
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
        return "Evaluation Inbox"
    }


}
