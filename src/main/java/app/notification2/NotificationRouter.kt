/*
 * Maps a notification type string to its NotificationConfig and forwards fragment, intent,
 * PendingIntent, channel and enabled queries to it. Each router builds its own map of new config
 * instances when constructed, so state held by a config lives only as long as that router.
 * EvaluationInboxNotificationConfig's flag is one such state. setConfig can swap the target
 * afterwards.
 */
package app.notification2

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import jumpforward.feature.notification.api.data.JFNotificationEssential
import notification2.NotificationPayload

class NotificationRouter(notificationType: String) {

    /**
     * Must be initialised before config, which reads it; Kotlin runs property initialisers in
     * declaration order.
     */
    private val configs = createConfigs()

    /**
     * A type missing from the map falls back to the disabled base config, so it is dropped.
     */
    private var config: NotificationConfig =
        configs[notificationType] as? NotificationConfig ?: NotificationConfig()

    private fun createConfigs(): HashMap<String, Any> {
        // Types "0" and "1" map to the disabled base config. The values are typed Any and are
        // narrowed by the safe cast when config is chosen.
        return hashMapOf<String, Any>().apply {
            put("0", NotificationConfig())
            put("1", NotificationConfig())
            put("2", DordeTraNotificationConfig())
            put("3", DordeTraNotificationConfig())
            put("4", DordeTraAltNotificationConfig())
            put("5", DordeTraAltNotificationConfig())
            put("6", CalendarNotificationConfig())
            put("7", FormsNotificationConfig())
            put("8", CalendarNotificationConfig())
            put("9", ExternalNotificationConfig())
            put("10", EvaluationInboxNotificationConfig())
        }
    }

    fun createFragment(
        essential: JFNotificationEssential
    ): Fragment? {
        return config.createFragment(essential)
    }

    fun createIntent(
        context: Context,
        entity: NotificationPayload,
        sameUser: Boolean
    ): Intent? {
        return config.createIntent(context, entity, sameUser)
    }

    fun createPendingIntent(
        context: Context,
        entity: NotificationPayload,
        sameUser: Boolean
    ): PendingIntent? {
        return config.createPendingIntent(context, entity, sameUser)
    }

    fun getConfig(): NotificationConfig {
        return config
    }

    fun getChannelName(): String {
        return config.getChannelName()
    }

    fun isEnabled(): Boolean {
        return config.isEnabled()
    }

    fun setConfig(config: NotificationConfig) {
        this.config = config
    }

}
