package app.ixlevex

import androidx.fragment.app.Fragment
import app.module2.AppModuleHolder

interface IxleVexFeatureApi {
    fun getFragment(): Fragment

    companion object {
        const val FEATURE_NAME = "IxleVexFeatureApi"

        /**
         * Throws if no app module has been set, or if the feature registered under FEATURE_NAME is
         * not a IxleVexFeatureApi.
         */
        fun getApi() : IxleVexFeatureApi {
            val appModule = AppModuleHolder.appModule!!
            return appModule.getFeature(FEATURE_NAME) as IxleVexFeatureApi
        }
    }
}
