/*
 * Registers as a feature module under the simple name of SignInFeatureApi and implements that API.
 * It launches the sign-in screen and passes account checks and sign-out to AccountManager and
 * SignInManager. Each call builds a new AccountManager from the notification settings read for
 * that context, so nothing is kept between calls.
 */
package jumpforward.feature.signin

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.pelvivio.android.module.FeatureModule

import notification.NotificationFeatureApi
import jumpforward.feature.signin.api.SignInFeatureApi
import jumpforward.feature.signin.manager.AccountManager
import jumpforward.feature.signin.manager.SignInManager
import jumpforward.feature.signin.network.AccountNetworkHelper
import jumpforward.feature.signin.views.SignInActivity

open class SignInFeature: FeatureModule(SignInFeatureApi::class.java.simpleName), SignInFeatureApi {

    override fun start(activity: Activity) {
        val intent = Intent(activity, SignInActivity::class.java)
        // Assigning flags replaces any earlier ones, and addFlags then ORs in NEW_TASK. The intent
        // ends up with exactly these two flags.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        activity.startActivity(intent)
    }

    override fun isChangePasswordDisabled(context: Context): Boolean {

        val accountManager = AccountManager(NotificationFeatureApi.api.getNotificationSettings(context))
        return accountManager.isChangePasswordDisabled()

    }

    override fun verifyUser(context: Context, completion: (isUserVerified: Boolean, statusCode: Int) -> Unit) {
        val accountManager = AccountManager(NotificationFeatureApi.api.getNotificationSettings(context))

        // A null status code reaches the caller as 0, so the completion always gets an Int.
        SignInManager(context, AccountNetworkHelper(), accountManager).verifyUser { isUserVerified, statusCode ->
            completion(isUserVerified, statusCode ?: 0)
        }
    }

    override fun handleSignOut(context: Context) {
        val accountManager = AccountManager(NotificationFeatureApi.api.getNotificationSettings(context))

        accountManager.handleSignOut()
    }

}
