/*
 * Sends a new password through AccountApi.changePassword. It uses an account name, reset token and
 * session id that the caller must first set on the public fields; any of them still null throws
 * NullPointerException through !!. The callback gets success or a mapped or server error message;
 * on network failure it gets the default message plus a resource id.
 */
package app.protocol

import android.content.Context
import app.account.network.AccountApi
import app.download.ResponseCallback
import app.sports.api.SportsApi.InstitutionResponse
import jumpforward.feature.signin.R

class PasswordResetHandler(
    private val context: Context,
    private val networkHelper: AccountApi
) {
    var sessionId: Int? = null
    var accountName: String? = null
    var resetToken: String? = null

    fun resetPassword(password: String, result: (Boolean, String?, Int?) -> Unit) {
        networkHelper.changePassword(
            context,
            accountName!!,
            resetToken!!,
            password,
            sessionId!!,
            object : ResponseCallback<InstitutionResponse> {
                override fun onResponse(e: Exception?, response: InstitutionResponse?) {
                    var errorMessage: String? = context.getString(R.string.reset_password_failed)
                    if (e == null && response != null) {
                        response.successInfo?.let { info ->
                            if (info.isSuccess) {
                                result(true, null, null)
                                // Leaves onResponse, so the failure callback below is skipped.
                                return
                            } else {
                                // Same mapping as AuthFlowHandler.resetPassword: 6080 and 6090 use
                                // local strings, other codes the server message.
                                errorMessage = when (info.returnCode) {
                                    6080 -> context.getString(R.string.empty_password)
                                    6090 -> context.getString(R.string.reset_password_failed)
                                    else -> info.message
                                }
                            }
                        }
                        result(false, errorMessage, null)
                    } else {
                        result(false, errorMessage, R.string.error_resetting_password)
                    }
                }
            }
        )
    }
}
