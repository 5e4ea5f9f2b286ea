/*
 * Drives the forgot-password exchange with the server in four steps that must run in order.
 * verifyEmail stores the user id and login id, which sendVerificationCode and
 * validateForgotPasswordVerificationCode then use. The validation step stores the accepted code,
 * and resetPassword sends the login id with that code. Each step reports through its callback,
 * mapping known server return codes to string resources and otherwise passing the server message.
 * Calling a later step before an earlier one has stored its values throws a NullPointerException
 * from the !! operators.
 */
package jumpforward.feature.signin.manager

import android.content.Context
import jumpforward.feature.signin.R
import jumpforward.feature.signin.api.data.SignInEntities
import jumpforward.feature.signin.network.AccountNetworkHelper
import jumpforward.foundation.network.helper.CompletionHandler

class ForgotPasswordHelper(
    private val context: Context,
    private val networkHelper: AccountNetworkHelper,
    private val version: String
) {
    var contactSMSPhone: String? = null
    var sendVerificationCodeType: Int? = null
    /**
     * Counts failed server answers across verifyEmail and validateForgotPasswordVerificationCode
     * together; network errors do not increment it, and this class never resets it.
     */
    var countOfFailedAttempts = 0

    private var userId: Int? = null
    private var loginId: String? = null
    private var contactEmail: String? = null
    private var sendVerificationCode: String? = null

    /**
     * The callback arguments are success, the failure-limit flag, a message string, and a string
     * resource id for network failure. On success the last two carry the login type and the
     * forgot-password URL.
     */
    fun verifyEmail(email: String, result: (Boolean, Boolean, String?, Int?, Int?, String?) -> Unit) {
        networkHelper.verifyEmail(
            context, email, version,
            object : CompletionHandler<SignInEntities.GetForgotPasswordContactInfoResponse> {
                override fun onHandle(e: Exception?, response: SignInEntities.GetForgotPasswordContactInfoResponse?) {
                    // This default stays when successInfo is missing or when success is true
                    // without data, so such answers are also reported as failures.
                    var errorMessage = context.getString(R.string.email_username_is_required)
                        if (e == null && response != null) {
                            response.successInfo?.let { successInfo ->
                                if(successInfo.success) {
                                    response.data?.let { data ->
                                        userId = data.userId
                                        loginId = data.loginId
                                        contactEmail = data.contactEmail
                                        contactSMSPhone = data.contactSMSPhone
                                        result(true, false, null, null, data.loginType, data.forgotPasswordUrl)
                                        return
                                    }
                                }
                                else {
                                    errorMessage = when (successInfo.returnCode) {
                                        6010 -> context.getString(R.string.email_username_is_required)
                                        6030 -> context.getString(R.string.email_username_is_not_found)
                                        else -> successInfo.message
                                    }
                                }
                        }
                        // The post-increment compares the old count: with counts 0 to 3 the flag
                        // is false, so the fifth failure across both counting methods is the first
                        // to set it true.
                        result(false, countOfFailedAttempts++ > 3, errorMessage, null, null, null)
                        } else {
                        // Network errors pass no message but a resource id, leaving the caller to
                        // resolve the text.
                        result(false, false, null, R.string.network_is_offline, null, null)
                        }
                    }
            })
    }

    fun sendVerificationCode(sendType: Int, result: (Boolean, String?) -> Unit) {
        // userId and loginId must have been set by a successful verifyEmail.
        networkHelper.sendVerificationCode(
            context, userId!!, loginId!!, sendType, version,
            object : CompletionHandler<SignInEntities.SendForgotPasswordVerificationCodeResponse> {
                override fun onHandle(e: Exception?, response: SignInEntities.SendForgotPasswordVerificationCodeResponse?) {
                    if (e == null && response != null) {
                        var errorMessage = context.getString(R.string.verification_code_send_failed)
                        response.successInfo?.let { successInfo ->
                            if (successInfo.success) {
                                // The chosen channel is recorded only after the server accepts the
                                // send.
                                sendVerificationCodeType = sendType
                                result(true, null)
                                return
                            } else {
                                errorMessage = when (successInfo.returnCode) {
                                    6066 -> context.getString(R.string.verification_code_send_failed)
                                    else -> successInfo.message
                                }
                            }
                        }
                        result(false, errorMessage)
                    } else {
                        // Unlike verifyEmail, the offline text is resolved here and passed as the
                        // message.
                        result(false, context.getString(R.string.network_is_offline))
                    }
                }
            })
    }

    fun validateForgotPasswordVerificationCode(
        verificationCode: String,
        result: (Boolean, Boolean, String?, Int?) -> Unit
    ) {
        // Needs userId from a successful verifyEmail; the callback shape matches verifyEmail
        // without login type and URL.
        networkHelper.validateForgotPasswordVerificationCode(
            context, userId!!, verificationCode, version,
            object : CompletionHandler<SignInEntities.ValidateForgotPasswordVerificationCodeResponse> {
                override fun onHandle(
                    e: Exception?,
                    response: SignInEntities.ValidateForgotPasswordVerificationCodeResponse?
                ) {
                    var errorMessage = context.getString(R.string.invalid_verification_code)
                    if (e == null && response != null) {
                        response.successInfo?.let { successInfo ->
                            if (successInfo.success) {
                                // The accepted code is kept because resetPassword sends it along
                                // with the new password.
                                sendVerificationCode = verificationCode
                                result(true, false, null, null)
                                return
                            } else {
                                errorMessage = when (successInfo.returnCode) {
                                    6050 -> context.getString(R.string.empty_verify_code)
                                    6070 -> context.getString(R.string.invalid_verification_code)
                                    else -> successInfo.message
                                }
                            }
                        }
                        // Shares countOfFailedAttempts with verifyEmail, so failures in either
                        // step bring the flag closer.
                        result(false, countOfFailedAttempts++ > 3, errorMessage, null)
                    } else {
                        result(false, false, null, R.string.network_is_offline)
                    }
                }
            })
    }

    fun resetPassword(password: String, result: (Boolean, String?, Int?) -> Unit) {
        // Both loginId and the validated code must already be stored, otherwise !! throws before
        // any request is made.
        networkHelper.resetPassword(
            context, loginId!!, sendVerificationCode!!, password, version,
            object : CompletionHandler<SignInEntities.ResetPasswordResponse> {
                override fun onHandle(e: Exception?, response: SignInEntities.ResetPasswordResponse?) {
                    var errorMessage = context.getString(R.string.reset_password_failed)
                    if (e == null && response != null) {
                        response.successInfo?.let { successInfo ->
                            if (successInfo.success) {
                                result(true, null, null)
                                return
                            } else {
                                errorMessage = when (successInfo.returnCode) {
                                    6080 -> context.getString(R.string.empty_password)
                                    6090 -> context.getString(R.string.reset_password_failed)
                                    else -> successInfo.message
                                }
                            }
                        }
                        result(false, errorMessage, null)
                    } else {
                        // On network errors the default failure text and the
                        // error_resetting_password resource id are both passed.
                        result(false, errorMessage, R.string.error_resetting_password)
                    }
                }
            })
    }
}
