/*
 * Declares a setting feature's fragments and navigation calls, plus a companion lookup that
 * returns the implementation registered under FEATURE_NAME.
 */
package app.config2

import androidx.fragment.app.Fragment
import app.module2.AppModuleHolder

interface SettingFeatureApi {

    val profileFragment: Fragment
    val secondaryFragment: Fragment

    fun navigateTo(page: Fragment)
    fun createFragment(): Fragment
    fun canNavigateTo(page: Fragment): Boolean

    companion object FeatureApiProvider {
        const val FEATURE_NAME = "SettingFeatureApi"

        fun getFeatureApi(): SettingFeatureApi {
            // Throws if the holder has no app module, and the cast fails if the feature found
            // under FEATURE_NAME is not a SettingFeatureApi.
            return AppModuleHolder.getAppModule()!!.getFeature<app.module2.FeatureModule>(
                FEATURE_NAME
            ) as SettingFeatureApi
        }
    }
}
