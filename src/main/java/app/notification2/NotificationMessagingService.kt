package app.notification2

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * Receives the push messages and hands each to NotificationHandler, which shows it as a
 * notification.
 */
class NotificationMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        NotificationHandler(this).onMessageReceived(message)
    }
}
