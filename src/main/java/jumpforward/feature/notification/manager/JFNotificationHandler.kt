/*
 * Handles notifications at two points. When a push message arrives, it builds a system
 * notification whose tap target comes from the type's configuration. When an intent with the
 * expected action reaches it, it opens the configured screen directly. In both paths the message
 * type code selects a JFNotificationConfiguration. The payload's sport id is compared with the
 * app's current sport to set the in-current-sport flag passed on to that configuration.
 */
package jumpforward.feature.notification.manager

import active.jfapplicationdata.GlobalAppData

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.google.firebase.messaging.RemoteMessage

import jumpforward.feature.notification.R
import notification2.NotificationPayload

class JFNotificationHandler(val mContext: Context) {

    fun handleNotification(remoteMessage: RemoteMessage) {
        // Messages whose data has no type code are dropped before any payload is built.
        if (remoteMessage.data["type"] == null) return

        val notification = createNotification(NotificationPayload(remoteMessage))

        sendNotification(notification)
    }

    fun handleNotification(intent : Intent) {

        if (!isValidNotificationIntent(intent)) return

        val data = intent.extras ?: return

        val notificationType = data.getString("type") ?: return
        val configuration = JFNotificationConfiguration(notificationType)
        val entity = NotificationPayload(data)
        showPopupActivity(configuration, entity, isInCurrentSport(entity.sportId))
    }

    private fun createNotification(entity: NotificationPayload): Notification? {

        // A message with neither title nor body produces no notification, while one with only one
        // of the two is still shown.
        if (entity.title == null && entity.body == null) return null

        val configuration = JFNotificationConfiguration(entity.type!!)

        if(!configuration.isAlertInForeground())
            return null

        val builder = getDefaultNotificationBuilder(entity)

        val pendingIntent = configuration.createPendingIntent(mContext, entity, isInCurrentSport(entity.sportId))

        if (pendingIntent != null) {
            builder.setContentIntent(pendingIntent)
        }

        return builder.build()
    }

    private fun getDefaultNotificationBuilder(entity: NotificationPayload): NotificationCompat.Builder {
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        return NotificationCompat.Builder(mContext, mContext.getString(R.string.channel_id))
                .setContentTitle(entity.title)
                .setContentText(entity.body)
                .setSmallIcon(R.drawable.ic_jf_logo)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setPriority(NotificationCompat.PRIORITY_MAX)
    }

    private fun sendNotification(notification: Notification?) {
        if(notification != null) {
            val notificationManager = NotificationManagerCompat.from(mContext)
            // Because the id is always 0, each posted notification replaces the one from this
            // handler that is still showing.
            notificationManager.notify(0, notification)
        }
    }

    private fun isValidNotificationIntent(intent: Intent) : Boolean{
        return(intent.action != null && intent.action!!.equals("com.vallelor.college.notification.action.DEFAULT" , ignoreCase = true))
    }

    private fun isInCurrentSport(sportId: Int?): Boolean {
        // A payload without a sport id never counts as belonging to the current sport.
        return if (sportId == null) false else (GlobalAppData.getSportId() == sportId)
    }

    private fun showPopupActivity(configuration: JFNotificationConfiguration, entity: NotificationPayload, isInCurrentSport: Boolean = false) {
        // If the configuration yields no intent, nothing is opened.
        val intent = configuration.createIntent(mContext, entity, isInCurrentSport)
        if (intent != null) {
            mContext.startActivity(intent)
        }
    }
}
