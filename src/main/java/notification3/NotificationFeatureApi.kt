package notification3

import android.content.Context
import android.content.Intent
import app.module2.FeatureModule
import app.notification2.DeviceTokenRegistrar
import app.notification2.NotificationHandler
import app.timing.TimeRangeListener
import notification.NotificationFeatureApi as NotificationApi

/**
 * The push feature as the app module registers it: notification taps go to NotificationHandler,
 * and the device token is registered and unregistered through DeviceTokenRegistrar.
 */
class NotificationFeatureApi : FeatureModule(NotificationApi.FEATURE_NAME), NotificationApi {

    override fun handleIntent(context: Context, intent: Intent) {
        NotificationHandler(context).handleIntent(intent)
    }

    override fun getNotificationSettings(context: Context): TimeRangeListener {
        return DeviceTokenRegistrar(context)
    }
}
