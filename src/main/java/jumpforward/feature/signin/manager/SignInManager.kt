/*
 * Coordinates the sign-in flows by holding one helper per step (account and password check, user
 * verification, forgot password, mandatory reset, SSO) and forwarding each result to
 * signInStateChangeListener. State moves between helpers here: the SSO URL and title from
 * SignInHelper seed a new SsoSignInHelper, and the session key, sport id and typed password seed a
 * new ResetPasswordHelper. Several methods dereference forgotPasswordHelper or ssoSignInHelper
 * with !!, so createForgotPasswordHelper must run before any forgot-password call, and a
 * verifyAccount returning type 2 or 3 must come before ssoSignInResultListener. Top-level
 * constants name login types, server return codes and verification-code channels.
 */
package jumpforward.feature.signin.manager

import android.content.Context
import android.os.Build
import jumpforward.feature.signin.api.data.SignInEntities
import jumpforward.feature.signin.network.AccountNetworkHelper
import jumpforward.feature.signin.network.entity.PassportSignInRequest

/**
 * These values match the literals 1, 2 and 3 that SignInHelper and verifyAccount branch on.
 */
const val LOGIN_TYPE_JF                                 = 1
const val LOGIN_TYPE_SSO                                = 2
const val LOGIN_TYPE_PASSPORT                           = 3

/**
 * Of these codes, SignInHelper turns 6000, 6010, 6020 and 7040 to 7042 into localized messages.
 */
const val INVALID_LOGIN_ID                              = 6000
const val EMPTY_LOGIN_ID                                = 6010
const val INVALID_EMAIL                                 = 6020
const val EMAIL_NOT_FOUND                               = 6030
const val EMPTY_VERIFY_CODE                             = 6050
const val INVALID_VERIFICATION_CODE                     = 6070
const val EMPTY_PWD                                     = 6080
const val RESET_PWD_FAILED                              = 6090

const val VERIFICATION_CODE_SEND_FAILED                 = 6066

const val INSTITUTION_ENABLED_SSO                       = 7040
const val USER_TYPE_NOT_ALLOWED                         = 7041
const val USER_NOT_ASSOCIATED_TO_ANY_SPORT              = 7042
const val INVALID_SAML_RESPONSE                         = 7043
const val SEND_SAML_AUTH_REQUEST_FAILED                 = 7044
const val PROCESS_SAML_RESPONSE_FAILED                  = 7045

/**
 * sendVerificationCodeViaEmail and sendVerificationCodeViaMobile pass the matching literals 1 and
 * 2.
 */
const val SEND_VERIFICATION_CODE_VIA_EMAIL              = 1
const val SEND_VERIFICATION_CODE_VIA_MOBILE             = 2

