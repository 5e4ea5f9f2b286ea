/*
 * Picks the notification behaviour for one message type code and forwards every request to it. The
 * constructor looks the code up in a freshly built table of configuration objects. Each method
 * afterwards only delegates to the chosen object, so callers build one instance per incoming
 * message and use it straight away.
 */
package jumpforward.feature.notification.manager

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment
import app.notification2.CalendarNotificationConfig
import app.notification2.DordeTraAltNotificationConfig
import app.notification2.DordeTraNotificationConfig
import app.notification2.FormsNotificationConfig
import app.notification2.NotificationConfig

import jumpforward.feature.notification.api.data.JFNotificationEssential
import notification2.NotificationPayload

class JFNotificationConfiguration {

    var config: NotificationConfig
    /**
     * Kotlin runs this initializer before the secondary constructor body, so the table is already
     * filled when the constructor reads it. Each instance builds its own set of configuration
     * objects.
     */
    private val configurationsMap: HashMap<String, Any> = createConfigurationsMap()

    constructor(notificationType: String) {
        // A type code missing from the map falls back to the base configuration.
        this.config = configurationsMap[notificationType] as? NotificationConfig ?: NotificationConfig()
    }

    fun isAlertInForeground() = config.isEnabled()

    fun createPendingIntent(context: Context, entity: NotificationPayload, isInCurrentSport: Boolean = false): PendingIntent? {
        return config.createPendingIntent(context, entity, isInCurrentSport)
    }

    fun createIntent(context: Context, entity: NotificationPayload, isInCurrentSport: Boolean = false): Intent? {
        return config.createIntent(context, entity, isInCurrentSport)
    }

    fun createFragmentFromEssential(essential: JFNotificationEssential) : Fragment? {
        return config.createFragment(essential)
    }

    fun getTitle() : String {
        return config.getChannelName()
    }

    // Maps the notification type code sent with the message to its configuration
    private fun createConfigurationsMap() : HashMap<String, Any> {
        // Codes that share a class still get separate instances. For example, "9" yields a
        // FenneVioNotificationConfig and "10" a WorkflowNotificationConfig, while a code such as
        // "11" is absent and ends up with the base class.
        return hashMapOf(
            "0" to NotificationConfig(),
            "1" to NotificationConfig(),
            "2" to DordeTraNotificationConfig(),
            "3" to DordeTraNotificationConfig(),
            "4" to DordeTraAltNotificationConfig(),
            "5" to DordeTraAltNotificationConfig(),
            "6" to CalendarNotificationConfig(),
            "7" to FormsNotificationConfig(),
            "8" to CalendarNotificationConfig(),
            "9" to FenneVioNotificationConfig(),
            "10" to WorkflowNotificationConfig()
        )
    }
}
