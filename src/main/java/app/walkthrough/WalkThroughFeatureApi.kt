/*
 * Declares the walkthrough launch contract and a lookup for its registered implementation.
 */
package app.walkthrough

import android.app.Activity
import app.module2.AppModuleHolder
import app.module2.FeatureModule

interface WalkThroughFeatureApi {
    fun startWalkThrough(activity: Activity)
    companion object {
        internal const val NAME = "WalkThroughFeatureApi"

        // Throws if no app module is set or the feature under NAME isn't this interface.
        fun getApi(): WalkThroughFeatureApi {
            return AppModuleHolder.getAppModule()!!.getFeature<FeatureModule>(NAME) as WalkThroughFeatureApi
        }
    }
}
