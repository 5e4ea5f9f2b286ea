/*
 * Checks that a stored session is still valid before finishing sign-in. If the local verification
 * timestamp is recent by DateTimeUtility.isGreaterThanHour, the network is skipped. Otherwise the
 * server re-verifies the session hash and login session. A valid response refreshes the stored
 * user data. A denial clears GlobalAppData.
 */
package jumpforward.feature.signin.manager

import active.jfapplicationdata.GlobalAppData

import android.content.Context

import jumpforward.feature.signin.R
import jumpforward.feature.signin.api.data.SignInEntities
import jumpforward.feature.signin.network.AccountNetworkHelper
import jumpforward.foundation.network.helper.CompletionHandler
import jumpforward.foundation.resources.utils.DateTimeUtility

import org.apache.commons.lang3.StringUtils

class VerifyUserHelper(
    private val context: Context,
    private val networkHelper: AccountNetworkHelper,
    internal val accountManager: AccountManager
) {
    /**
     * The Boolean is true only when the server denied access and the app data was wiped. The Int
     * is an error string resource id, or null when sign-in went ahead.
     */
    fun verifyUser(completion: (Boolean, Int?) -> Unit) {
        if (verifyUserLocally()) {
            accountManager.handleSignIn()
            completion(false, null)
        } else
            verifyUserRemotely(completion)
    }

    private fun verifyUserLocally(): Boolean {
        // A null, empty or whitespace timestamp counts as never verified and forces a remote
        // check. So does the literal marker "EMPTY_STRING".
        if (!StringUtils.isEmpty(GlobalAppData.getUserVerify()?.lastVerifiedDate) &&
            !StringUtils.isWhitespace(GlobalAppData.getUserVerify()?.lastVerifiedDate) &&
            GlobalAppData.getUserVerify()?.lastVerifiedDate != "EMPTY_STRING") {
            return !DateTimeUtility.isGreaterThanHour(GlobalAppData.getUserVerify()?.lastVerifiedDate)
        }
        return false
    }

    private fun verifyUserRemotely(completion: (Boolean, Int?) -> Unit) {
        networkHelper.verifyUser(context, GlobalAppData.getSessionHashKey(),
            GlobalAppData.getLoginSession(), object : CompletionHandler<SignInEntities.PasswordVerificationResponse> {
                override fun onHandle(e: Exception?, models: SignInEntities.PasswordVerificationResponse?) {
                    // A transport error or a missing body reports a generic error and leaves the
                    // stored data untouched.
                    if (e != null || models == null)
                        completion(false, R.string.error_verifying_user)
                    else {
                        models.successInfo?.let {
                            if (!it.success) {
                                GlobalAppData.clean()
                                completion(true, R.string.error_verifying_user_denied_access)
                                return
                            }
                        }

                        // This point is reached when successInfo is absent or reports success.
                        // Even then, a response without data is treated as an error.
                        models.data?.let {
                            accountManager.updateUserData(models)
                            accountManager.handleSignIn()
                            completion(false, null)
                        } ?: kotlin.run { completion(false, R.string.error_verifying_user) }
                    }
                }
            })
    }
}
