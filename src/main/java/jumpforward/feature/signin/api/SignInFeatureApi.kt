/*
 * Contract for the sign-in feature, looked up at runtime in the app's module registry under
 * MODULE_ID.
 */
package jumpforward.feature.signin.api

import android.app.Activity
import android.content.Context
import com.pelvivio.android.module.FeatureModule
import com.pelvivio.android.module.ModuleContext

interface SignInFeatureApi {

    fun isChangePasswordDisabled(context: Context): Boolean

    fun start(activity: Activity)

    fun handleSignOut(context: Context)

    fun verifyUser(context: Context, completion: (mustResetPassword: Boolean, userType: Int) -> Unit)

    companion object {

        const val MODULE_ID = "SignInFeatureApi"

        fun getApi(): SignInFeatureApi {
            // The !! throws when no app module is set, and the cast throws if that ID maps to
            // another type.
            return ModuleContext.appModule()!!.getFeatureModule<FeatureModule>(MODULE_ID) as SignInFeatureApi
        }
    }

}
