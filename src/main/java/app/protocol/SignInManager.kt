/*
 * Routes sign-in UI actions to per-step handlers and relays each handler's callback to a single
 * SignInListener. loginHelper is created up front and can be rebuilt with resetLoginHelper.
 * codeHandler exists only after initCodeHandler, so submitEmail, verifyCode, the code senders and
 * clearCode must come after that call. ssoHandler and passwordHandler are created later from
 * loginHelper results. Every handler gets the same client-info string built from the device model
 * and API level.
 */
package app.protocol

import android.content.Context
import android.os.Build
import app.account.network.AccountApi
import app.sports.api.SportsApi
import jumpforward.feature.signin.network.entity.PassportSignInRequest

class SignInManager(private val context: Context, private val networkHelper: AccountApi, private val accountManager: AccountSessionManager) {

    /**
     * Must be set before signInWithAccount reaches modes 2 or 3, because that path dereferences it
     * with !!.
     */
    var listener: SignInListener? = null

    private var codeHandler: AuthFlowHandler? = null
    private var loginHelper = SignInHandler(context, networkHelper, accountManager, getClientInfo())
    private var passwordHandler: PasswordResetHandler? = null
    private var ssoHandler: SsoLoginHandler? = null

    private val verifier = AccountVerifier(context, networkHelper, accountManager)

    fun signInWithAccount(account: String) {
        loginHelper.verifyEmail(account) { success, mode, method, error ->
            if (mode == 2 || mode == 3) {
                ssoHandler = SsoLoginHandler(context, accountManager, listener!!)
                ssoHandler!!.samlRequest = loginHelper.refreshToken
                ssoHandler!!.samlResponse = loginHelper.accessToken
            }
            listener?.onUploadResult(success, mode, method, error)
        }
    }

    suspend fun requestPassportSignIn(auth: String): SportsApi.InstitutionResponse? =
        networkHelper.passportSignIn(context, PassportSignInRequest(auth, getClientInfo()))

    fun submitEmail(email: String) {
        codeHandler!!.checkAccount(email) { success, available, mode, method, reset, error ->
            listener?.onDetailsChanged(success, available, mode, method, reset, error)
        }
    }

    fun signInWithPassword(password: String) {
        loginHelper.signIn(password) { success, legacy, token, error ->
            if (legacy) {
                // A legacy result prepares a PasswordResetHandler from the entered password and
                // loginHelper's profile fields, which submitPassword uses once loginHelper is
                // verified.
                passwordHandler = PasswordResetHandler(context, networkHelper)
                passwordHandler!!.resetToken = password
                passwordHandler!!.accountName = loginHelper.profileId
                passwordHandler!!.sessionId = loginHelper.profileType
                listener?.onDisconnected()
            }
            listener?.onLoginResult(success, token, error)
        }
    }

    /**
     * Throws if called before signInWithAccount has created the SSO handler.
     */
    fun requireSsoHandler(): JsLoginBridge = ssoHandler!!

    /**
     * False when there is no code handler or when its server token is null or empty.
     */
    fun hasPendingCode(): Boolean = !codeHandler?.serverToken.isNullOrEmpty()

    fun sendSmsCode() {
        sendVerificationCode(1)
    }

    fun sendEmailCode() {
        sendVerificationCode(2)
    }

    fun verifyCode(verificationCode: String) {
        codeHandler!!.verifyCode(verificationCode) { success, reset, message, error ->
            listener?.onStateChanged(success, reset, message, error)
        }
    }

    fun submitPassword(password: String) {
        // The reset goes through passwordHandler only when loginHelper is verified and a legacy
        // sign-in created that handler. Otherwise codeHandler does the reset. With no codeHandler,
        // nothing happens and no listener callback fires.
        if (loginHelper.verified && passwordHandler != null) {
            passwordHandler!!.resetPassword(password) { success, reset, error ->
                listener?.onDownloadResult(success, reset, error)
            }
        } else {
            codeHandler?.resetPassword(password) { success, reset, error ->
                listener?.onSyncResult(success, reset, error)
            }
        }
    }

    fun clearCode() {
        codeHandler!!.retryCode = null
    }

    /**
     * Reads 0 when there is no code handler or no retry code.
     */
    val codeStatus: Int
        get() = codeHandler?.retryCode ?: 0

    val userId: String?
        get() = loginHelper.accessToken

    val sessionId: String?
        get() = loginHelper.refreshToken

    val isSessionReady: Boolean
        get() = loginHelper.verified

    fun checkAccountVerification(completion: (Boolean, Int?) -> Unit) {
        verifier.verifyAccount(completion)
    }

    private fun sendVerificationCode(type: Int) {
        codeHandler!!.sendVerificationCode(type) { success, error ->
            listener?.onError(success, error)
        }
    }

    private fun getClientInfo(): String =
        "AND - ${Build.MODEL} (API Level ${Build.VERSION.SDK_INT}) - 11.8"

    val isSignedOut: Boolean
        get() = !accountManager.isLoggedIn()

    fun initCodeHandler() {
        codeHandler = AuthFlowHandler(context, networkHelper, getClientInfo())
    }

    fun resetLoginHelper() {
        loginHelper = SignInHandler(context, networkHelper, accountManager, getClientInfo())
    }

}