class SignInManager(
    private val context: Context,
    private val networkHelper: AccountNetworkHelper,
    private val accountManager: AccountManager
) {

    /**
     * The client description sent with requests is built from the device model and OS API level on
     * first access, which happens when signInHelper is initialized.
     */
    private val version by lazy {
        "AND - ${Build.MODEL} (API Level ${Build.VERSION.SDK_INT}) - 10.9"
    }

    private val verifyUserHelper = VerifyUserHelper(context, networkHelper, accountManager)
    /**
     * Replacing it through createSignInHelper discards the stored account, login type, reset flag
     * and SSO data.
     */
    private var signInHelper = SignInHelper(context, networkHelper, accountManager, version)
    private var forgotPasswordHelper: ForgotPasswordHelper? = null
    private var resetPasswordHelper: ResetPasswordHelper? = null
    private var ssoSignInHelper: SsoSignInHelper? = null

    /**
     * Must be set before verifyAccount can report type 2 or 3, because SsoSignInHelper is then
     * built with it as non-null.
     */
    var signInStateChangeListener: SignInStateChangeListener? = null

    fun createSignInHelper() {
        signInHelper = SignInHelper(context, networkHelper, accountManager, version)
    }

    fun createForgotPasswordHelper() {
        forgotPasswordHelper = ForgotPasswordHelper(context, networkHelper, version)
    }

    /**
     * True when the account manager holds no valid user.
     */
    fun checkSignInRequired() = !accountManager.hasValidUser()

    fun hasValidSMS() = !forgotPasswordHelper!!.contactSMSPhone.isNullOrEmpty()

    fun sendVerificationType() = forgotPasswordHelper!!.sendVerificationCodeType

    fun resetSendVerificationType() {
        forgotPasswordHelper!!.sendVerificationCodeType = null
    }

    fun isMustResetPassword() = signInHelper.mustResetPwd

    fun institutionSsoUrl() = signInHelper.institutionSsoUrl

    fun institutionSsoTitle() = signInHelper.institutionSsoTitle

    /**
     * Usable only after verifyAccount has created the SSO helper; the helper is handed out through
     * its web view interface.
     */
    fun ssoSignInResultListener() = ssoSignInHelper!! as SsoSignInWebViewInterface

    fun verifyAccount(account: String) {
        // A new SSO helper is built on every type 2 or 3 result, and SignInHelper only reports
        // those types together with success.
        signInHelper.verifyAccount(account) { isSuccess, loginType, errMsg, errCode ->
            // These login types continue through the institution's SSO page
            if (loginType == 2 || loginType == 3) {
                ssoSignInHelper = SsoSignInHelper(context, accountManager, signInStateChangeListener!!)
                ssoSignInHelper!!.institutionSsoUrl = signInHelper.institutionSsoUrl
                ssoSignInHelper!!.institutionSsoTitle = signInHelper.institutionSsoTitle
            }
            signInStateChangeListener?.onVerifyAccount(isSuccess, loginType, errMsg, errCode)
        }
    }

    fun verifyPassword(password: String) {
        // On a demanded reset the listener first gets onMustResetPassword, then onVerifyPassword
        // with isSuccess false; the typed password becomes the temporary password for the reset
        // request.
        signInHelper.verifyPassword(password) { isSuccess, mustResetPwd, errMsg, errCode ->
            if (mustResetPwd) {
                resetPasswordHelper = ResetPasswordHelper(context, networkHelper).also {
                    it.temporaryPassword = password
                    it.sessionHashKey = signInHelper.sessionHashKey
                    it.sportId = signInHelper.sportId
                }
                signInStateChangeListener?.onMustResetPassword()
            }
            signInStateChangeListener?.onVerifyPassword(isSuccess, errMsg, errCode)
        }
    }

    fun verifyUser(completion: (isSuccess: Boolean, errCode: Int?) -> Unit) {
        verifyUserHelper.verifyUser(completion)
    }

    fun verifyEmail(email: String) {
        forgotPasswordHelper!!.verifyEmail(email) { isSuccess, isVerified, message, verificationCodeType, type, errMsg ->
            signInStateChangeListener?.onVerifyEmail(isSuccess, isVerified, message, verificationCodeType, type, errMsg)
        }
    }

    fun sendVerificationCodeViaEmail() {
        sendVerificationCode(1)
    }

    fun sendVerificationCodeViaMobile() {
        sendVerificationCode(2)
    }

    private fun sendVerificationCode(sendType: Int) {
        forgotPasswordHelper!!.sendVerificationCode(sendType) { isSuccess, errMsg ->
            signInStateChangeListener?.onSendVerificationCode(isSuccess, errMsg)
        }
    }

    fun validateForgotPasswordVerificationCode(verificationCode: String) {
        forgotPasswordHelper!!.validateForgotPasswordVerificationCode(verificationCode) { isSuccess, mustResetPwd, sessionHashKey, errMsg ->
            signInStateChangeListener?.onValidateForgotPasswordVerificationCode(isSuccess, mustResetPwd, sessionHashKey, errMsg)
        }
    }

    /**
     * The mandatory reset is chosen when the password check demanded it and a reset helper exists,
     * and the forgot-password helper otherwise; with neither helper present nothing runs and the
     * listener hears nothing.
     */
    fun resetPassword(password: String) {
        if (signInHelper.mustResetPwd && resetPasswordHelper != null) {
            resetPasswordHelper!!.resetPasswordMandatory(password) { isSuccess, sessionHashKey, errMsg ->
                signInStateChangeListener?.onResetPasswordMandatory(isSuccess, sessionHashKey, errMsg)
            }
        } else if (forgotPasswordHelper != null) {
            forgotPasswordHelper!!.resetPassword(password) { isSuccess, email, errMsg ->
                signInStateChangeListener?.onResetPassword(isSuccess, email, errMsg)
            }
        }
    }

    /**
     * Unlike the other flows, this one suspends and returns the server response directly, without
     * notifying the listener or saving user data here.
     */
    suspend fun uploadPassportCode(authCode: String): SignInEntities.PasswordVerificationResponse =
        networkHelper.signInWithPassport(context, PassportSignInRequest(authCode, version))
}
