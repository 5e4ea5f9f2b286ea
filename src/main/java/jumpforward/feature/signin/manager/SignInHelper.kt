/*
 * Runs the two-step credential check: verifyAccount asks the server whether an account may sign in
 * and records it, and verifyPassword then sends the password for that recorded account. Each
 * result reaches a completion lambda carrying either a ready message string or a string resource
 * id; no call here passes both. A successful account check stores the login type and, for types 2
 * and 3, the institution SSO URL and title. A password check either saves the user through the
 * account manager or, when a reset is demanded, keeps the session key and sport id for the reset
 * step, so verifyAccount must succeed before verifyPassword.
 */
package jumpforward.feature.signin.manager

import android.content.Context
import jumpforward.feature.signin.R
import jumpforward.feature.signin.api.data.SignInEntities
import jumpforward.feature.signin.network.AccountNetworkHelper
import jumpforward.foundation.network.helper.CompletionHandler

class SignInHelper(
    private val context: Context,
    private val networkHelper: AccountNetworkHelper,
    private val accountManager: AccountManager,
    private val version: String
) {

    /**
     * Set only once the server accepts an account; verifyPassword sends it, falling back to an
     * empty string until then.
     */
    private var validatedAccount: String? = null
    /**
     * Filled, together with sportId, only when the server demands a password reset; SignInManager
     * copies both into ResetPasswordHelper.
     */
    var sessionHashKey: String? = null
    var sportId: Int? = null
    private var loginType: Int? = null
    /**
     * Nothing in this class sets it back to false; SignInManager.createSignInHelper swaps in a
     * fresh instance to clear it.
     */
    var mustResetPwd = false
    var institutionSsoUrl: String? = null
    var institutionSsoTitle: String? = null

    /**
     * The completion gets a success flag, the login type, a message string and a string resource
     * id. Any exception or null response yields (false, null, null, network_is_offline), and a
     * response without successInfo yields the generic verification message.
     */
    fun verifyAccount(account: String, completion: (Boolean, Int?, String?, Int?) -> Unit) {
        networkHelper.checkLoginAccount(context, account, version,
            object : CompletionHandler<SignInEntities.AccountVerificationResponse> {
                override fun onHandle(
                    e: Exception?,
                    response: SignInEntities.AccountVerificationResponse?
                ) {
                    // Built before the outcome is known because only the missing-successInfo
                    // branch uses it directly.
                    val message = context.getString(R.string.email_address_verification_error_message)
                    if (e == null && response != null) {
                        val successInfo = response.successInfo
                        if (successInfo == null) {
                            completion(false, null, message, null)
                            return
                        }
                        if (successInfo.success) {
                            handleVerifyAccountSuccess(account, response, completion)
                            return
                        }
                        handleVerifyAccountFail(successInfo, completion)
                    } else {
                        completion(false, null, null, R.string.network_is_offline)
                    }
                }
            })
    }

    /**
     * The account and login type are recorded before branching, so even an unsupported type leaves
     * validatedAccount set. Type 1 succeeds at once, types 2 and 3 also keep the SSO URL and
     * title, and any other type fails with the generic message while still reporting the type. A
     * null data block fails without a type.
     */
    private fun handleVerifyAccountSuccess(
        account: String,
        response: SignInEntities.AccountVerificationResponse,
        completion: (Boolean, Int?, String?, Int?) -> Unit
    ) {
        val message = context.getString(R.string.email_address_verification_error_message)
        response.data?.let { data ->
            validatedAccount = account
            loginType = data.loginType
            when (data.loginType) {
                1 -> {
                    completion(true, data.loginType, null, null)
                }
                // These login types continue through the institution's SSO page
                2, 3 -> {
                    institutionSsoUrl = data.ssoLoginInfo?.ssoLoginUrl
                    institutionSsoTitle = data.ssoLoginInfo?.title
                    completion(true, data.loginType, null, null)
                }
                else -> completion(false, data.loginType, message, null)
            }
        } ?: completion(false, null, message, null)
    }

    /**
     * Known return codes become localized text, for example 7041 yields the
     * user_type_not_allowed_to_login string; any other code passes the server's own message
     * through, which may be null.
     */
    private fun handleVerifyAccountFail(
        successInfoEntity: SignInEntities.SuccessInfoEntity,
        completion: (Boolean, Int?, String?, Int?) -> Unit
    ) {
        val returnCode = successInfoEntity.returnCode
        completion(
            false, null,
            when (returnCode) {
                6010 -> {
                    context.getString(R.string.empty_login_id)
                }
                6020 -> {
                    context.getString(R.string.invalid_email)
                }
                6000 -> {
                    context.getString(R.string.invalid_login_id)
                }
                7040 -> {
                    context.getString(R.string.username_verification_error_message)
                }
                7041 -> {
                    context.getString(R.string.user_type_not_allowed_to_login)
                }
                7042 -> {
                    context.getString(R.string.user_not_associated_to_any_sport)
                }
                else -> successInfoEntity.message
            }, null
        )
    }

    /**
     * Success needs no exception, a non-null response, successInfo.success true and a data block;
     * lacking any of the last three gives the generic password message, while a transport failure
     * gives error_signing_in. A demanded reset reports (false, true) without saving user data.
     */
    fun verifyPassword(password: String, completion: (Boolean, Boolean, String?, Int?) -> Unit) {
        networkHelper.verifyPassword(context, validatedAccount ?: "", password, version,
            object : CompletionHandler<SignInEntities.PasswordVerificationResponse> {
                override fun onHandle(
                    e: Exception?,
                    response: SignInEntities.PasswordVerificationResponse?
                ) {
                    val message = context.getString(R.string.password_verification_error_message)
                    if (e == null && response != null) {
                        val successInfo = response.successInfo
                        if (successInfo != null && successInfo.success) {
                            response.data?.let { data ->
                                if (data.mustResetPwd) {
                                    mustResetPwd = true
                                    sessionHashKey = data.sessionHashKey
                                    sportId = getSelectedSportId(data)
                                    completion(false, true, null, null)
                                } else {
                                    accountManager.saveUserData(response)
                                    completion(true, false, null, null)
                                }
                                // Leaves onHandle so the fall-through completion below does not
                                // fire a second time.
                                return
                            }
                        }
                        completion(false, false, message, null)
                    } else {
                        completion(false, false, null, R.string.error_signing_in)
                    }
                }
            })
    }

    /**
     * A selectedStartupSport of 0 means the first entry of userSports is used: with 0 and a first
     * sport whose sportId is 5 the result is 5, while 12 returns 12. This needs a non-empty
     * userSports when the value is 0, and a non-null value otherwise.
     */
    private fun getSelectedSportId(data: SignInEntities.PasswordVerificationEntity): Int {
        return if (data.selectedStartupSport == 0) data.userSports!![0].sportId!! else data.selectedStartupSport!!
    }
}
