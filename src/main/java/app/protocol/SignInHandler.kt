/*
 * Runs a two-step sign-in against AccountApi: verifyEmail checks the account and records it with
 * its login type, then signIn sends that account with a password. Callbacks carry a success flag,
 * a login type or reset flag, an error message and a string resource id for network failures. A
 * normal sign-in is saved through AccountSessionManager and followed by registerDeviceToken. When
 * the server demands a password reset, the data goes instead into the public profile fields for
 * the caller.
 */
package app.protocol

import android.content.Context
import app.account.network.AccountApi
import app.download.ResponseCallback
import app.sports.api.SportsApi.InstitutionInfo
import app.sports.api.SportsApi.InstitutionResponse
import app.sports.api.SportsApi.LoginResponse
import app.sports.api.SportsApi.SuccessInfo
import jumpforward.feature.signin.R

class SignInHandler(
    private val context: Context,
    private val networkHelper: AccountApi,
    private val accountManager: AccountSessionManager,
    private val version: String
) {
    private var email: String? = null
    private var accountType: Int? = null

    /**
     * verified, profileId and profileType are set only on the must-reset-password path of signIn.
     */
    var verified: Boolean = false
    var profileId: String? = null
    var profileType: Int? = null
    /**
     * For login types 2 and 3, these hold the SSO login URL and title from verifyEmail.
     */
    var accessToken: String? = null
    var refreshToken: String? = null

    // Uses the selected startup sport, or the first user sport when it is 0
    private fun resolveSportId(institution: InstitutionInfo): Int {
        // A null selectedStartupSport also passes the != 0 test and throws on !!. For example, 5
        // gives 5, while 0 with a first user sport id of 12 gives 12; with 0, an empty userSports
        // list throws IndexOutOfBoundsException.
        return if (institution.selectedStartupSport != 0) institution.selectedStartupSport!!
        else institution.userSports!![0].sportId!!
    }

    private fun handleErrorCode(
        successInfo: SuccessInfo,
        function: (Boolean, Int?, String?, Int?) -> Unit
    ) {
        // Every branch reports failure with no login type; codes not listed fall back to the
        // server's message.
        when (successInfo.returnCode) {
            6000 -> function(false, null, context.getString(R.string.invalid_login_id), null)
            6010 -> function(false, null, context.getString(R.string.empty_login_id), null)
            6020 -> function(false, null, context.getString(R.string.invalid_email), null)
            7040 -> function(false, null, context.getString(R.string.username_verification_error_message), null)
            7041 -> function(false, null, context.getString(R.string.user_type_not_allowed_to_login), null)
            7042 -> function(false, null, context.getString(R.string.user_not_associated_to_any_sport), null)
            else -> function(false, null, successInfo.message, null)
        }
    }

    private fun handleVerificationStatus(
        account: String,
        response: LoginResponse,
        function: (Boolean, Int?, String?, Int?) -> Unit
    ) {
        var errorMessage: String? =
            context.getString(R.string.email_address_verification_error_message)
        // If data is null, the callback reports the verification error. Otherwise the account and type are stored
        // before the type check, so even a rejected type replaces the account that signIn sends.
        response.data?.let { data ->
            email = account
            accountType = data.loginType
            // Type 1 succeeds directly, and 2 and 3 succeed after keeping the SSO details. Any
            // other type fails with the verification message but still passes the type to the
            // callback.
            when (data.loginType) {
                1 -> {
                    function(true, data.loginType, null, null)
                }
                2, 3 -> {
                    accessToken = data.ssoLoginInfo?.ssoLoginUrl
                    refreshToken = data.ssoLoginInfo?.title
                    function(true, data.loginType, null, null)
                }
                else -> {
                    function(false, data.loginType, errorMessage, null)
                }
            }
        } ?: function(false, null, errorMessage, null)
    }

    fun verifyEmail(account: String, result: (Boolean, Int?, String?, Int?) -> Unit) {
        networkHelper.checkLoginAccount(
            context,
            account,
            version,
            object : ResponseCallback<LoginResponse> {
                override fun onResponse(e: Exception?, response: LoginResponse?) {
                    val errorMessage = context.getString(R.string.email_address_verification_error_message)
                    // A missing successInfo gives the generic verification message; a thrown
                    // exception or null response gives the offline resource id.
                    if (e == null && response != null) {
                        response.successInfo?.let { info ->
                            if (info.isSuccess)
                                handleVerificationStatus(account, response, result)
                            else
                                handleErrorCode(info, result)
                        } ?: result(false, null, errorMessage, null)
                    } else
                        result(false, null, null, R.string.network_is_offline)
                }
            }
        )
    }

    fun signIn(password: String, result: (Boolean, Boolean, String?, Int?) -> Unit) {
        networkHelper.validateUser(
            context,
            email ?: "",
            password,
            version,
            object : ResponseCallback<InstitutionResponse> {
                override fun onResponse(e: Exception?, response: InstitutionResponse?) {
                    val errorMessage = context.getString(R.string.password_verification_error_message)
                    if (e == null && response != null) {
                        response.successInfo?.let { info ->
                            if (info.isSuccess) {
                                response.data?.let { institution ->
                                    if (institution.isMustResetPassword) {
                                        verified = true
                                        profileId = institution.sessionHashKey
                                        profileType = resolveSportId(institution)
                                        result(false, true, null, null)
                                    } else {
                                        // Only a normal sign-in is persisted and reported to the
                                        // listener through registerDeviceToken.
                                        accountManager.saveSignInResponse(response)
                                        accountManager.registerDeviceToken()
                                        result(true, false, null, null)
                                    }
                                    // Returns from onResponse after either branch, so the generic
                                    // failure below is skipped.
                                    return
                                }
                            }
                        }
                        // Any unsuccessful result, whatever its return code, and any success
                        // without data get the generic password message.
                        result(false, false, errorMessage, null)
                    } else
                        result(false, false, null, R.string.error_signing_in)
                }
            }
        )
    }
}
