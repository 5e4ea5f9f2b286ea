package app.signin

import android.app.Activity
import android.content.Context
import app.module2.AppModuleHolder
import app.module2.FeatureModule

/**
 * Entry point to the *sign in feature module*. Clients reference only this interface and not
 * the code of the sign in feature module.
 */
interface SignInFeatureApi {
    /**
     * Indicates if the user has already signed in.
     */
    fun isSignedIn(context: Context): Boolean

    fun prepare(context: Context)

    /**
     * Checks the status of sign in and returns the result by invoking the `responseFun`.
     */
    fun checkSignIn(context: Context, responseFun: (Boolean, Int?) -> Unit)

    /**
     * Launches the sign in Activity.
     */
    fun launchSignIn(activity: Activity)

    companion object {
        /**
         * Returns the instance of this interface that the app module holds under [featureKey].
         */
        fun getFeature(): SignInFeatureApi {
            // Throws if appModule is not set yet, if nothing is registered under featureKey, or if
            // the registered object is not a SignInFeatureApi.
            val appModule = AppModuleHolder.getAppModule()!!
            val feature = appModule.getFeature<FeatureModule>(featureKey) as SignInFeatureApi
            return feature
        }

        /**
         * Key under which this feature is registered in the app module.
         */
        const val featureKey = "SignInFeatureApi"
    }
}
