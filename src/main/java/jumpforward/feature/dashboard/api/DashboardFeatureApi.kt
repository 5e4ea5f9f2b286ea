/*
 * Declares the dashboard contract and a static lookup that finds the registered module by
 * MODULE_ID and casts it to this interface.
 */
package jumpforward.feature.dashboard.api

import android.content.Context
import com.pelvivio.android.module.FeatureModule
import com.pelvivio.android.module.ModuleContext
import jumpforward.foundation.resources.data.NavDrawerEnum

interface DashboardFeatureApi {

    var countOfUnreadMessages: Int

    fun goToMenu(context: Context, navItem: NavDrawerEnum): Boolean

    fun startMainActivity(context: Context, flags: Int? = null)

    companion object {

        const val MODULE_ID = "DashboardFeatureApi"

        fun getApi(): DashboardFeatureApi {
            // Throws if appModule() returns null, or if the lookup result is null or not a
            // DashboardFeatureApi.
            return ModuleContext.appModule()!!.getFeatureModule<FeatureModule>(MODULE_ID) as DashboardFeatureApi
        }
    }
}
