/*
 * Drives a forgot-password exchange with AccountApi. checkAccount must succeed before the other
 * calls, and verifyCode must succeed before resetPassword, because each later call reads ids that
 * an earlier success stored in private fields; if a field is still null, its !! throws
 * NullPointerException. Every path calls its callback once, with either success or a local or
 * server error message. In three of the four calls, a string resource id is passed when the
 * request threw or no response came. attemptCount is shared by checkAccount and verifyCode, so
 * failures of both add up toward the second callback flag.
 */
package app.protocol

import android.content.Context
import app.account.network.AccountApi
import app.download.ResponseCallback
import app.sports.api.SportsApi.ResultResponse
import app.sports.api.SportsApi.SimpleResponse
import app.sports.api.SportsApi.StatusResponse
import app.sports.api.SportsApi.UserAccountResponse
import jumpforward.feature.signin.R

class AuthFlowHandler(
    private val context: Context,
    private val networkHelper: AccountApi,
    private val version: String
) {
    /**
     * Set from the account's contact SMS phone when checkAccount succeeds.
     */
    var serverToken: String? = null
    /**
     * Holds the attempt count passed to the last successful sendVerificationCode.
     */
    var retryCode: Int? = null
    /**
     * Failure counter for checkAccount and verifyCode; it is public and never reset inside this
     * class.
     */
    var attemptCount: Int = 0

    /**
     * checkAccount fills these from the lookup response, with resetToken taking the contact email;
     * verifyCode fills verificationNumber.
     */
    private var resetToken: String? = null
    private var sessionId: Int? = null
    private var accountName: String? = null
    private var verificationNumber: String? = null

    fun checkAccount(email: String, result: (Boolean, Boolean, String?, Int?, Int?, String?) -> Unit) {
        networkHelper.getForgotPasswordContactInfo(context, email, version, object : ResponseCallback<UserAccountResponse> {
            override fun onResponse(e: Exception?, response: UserAccountResponse?) {
                // This default is reported when the response has no successInfo or reports success
                // without data.
                var errorMessage: String? = context.getString(R.string.email_username_is_required)
                if (e == null && response != null) {
                    response.successInfo?.let { info ->
                        if (info.isSuccess) {
                            response.data?.let {
                                sessionId = it.userId
                                accountName = it.loginId
                                resetToken = it.contactEmail
                                serverToken = it.contactSMSPhone
                                result(true, false, null, null, it.loginType, it.forgotPasswordUrl)
                                // Because let is inline, this return leaves onResponse, so the
                                // failure callback below never runs after a success.
                                return
                            }
                        } else {
                            // Known return codes map to local strings; any other code shows the
                            // server's message, which may be null.
                            errorMessage = when (info.returnCode) {
                                6010 -> context.getString(R.string.email_username_is_required)
                                6030 -> context.getString(R.string.email_username_is_not_found)
                                else -> info.message
                            }
                        }
                    }
                    // The second flag is raised once more than three earlier attempts have failed
                    result(false, attemptCount++ > 3, errorMessage, null, null, null)
                } else {
                    // A thrown exception or a missing response is reported as offline, given as a
                    // resource id rather than text.
                    result(false, false, null, R.string.network_is_offline, null, null)
                }
            }
        })
    }

    fun verifyCode(verificationCode: String, result: (Boolean, Boolean, String?, Int?) -> Unit) {
        // sessionId!! throws if checkAccount has not succeeded first.
        networkHelper.validateForgotPasswordCode(context, sessionId!!, verificationCode, version, object : ResponseCallback<ResultResponse> {
            override fun onResponse(e: Exception?, response: ResultResponse?) {
                var errorMessage: String? = context.getString(R.string.invalid_verification_code)
                if (e == null && response != null) {
                    response.successInfo?.let { info ->
                        if (info.isSuccess) {
                            // Kept for resetPassword, which sends this code back to the server.
                            verificationNumber = verificationCode
                            result(true, false, null, null)
                            return
                        } else {
                            errorMessage = when (info.returnCode) {
                                6050 -> context.getString(R.string.empty_verify_code)
                                6070 -> context.getString(R.string.invalid_verification_code)
                                else -> info.message
                            }
                        }
                    }
                    // Post-increment compares the old value: counts 0 to 3 give false, so the flag
                    // first rises on the fifth combined failure, when attemptCount goes from 4 to
                    // 5.
                    result(false, attemptCount++ > 3, errorMessage, null)
                } else {
                    result(false, false, null, R.string.network_is_offline)
                }
            }
        })
    }

    /**
     * The attemptCount parameter shadows the class field; only the parameter is sent and, on
     * success, copied into retryCode.
     */
    fun sendVerificationCode(attemptCount: Int, result: (Boolean, String?) -> Unit) {
        networkHelper.sendForgotPasswordCode(context, sessionId!!, accountName!!, attemptCount, version, object : ResponseCallback<StatusResponse> {
            override fun onResponse(e: Exception?, response: StatusResponse?) {
                var errorMessage: String? = context.getString(R.string.verification_code_send_failed)
                if (e == null && response != null) {
                    response.successInfo?.let { info ->
                        if (info.isSuccess) {
                            retryCode = attemptCount
                            result(true, null)
                            return
                        }
                        // Code 6066 keeps the local send-failed text; other failure codes use the
                        // server message.
                        if (info.returnCode == 6066)
                            errorMessage = context.getString(R.string.verification_code_send_failed)
                        else errorMessage = info.message
                    }
                    result(false, errorMessage)
                } else {
                    // Offline is passed here as resolved text, since this callback has no resource
                    // id slot.
                    result(false, context.getString(R.string.network_is_offline))
                }
            }
        })
    }

    fun resetPassword(password: String, result: (Boolean, String?, Int?) -> Unit) {
        // Needs accountName from checkAccount and verificationNumber from a successful verifyCode;
        // either one still null throws here.
        networkHelper.resetPassword(context, accountName!!, verificationNumber!!, password, version, object : ResponseCallback<SimpleResponse> {
            override fun onResponse(e: Exception?, response: SimpleResponse?) {
                var errorMessage: String? = context.getString(R.string.reset_password_failed)
                if (e == null && response != null) {
                    response.successInfo?.let { info ->
                        if (info.isSuccess) {
                            result(true, null, null)
                            return
                        } else {
                            errorMessage = when (info.returnCode) {
                                6080 -> context.getString(R.string.empty_password)
                                6090 -> context.getString(R.string.reset_password_failed)
                                else -> info.message
                            }
                        }
                    }
                    result(false, errorMessage, null)
                } else {
                    // On network failure the callback gets both the default failure text and a
                    // resource id.
                    result(false, errorMessage, R.string.error_resetting_password)
                }
            }
        })
    }
}
