package app.signin2

import androidx.lifecycle.u_2
import app.base.BaseViewModel
import app.base.MutableLiveValue
import app.base.flowLiveData
import app.protocol.AccountSessionManager
import app.protocol.ConnectionListener2
import app.protocol.SignInManager

class SignInViewModel(
        val accountManager: AccountSessionManager,
        val signInManager: SignInManager
) : BaseViewModel(), ConnectionListener2 {
    /**
     * Every callback reaches these through safe calls, so a listener that is not set is skipped
     * without error.
     */
    var emailListener: VerifyCodeView? = null
    var captchaListener: VerifyPasswordListener? = null
    var otpListener: ForgotPasswordView? = null
    var loginListener: VerifyAccountView? = null
    var recoveryListener: RecoveryListener? = null
    var verificationListener: VerificationListener? = null
    var registrationListener: EnterNewPasswordView? = null
    var resultListener: SendCodeListener? = null
    var progressView: ProgressView? = null

    var authSuccess = MutableLiveValue<Boolean>()

    init {
        // Registers this view model with the manager on construction, so the manager's results are
        // delivered to the overrides below.
        signInManager.setListener(this)
    }

    val currentAccount: String? get() = signInManager.getUserId()

    fun submitAccount(account: String) {
        progressView?.setLoading(true)
        signInManager.signInWithAccount(account)
    }

    /**
     * If an account is found with errorCode 3 and an analysis text, that text is shown and the
     * view returns to state 0. Any other found account moves to state 4.
     */
    override fun onDetailsChanged(accountFound: Boolean, advanced: Boolean, errorMsg: String?, level: Int?, errorCode: Int?, analysis: String?) {
        progressView?.setLoading(false)
        if (accountFound) {
            if (errorCode == 3 && analysis != null) {
                progressView?.showMessage(analysis)
                progressView?.setState(0)
            } else {
                progressView?.setState(4)
            }
        }
        // Runs on every result, not only on failure, so the listener may receive a null message.
        otpListener?.onError(errorMsg, level)
        if (!accountFound && advanced) {
            otpListener?.onSuccess()
            progressView?.setState(3)
        }
    }

    fun submitPassword(password: String) {
        progressView?.setLoading(true)
        signInManager.signInWithPassword(password)
    }

    fun submitNewPassword(password: String) {
        progressView?.setLoading(true)
        signInManager.submitNewPassword(password)
    }

    fun requestAccountSignIn() {
        progressView?.setLoading(true)
        signInManager.sendSmsCode()
    }

    fun requestEmailSignIn() {
        progressView?.setLoading(true)
        signInManager.sendEmailCode()
    }

    override fun onDownloadResult(resultSuccess: Boolean, errorMessage: String?, errorCode: Int?) {
        progressView?.setLoading(false)
        if (resultSuccess) {
            progressView?.setState(8)
        }
        registrationListener?.onError(errorMessage, errorCode)
    }

    override fun onUploadResult(resultSuccess: Boolean, rawChunkSize: Int?, raw: String?, uploadErrorCode: Int?) {
        progressView?.setLoading(false)
        // Only values 1 to 3 change the view. Any other value, including null, only clears the
        // loading flag.
        when (rawChunkSize) {
            1 -> progressView?.setState(1)
            2 -> progressView?.showError()
            3 -> progressView?.showEmpty()
        }
        loginListener?.onError(raw, uploadErrorCode)
    }

    fun submitVerificationCode(verificationCode: String) {
        progressView?.setLoading(true)
        signInManager.verifyCode(verificationCode)
    }

    override fun onLoginResult(loginSuccess: Boolean, errorText: String?, errorCode: Int?) {
        progressView?.setLoading(false)
        if (loginSuccess) {
            progressView?.finish()
        }
        captchaListener?.onError(errorText, errorCode)
    }

    override fun onSyncResult(resultSuccess: Boolean, errorMessage: String?, errorCode: Int?) {
        progressView?.setLoading(false)
        if (resultSuccess) {
            registrationListener?.onSuccess()
            progressView?.setState(8)
        }
        // Reached on both outcomes, after onSuccess when the sync succeeds.
        registrationListener?.onError(errorMessage, errorCode)
    }

    override fun onMessage(text: String?) {
        recoveryListener?.onMessage(text)
    }

    override fun onStateChanged(errorState: Boolean, advanced: Boolean, errorMessage: String?, status: Int?) {
        progressView?.setLoading(false)
        if (errorState) {
            // State 7 is also what onDisconnected sets.
            progressView?.setState(7)
        }
        emailListener?.onError(errorMessage, status)
        if (!errorState && advanced) {
            emailListener?.onSuccess()
            progressView?.setState(6)
        }
    }

    override fun onConnected() {
        recoveryListener?.onConnected()
        progressView?.finish()
    }

    override fun onError(success: Boolean, errorMessage: String?) {
        progressView?.setLoading(false)
        // A true flag here returns the view to the idle state 5 before the listener hears the
        // message.
        if (success) {
            showIdleState()
        }
        resultListener?.onError(errorMessage)
    }

    fun notifyAuthSuccess() {
        authSuccess.value = true
    }

    fun submitEmail(email: String) {
        progressView?.setLoading(true)
        signInManager.submitEmail(email)
    }

    /**
     * The response is saved before it is checked, even when it is null or failed. The result is
     * true only if the response, its successInfo and its data are all present and the success flag
     * is set.
     */
    fun verifyAuthCode(authCode: String): u_2<Boolean> = flowLiveData {
        progressView?.setLoading(true)
        val response = signInManager.requestPassportSignIn(authCode)
        accountManager.saveSignInResponse(response)
        val success = response?.successInfo
        val result = response != null && success != null && success.success && response.data != null
        when {
            result -> verificationListener?.onSuccess()
            else -> verificationListener?.onFailure(success?.message)
        }
        // Loading is cleared before the result is emitted, so observers never see the spinner
        // still on.
        progressView?.setLoading(false)
        emit(result)
    }

    override fun onDisconnected() {
        progressView?.setLoading(false)
        progressView?.setState(7)
    }

    fun showIdleState() {
        progressView?.setState(5)
    }

    fun resetSignIn() {
        progressView?.setState(0)
        signInManager.resetLoginHelper()
    }

    fun resendCode() {
        progressView?.setState(4)
        signInManager.clearCode()
    }

    fun startLogin() {
        progressView?.setState(2)
        signInManager.initCodeHandler()
    }
}
