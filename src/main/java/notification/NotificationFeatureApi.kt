/*
 * Declares the notification feature's contract and exposes a lookup that returns the
 * implementation registered under FEATURE_NAME.
 */
package notification

import android.content.Context
import android.content.Intent
import app.module2.AppModuleHolder
import app.module2.FeatureModule
import app.timing.TimeRangeListener

interface NotificationFeatureApi {
    fun handleIntent(context: Context, intent: Intent)
    fun getNotificationSettings(context: Context): TimeRangeListener
    companion object{
        const val FEATURE_NAME = "NotificationFeatureApi"
        /**
         * Throws when no app module is set or the registered feature isn't a
         * NotificationFeatureApi.
         */
        val api: NotificationFeatureApi
            get() = AppModuleHolder.getAppModule()!!.getFeature<FeatureModule>(FEATURE_NAME) as NotificationFeatureApi
    }
}
