package app.ixlevex

import androidx.fragment.app.Fragment
import app.module2.AppModuleHolder
import app.module2.FeatureModule

interface IxleVexFeatureApi {
    fun getFragment(): Fragment

    companion object {
        const val FEATURE_NAME = "IxleVexFeatureApi"

        /**
         * Throws if no app module has been set, or if the feature registered under FEATURE_NAME is
         * not a IxleVexFeatureApi.
         */
        fun getApi() : IxleVexFeatureApi {
            val appModule = AppModuleHolder.getAppModule()!!
            return appModule.getFeature<FeatureModule>(FEATURE_NAME) as IxleVexFeatureApi
        }
    }
}
