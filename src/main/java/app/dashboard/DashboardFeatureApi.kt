package app.dashboard

import android.content.Context

import app.form.MenuItemType
import app.module2.AppModuleHolder
import app.module2.FeatureModule

interface DashboardFeatureApi {

    var selectedTab: Int

    fun startMainActivity(context: Context, flags:Int? = null)

    fun navigate(context: Context, navItem : MenuItemType): Boolean

    fun openDashboardHome(context: Context)
    companion object {
        const val API_NAME = "DashboardFeatureApi"

        fun getApi() : DashboardFeatureApi {
            // Fails when appModule is unset or the stored feature is not a DashboardFeatureApi.
            val module = AppModuleHolder.getAppModule()!!
            return module.getFeature<FeatureModule>(API_NAME) as DashboardFeatureApi
        }
    }
}
