package jumpforward.feature.notification.manager

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import jumpforward.feature.notification.api.data.JFNotificationEssential
import jumpforward.feature.notification.data.JFNotificationEntity

class JFNotificationConfiguration {

    var config: BaseNotificationConfig
    /**
     * Built per instance, so every JFNotificationConfiguration holds its own set of config
     * objects. Property initializers run before the constructor body, so the map is ready there.
     */
    private val configurationsMap: HashMap<String, Any> = createConfigurationsMap()

    constructor(notificationType: String) {
        // A type code missing from the map yields null, and the cast to the non-null type then
        // throws.
        this.config = configurationsMap[notificationType] as BaseNotificationConfig
    }

    fun isAlertInForeground() = config.getAlertInForeground()

    fun createPendingIntent(context: Context, entity: JFNotificationEntity, isInCurrentSport: Boolean = false): PendingIntent? {
        return config.createPendingIntent(context, entity, isInCurrentSport)
    }

    fun createIntent(context: Context, entity: JFNotificationEntity, isInCurrentSport: Boolean = false): Intent? {
        return config.createIntent(context, entity, isInCurrentSport)
    }

    fun createFragmentFromEssential(essential: JFNotificationEssential) : Fragment? {
        return config.createFragment(essential)
    }

    fun getTitle() : String {
        return config.getTitle()
    }

    // Maps the notification type code sent with the message to its configuration
    private fun createConfigurationsMap() : HashMap<String, Any> {
        // Several codes share one config class. Codes "0" and "1" use the base behaviour.
        return hashMapOf(
            "0" to BaseNotificationConfig(),
            "1" to BaseNotificationConfig(),
            "2" to DordeTraNotificationConfigForEventWindow(),
            "3" to DordeTraNotificationConfigForEventWindow(),
            "4" to DordeTraNotificationConfigForGuest(),
            "5" to DordeTraNotificationConfigForGuest(),
            "6" to CalendarNotificationConfig(),
            "7" to FormNotificationConfig(),
            "8" to CalendarNotificationConfig(),
            "9" to FenneVioNotificationConfig(),
            "10" to WorkflowNotificationConfig()
        )
    }
}
