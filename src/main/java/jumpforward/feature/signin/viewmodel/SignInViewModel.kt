/*
 * Connects the sign-in screens to a SignInManager. The screen-facing methods either switch the
 * visible view by an integer index, or turn on loading and forward the request to the manager. The
 * manager reports results back through the SignInStateChangeListener callbacks. Each callback
 * turns loading off, picks the next view on success, then passes the error text and toast id to
 * that step's listener. Listeners are nullable properties set by the screens, and a null listener
 * silently drops its notification. Passport sign-in runs instead inside a liveData coroutine block
 * and emits whether sign-in succeeded.
 */
package jumpforward.feature.signin.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import jumpforward.feature.signin.manager.AccountManager
import jumpforward.feature.signin.manager.SignInManager
import jumpforward.feature.signin.manager.SignInStateChangeListener

class SignInViewModel(val accountManager: AccountManager, val signInManager: SignInManager) : ViewModel(),
    SignInStateChangeListener {

    /**
     * Every method uses this listener for loading and view switches; while it is null, manager
     * requests still go out but nothing changes on screen.
     */
    var signInViewsChangeListener: SignInViewsChangeListener? = null
    var verifyAccountStateChangeListener: VerifyAccountStateChangeListener? = null
    var resetPasswordStateChangeListener: ResetPasswordStateChangeListener? = null
    var verifyPasswordStateChangeListener: VerifyPasswordStateChangeListener? = null
    var verifyEmailStateChangeListener: VerifyEmailStateChangeListener? = null
    var sendVerificationCodeStateChangeListener: SendVerificationCodeStateChangeListener? = null
    var validateVerificationCodeStateChangeListener: ValidateVerificationCodeStateChangeListener? = null
    var ssoSignInStateChangeListener: SsoSignInStateChangeListener? = null
    var passportSignInStateChangeListener: PassportSignInStateChangeListener? = null
    /**
     * postValue lets hideKeyBoard be called from any thread; the value is always true, so
     * observers treat each emission as an event rather than a state.
     */
    var hideKeyBoardEvent: MutableLiveData<Boolean> = MutableLiveData()

    init {
        // Registering in init routes every manager result into the callbacks below from
        // construction on.
        signInManager.signInStateChangeListener = this
    }

    fun getInstitutionSsoUrl(): String? {
        return signInManager.institutionSsoUrl()
    }

    fun backToSignIn() {
        signInViewsChangeListener?.onViewsChange(0)
        signInManager.createSignInHelper()
    }

    fun chooseAnotherMethod() {
        signInViewsChangeListener?.onViewsChange(4)
        signInManager.resetSendVerificationType()
    }

    fun forgotPassword() {
        signInViewsChangeListener?.onViewsChange(2)
        signInManager.createForgotPasswordHelper()
    }

    fun verifyAccount(account: String) {
        // Loading is switched on here and off only in the matching manager callback, so each
        // request relies on exactly one callback arriving.
        signInViewsChangeListener?.onLoading(true)
        signInManager.verifyAccount(account)
    }

    fun verifyPassword(password: String) {
        signInViewsChangeListener?.onLoading(true)
        signInManager.verifyPassword(password)
    }

    fun verifyEmail(email: String) {
        signInViewsChangeListener?.onLoading(true)
        signInManager.verifyEmail(email)
    }

    fun sendVerificationCodeViaEmail() {
        signInViewsChangeListener?.onLoading(true)
        signInManager.sendVerificationCodeViaEmail()
    }

    fun sendVerificationCodeViaMobile() {
        signInViewsChangeListener?.onLoading(true)
        signInManager.sendVerificationCodeViaMobile()
    }

    /**
     * Only switches the view, with no loading or manager call; onSendVerificationCode calls it
     * after a successful send.
     */
    fun verifyVerificationCode() {
        signInViewsChangeListener?.onViewsChange(5)
    }

    fun validateForgotPasswordVerificationCode(verificationCode: String) {
        signInViewsChangeListener?.onLoading(true)
        signInManager.validateForgotPasswordVerificationCode(verificationCode)
    }

    fun resetPassword(password: String) {
        signInViewsChangeListener?.onLoading(true)
        signInManager.resetPassword(password)
    }

    fun hideKeyBoard() {
        hideKeyBoardEvent.postValue(true)
    }

    /**
     * The success flag is not read; navigation depends only on loginType, e.g. loginType 2 opens
     * SSO sign-in, while null or any value outside 1 to 3 keeps the current view. The error and
     * toast id are forwarded in every case.
     */
    override fun onVerifyAccount(success: Boolean, loginType: Int?, errorMessage: String?, toastMessageId: Int?) {
        signInViewsChangeListener?.onLoading(false)
        // Route to the sign-in flow matching the account's login type
        if (loginType == 1) {
            signInViewsChangeListener?.onViewsChange(1)
        } else if (loginType == 2) {
            signInViewsChangeListener?.onSsoSignIn()
        } else if (loginType == 3) {
            signInViewsChangeListener?.onPassportSignIn()
        }
        verifyAccountStateChangeListener?.onVerifyAccountStateChange(errorMessage, toastMessageId)
    }

    override fun onVerifyPassword(success: Boolean, errorMessage: String?, toastMessageId: Int?) {
        signInViewsChangeListener?.onLoading(false)
        if (success) {
            signInViewsChangeListener?.onSignInSuccess()
        }
        verifyPasswordStateChangeListener?.onVerifyPasswordStateChange(errorMessage, toastMessageId)
    }

    /**
     * Forwards no error; it clears loading and goes to view 7, the same view a successful
     * forgotten-password code validation leads to.
     */
    override fun onMustResetPassword() {
        signInViewsChangeListener?.onLoading(false)
        signInViewsChangeListener?.onViewsChange(7)
    }

    override fun onResetPasswordMandatory(success: Boolean, errorMessage: String?, toastMessageId: Int?) {
        signInViewsChangeListener?.onLoading(false)
        if (success) {
            signInViewsChangeListener?.onViewsChange(8)
        }
        resetPasswordStateChangeListener?.onResetPasswordStateChange(errorMessage, toastMessageId)
    }

    override fun onVerifyEmail(
        success: Boolean,
        maxAttemptsReached: Boolean,
        errorMessage: String?,
        toastMessageId: Int?,
        loginType: Int?,
        forgotPasswordUrl: String?
    ) {
        signInViewsChangeListener?.onLoading(false)
        if (success) {
            // Only loginType 3 with a non-null URL gets the external reset link and returns to
            // view 0; loginType 3 with a null URL goes to view 4 like other types.
            if (loginType == 3 && forgotPasswordUrl != null) {
                signInViewsChangeListener?.onPassportForgetPassword(forgotPasswordUrl)
                signInViewsChangeListener?.onViewsChange(0)
            } else {
                signInViewsChangeListener?.onViewsChange(4)
            }
        }
        verifyEmailStateChangeListener?.onVerifyEmailStateChange(errorMessage, toastMessageId)
        // Runs after the error is forwarded; a failure below the attempt limit keeps the current
        // view so the user can retry, while reaching the limit clears the input and moves to view
        // 3.
        if (!success && maxAttemptsReached) {
            verifyEmailStateChangeListener?.onClearInputText()
            signInViewsChangeListener?.onViewsChange(3)
        }
    }

    override fun onSendVerificationCode(success: Boolean, errorMessage: String?) {
        signInViewsChangeListener?.onLoading(false)
        if (success) {
            verifyVerificationCode()
        }
        sendVerificationCodeStateChangeListener?.onSendVerificationCodeStateChange(errorMessage)
    }

    override fun onValidateForgotPasswordVerificationCode(
        success: Boolean,
        maxAttemptsReached: Boolean,
        errorMessage: String?,
        toastMessageId: Int?
    ) {
        signInViewsChangeListener?.onLoading(false)
        if (success) {
            signInViewsChangeListener?.onViewsChange(7)
        }
        validateVerificationCodeStateChangeListener?.onValidateVerificationCodeStateChange(errorMessage, toastMessageId)
        // Same pattern as onVerifyEmail: retry in place below the limit, otherwise clear the input
        // and move to view 6.
        if (!success && maxAttemptsReached) {
            validateVerificationCodeStateChangeListener?.onClearInputText()
            signInViewsChangeListener?.onViewsChange(6)
        }
    }

    override fun onResetPassword(success: Boolean, errorMessage: String?, toastMessageId: Int?) {
        signInViewsChangeListener?.onLoading(false)
        if (success) {
            // The input is cleared only on success, before moving to view 8; the status call below
            // runs on success and failure alike.
            resetPasswordStateChangeListener?.onClearInputText()
            signInViewsChangeListener?.onViewsChange(8)
        }
        resetPasswordStateChangeListener?.onResetPasswordStateChange(errorMessage, toastMessageId)
    }

    /**
     * The SSO listener hears of success before the general sign-in success callback fires.
     */
    override fun onSsoSignInSuccess() {
        ssoSignInStateChangeListener?.onSsoSignInSuccess()
        signInViewsChangeListener?.onSignInSuccess()
    }

    override fun onSsoSignInFailed(errorMessage: String?) {
        ssoSignInStateChangeListener?.onSsoSignInFailed(errorMessage)
    }

    /**
     * Each call returns a new LiveData whose block starts once it gains an active observer, and it
     * emits a single Boolean.
     */
    fun onPassportSignInSuccess(authCode: String): LiveData<Boolean> = liveData {
        signInViewsChangeListener?.onLoading(true)
        val response = signInManager.uploadPassportCode(authCode)
        accountManager.saveUserData(response)
        // All three must hold: a non-null response, successInfo.success exactly true (null counts
        // as false), and non-null data; e.g. success true with null data emits false and reports
        // the response's message.
        val isSignIn = response != null && response.successInfo?.success == true && response.data != null
        if (isSignIn) {
            passportSignInStateChangeListener?.onPassportSignInSuccess()
        } else {
            passportSignInStateChangeListener?.onPassportSignInFailed(response?.successInfo?.message)
        }
        // Loading is cleared before emit, so observers of the result already see loading off.
        signInViewsChangeListener?.onLoading(false)
        emit(isSignIn)
    }
}
