/*
 * Turns incoming Firebase messages into system notifications and reopens their targets when a
 * notification intent comes back. onMessageReceived builds a NotificationPayload, gets the
 * per-type config from a NotificationRouter and posts the result. handleIntent rebuilds the
 * payload from intent extras and starts the router's intent directly. Both paths compare the
 * payload's sportId with SessionStore to mark the same user.
 */
package app.notification2

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import com.google.firebase.messaging.RemoteMessage
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import jumpforward.feature.notification.R
import notification2.NotificationPayload
import session.SessionStore

class NotificationHandler(private val context: Context) {

    private fun buildNotification(
        entity: NotificationPayload
    ): Notification? {
        // A notification needs at least a title or a body; it is skipped only when both are null.
        if(entity.title == null
            && entity.body == null) {
            return null
        }
        // onMessageReceived only gets here when the message data has a "type". An unknown type
        // gets the disabled base config, so it is dropped below.
        val type = entity.type!!
        val router = NotificationRouter(type)
        if(!router.isEnabled()) {
            return null
        }
        val builder = createBuilder(entity)
        // A null PendingIntent, as the base config returns, leaves the notification with no tap
        // action.
        router.createPendingIntent(context, entity,
            isCurrentUser(entity.sportId)
        )?.let {
            builder.setContentIntent(it)
        }
        return builder.build()
    }

    private fun createBuilder(entity: NotificationPayload): NotificationCompat.Builder {
        val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val builder = NotificationCompat.Builder(context, context.getString(R.string.channel_id))
            .setContentTitle(entity.title)
            .setContentText(entity.body)
            .setSmallIcon(R.drawable.ic_jf_logo)
            .setAutoCancel(true)
            .setSound(uri)
            // maximum priority
            .setPriority(2)
        return builder
    }

    private fun isCurrentUser(sportId: Int?): Boolean {
        // A null sportId counts as a different user.
        return sportId != null && SessionStore.getSportId() == sportId
    }

    private fun isDefaultAction(
        intent: Intent?
    ): Boolean {
        return intent?.action?.equals("com.vallelor.college.notification.action.DEFAULT", true)
            ?: false
    }

    private fun showNotification(
        notification: Notification?
    ) {
        notification?.let {
            // The fixed id 0 means each new notification replaces the one shown before instead of
            // stacking.
            NotificationManagerCompat.from(context).notify(
                0,
                it
            )
        }
    }

    private fun launchActivity(
        router: NotificationRouter,
        entity: NotificationPayload,
        sameUser: Boolean
    ) {
        router.createIntent(context, entity, sameUser)?.let {
            context.startActivity(it)
        }
    }

    fun getContext(): Context {
        return context
    }

    fun handleIntent(intent: Intent) {
        // Only intents with the default action, compared ignoring case, are handled; a null intent
        // or action gives false.
        if(!isDefaultAction(intent)) return
        val bundle = intent.extras ?: return
        val type = bundle.getString("type") ?: return
        val router = NotificationRouter(type)
        val entity = NotificationPayload(bundle)

        launchActivity(router, entity, isCurrentUser(entity.sportId))
    }

    fun onMessageReceived(remoteMessage: RemoteMessage) {

        if (remoteMessage.data["type"] == null) return

        val entity = NotificationPayload(remoteMessage)

        showNotification(buildNotification(entity))
    }

}
