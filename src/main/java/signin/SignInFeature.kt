/*
 * Provides sign-in as a feature module registered under the name SignInFeatureApi. prepare,
 * checkSignIn and isSignedIn each build a new AccountSessionManager from the context's
 * notification settings, so nothing is kept between calls.
 */
package signin

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.account.network.AccountApi
import app.module2.FeatureModule
import app.protocol.AccountSessionManager
import app.protocol.SignInManager
import app.signin.SignInFeatureApi
import jumpforward.feature.signin.views.SignInActivity
import notification.NotificationFeatureApi

open class SignInFeature: FeatureModule("SignInFeatureApi"), SignInFeatureApi {
    override fun prepare(context: Context) {
        val settings = NotificationFeatureApi.api.getNotificationSettings(context)
        val session = AccountSessionManager(settings)
        session.refreshDeviceToken()
    }

    override fun checkSignIn(context: Context, completion: (Boolean, Int?) -> Unit) {
        val settings = NotificationFeatureApi.api.getNotificationSettings(context)
        val session = AccountSessionManager(settings)
        // The completion is handed straight to checkAccountVerification, which supplies its
        // Boolean and optional Int.
        SignInManager(context, AccountApi(), session).checkAccountVerification(completion)
    }

    override fun launchSignIn(activity: Activity) {
        val intent = Intent(activity, SignInActivity::class.java)
        // NEW_TASK lets the activity start outside the caller's task, and CLEAR_TOP closes
        // activities above an existing SignInActivity instead of stacking another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        activity.startActivity(intent)
    }

    override fun isSignedIn(context: Context): Boolean {
        val settings = NotificationFeatureApi.api.getNotificationSettings(context)
        val session = AccountSessionManager(settings)
        return session.needsSetup()
    }
}
