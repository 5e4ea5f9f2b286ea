/*
 * Implements the dashboard contract under the API's module id, keeps an unread message counter,
 * and launches or drives MainActivity; callers reach it through DashboardFeatureApi.getApi().
 */
package jumpforward.feature.dashboard

import android.content.Context
import android.content.Intent
import com.pelvivio.android.module.FeatureModule
import jumpforward.feature.dashboard.api.DashboardFeatureApi
import jumpforward.feature.dashboard.views.MainActivity
import jumpforward.foundation.resources.data.NavDrawerEnum

class DashboardFeature : FeatureModule(DashboardFeatureApi.MODULE_ID), DashboardFeatureApi {

    override var countOfUnreadMessages = 0

    override fun startMainActivity(context: Context, flags: Int?) {
        val intent = Intent(context, MainActivity::class.java)
        // A non-null value replaces the intent's flags rather than adding to them.
        flags?.let {
            intent.flags = it
        }
        context.startActivity(intent)
    }

    override fun goToMenu(context: Context, navItem: NavDrawerEnum): Boolean {
        // Navigation only happens when the context is itself a MainActivity; otherwise false tells
        // the caller nothing was done.
        if (context is MainActivity) {
            context.goToMenu(navItem)
            return true
        }
        return false
    }
}
