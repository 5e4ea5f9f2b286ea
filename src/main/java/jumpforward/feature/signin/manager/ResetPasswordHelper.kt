/*
 * Sends a mandatory password change to the server through AccountNetworkHelper. It uses the
 * session hash key, temporary password and sport id, which the caller must set on the public
 * fields first. The completion receives success, an error message, and for network failures a
 * string resource id. Known return codes map to string resources, and other codes pass the server
 * message.
 */
package jumpforward.feature.signin.manager

import android.content.Context
import jumpforward.feature.signin.R
import jumpforward.feature.signin.api.data.SignInEntities
import jumpforward.feature.signin.network.AccountNetworkHelper
import jumpforward.foundation.network.helper.CompletionHandler

class ResetPasswordHelper(
    private val context: Context,
    private val networkHelper: AccountNetworkHelper
) {
    var sessionHashKey: String? = null
    var temporaryPassword: String? = null
    var sportId: Int? = null

    fun resetPasswordMandatory(
        password: String,
        completion: (Boolean, String?, Int?) -> Unit
    ) {
        // Any of the three fields still null throws a NullPointerException here, before the
        // request is sent.
        networkHelper.resetPasswordMandatory(
            context,
            sessionHashKey!!,
            temporaryPassword!!,
            password,
            sportId!!,
            object : CompletionHandler<SignInEntities.PasswordVerificationResponse> {
                override fun onHandle(e: Exception?, response: SignInEntities.PasswordVerificationResponse?) {
                    var errorMessage = context.getString(R.string.reset_password_failed)
                    if (e == null && response != null) {
                        response.successInfo?.let { successInfo ->
                            if (successInfo.success) {
                                completion(true, null, null)
                                return
                            } else {
                                errorMessage = when (successInfo.returnCode) {
                                    6080 -> context.getString(R.string.empty_password)
                                    6090 -> context.getString(R.string.reset_password_failed)
                                    else -> successInfo.message
                                }
                            }
                        }
                        completion(false, errorMessage, null)
                    } else {
                        // The default failure text is still passed alongside the resource id when
                        // the request itself fails.
                        completion(false, errorMessage, R.string.error_resetting_password)
                    }
                }
            })
    }
}
