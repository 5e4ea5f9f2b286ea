/*
 * Declares the dashboard feature's contract: launching the main activity, optionally on a given
 * tab, menu navigation, and selected-tab and unread-count state. getApi resolves the
 * implementation by API_NAME from the app module.
 */
package app.dashboard

import android.content.Context

import app.form.MenuItemType
import app.module2.AppModuleHolder
import app.module2.FeatureModule

interface DashboardFeatureApi {

    var selectedTab: Int
    fun startMainActivity(context: Context, tab:Int? = null)

    fun navigate(context: Context, navItem: MenuItemType): Boolean

    fun initialize(context: Context)

    /** The count of unread chat messages that the drawer's Messages entry shows. */
    var unreadCount: Int

    fun onChatDataChanged(count: Int)
    companion object {
        const val API_NAME = "DashboardFeatureApi"

        fun getApi() : DashboardFeatureApi {
            val module = AppModuleHolder.getAppModule()!!
            return module.getFeature<FeatureModule>(API_NAME) as DashboardFeatureApi
        }
    }
}
