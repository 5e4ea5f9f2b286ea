/*
 * Registers the dashboard as a feature module under the key "DashboardFeatureApi" and implements
 * that interface. It keeps the selected tab and the unread chat count in plain mutable fields,
 * checks messenger availability on initialize, and launches or drives MainActivity.
 */
package app.dashboard.feature

import android.content.Context
import android.content.Intent
import app.dashboard.DashboardFeatureApi
import app.form.MenuItemType
import app.messenger.MessengerAvailability
import app.module2.FeatureModule
import jumpforward.feature.dashboard.views.MainActivity

internal class DashboardFeature : FeatureModule("DashboardFeatureApi"), DashboardFeatureApi {

    override var selectedTab: Int = 0

    override var unreadCount: Int = 0

    override fun onChatDataChanged(count: Int) {
        unreadCount = count
    }

    override fun initialize(context: Context) {
        MessengerAvailability.checkAvailability(context)
    }

    override fun startMainActivity(context: Context, flags: Int?) {
        val intent: Intent = Intent(context, MainActivity::class.java)
        // The intent's flags are replaced only when flags are given; a null leaves the Intent's
        // defaults in place.
        flags?.also {
            intent.flags = it
        }
        context.startActivity(intent)
    }

    override fun navigate(context: Context, navItem: MenuItemType): Boolean {
        // Navigation works only when the given context is itself a MainActivity; any other
        // context, such as the application context, does nothing and returns false.
        return when (val activity = context) {
            is MainActivity -> {
                activity.selectMenuItem(navItem)
                true
            }
            else -> false
        }
    }
}
