package app.dashboard

import android.content.Context

import app.form.MenuItemType
import app.module2.AppModuleHolder

interface DashboardFeatureApi {

    fun getDefaultTab():Int

   fun setDefaultTab(tab:Int)
    fun startMainActivity(context: Context, tab:Int? = null)

    fun canHandleMenuItem(context: Context, type : MenuItemType): Boolean

    fun openDashboardHome(context: Context)
    companion object {
        const val API_NAME = "DashboardFeatureApi"

        fun getApi() : DashboardFeatureApi {
            // Fails when appModule is unset or the stored feature is not a DashboardFeatureApi.
            val module = AppModuleHolder.appModule!!
            return module.getFeature(API_NAME) as DashboardFeatureApi
        }
    }
}
