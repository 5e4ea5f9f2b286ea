/*
 * Runs a sign-in flow. The submit and request methods turn on progressView's progress indicator
 * and pass the input to signInManager. Results come back through the SignInListener overrides,
 * because init registers this object as the manager's listener. Each callback hides the progress
 * indicator, picks a step from its flags or codes, and passes any message to one of the nullable
 * listener fields, so a field left null drops that update. verifyAuthCode instead returns LiveData
 * that saves the response through accountManager and emits whether it succeeded.
 */
package app.signin2

import androidx.lifecycle.LiveData
import app.base.BaseViewModel
import app.base.MutableLiveValue
import androidx.lifecycle.liveData
import app.protocol.AccountSessionManager
import app.protocol.SignInListener
import app.protocol.SignInManager
import auth.RecoveryListener
import signin.ClubAdapter
import signin.ErrorListener

class SignInViewModel(
        val accountManager: AccountSessionManager,
        val signInManager: SignInManager
) : BaseViewModel(), SignInListener {
    var emailListener: VerifyCodeView? = null
    var captchaListener: VerifyPasswordListener? = null
    var otpListener: ForgotPasswordView? = null
    var loginListener: VerifyAccountView? = null
    var recoveryListener: RecoveryListener? = null
    var verificationListener: ErrorListener? = null
    var registrationListener: EnterNewPasswordView? = null
    var resultListener: SendCodeListener? = null
    var progressView: ClubAdapter? = null

    /**
     * Set only by notifyAuthSuccess, and always to true; nothing in this class sets it back to
     * false.
     */
    var authSuccess = MutableLiveValue<Boolean>()

    init {
        // Without this registration, none of the override callbacks below would be reached from
        // signInManager.
        signInManager.listener = this
    }

    val currentAccount: String? get() = signInManager.userId

    fun submitAccount(account: String) {
        progressView?.showProgress(true)
        signInManager.signInWithAccount(account)
    }

    /**
     * Example: accountFound=true with errorCode=3 and a non-null analysis opens analysis and shows
     * step 0. Any other code, or a null analysis, shows step 4. accountFound=false with
     * advanced=true clears otpListener and shows step 3.
     */
    override fun onDetailsChanged(accountFound: Boolean, advanced: Boolean, errorMsg: String?, level: Int?, errorCode: Int?, analysis: String?) {
        progressView?.showProgress(false)
        if (accountFound) {
            if (errorCode == 3 && analysis != null) {
                progressView?.openUrl(analysis)
                progressView?.showStep(0)
            } else {
                progressView?.showStep(4)
            }
        }
        // Runs on every path, including success, so the view receives errorMsg even when it is
        // null.
        otpListener?.onError(errorMsg, level)
        if (!accountFound && advanced) {
            otpListener?.clear()
            progressView?.showStep(3)
        }
    }

    fun submitPassword(password: String) {
        progressView?.showProgress(true)
        signInManager.signInWithPassword(password)
    }

    fun submitNewPassword(password: String) {
        progressView?.showProgress(true)
        signInManager.submitPassword(password)
    }

    fun requestAccountSignIn() {
        progressView?.showProgress(true)
        signInManager.sendSmsCode()
    }

    fun requestEmailSignIn() {
        progressView?.showProgress(true)
        signInManager.sendEmailCode()
    }

    override fun onDownloadResult(resultSuccess: Boolean, errorMessage: String?, errorCode: Int?) {
        progressView?.showProgress(false)
        if (resultSuccess) {
            progressView?.showStep(8)
        }
        registrationListener?.showMessage(errorMessage, errorCode)
    }

    /**
     * The step depends only on rawChunkSize: 1 shows step 1, 2 calls openSsoSignIn and 3 calls
     * startSsoLogin. A null or any other value changes nothing.
     */
    override fun onUploadResult(resultSuccess: Boolean, rawChunkSize: Int?, raw: String?, uploadErrorCode: Int?) {
        progressView?.showProgress(false)
        when (rawChunkSize) {
            1 -> progressView?.showStep(1)
            2 -> progressView?.openSsoSignIn()
            3 -> progressView?.startSsoLogin()
        }
        loginListener?.showMessage(raw, uploadErrorCode)
    }

    fun submitVerificationCode(verificationCode: String) {
        progressView?.showProgress(true)
        signInManager.verifyCode(verificationCode)
    }

    override fun onLoginResult(loginSuccess: Boolean, errorText: String?, errorCode: Int?) {
        progressView?.showProgress(false)
        if (loginSuccess) {
            progressView?.onSignedIn()
        }
        captchaListener?.onVerifyError(errorText, errorCode)
    }

    /**
     * Matches onDownloadResult except that the registration fields are cleared before step 8 is
     * shown.
     */
    override fun onSyncResult(resultSuccess: Boolean, errorMessage: String?, errorCode: Int?) {
        progressView?.showProgress(false)
        if (resultSuccess) {
            registrationListener?.clearFields()
            progressView?.showStep(8)
        }
        registrationListener?.showMessage(errorMessage, errorCode)
    }

    override fun onMessage(text: String?) {
        recoveryListener?.onError(text)
    }

    /**
     * errorState=true shows step 7. errorState=false with advanced=true clears emailListener and
     * shows step 6. With both false, the step stays the same.
     */
    override fun onStateChanged(errorState: Boolean, advanced: Boolean, errorMessage: String?, status: Int?) {
        progressView?.showProgress(false)
        if (errorState) {
            progressView?.showStep(7)
        }
        emailListener?.onError(errorMessage, status)
        if (!errorState && advanced) {
            emailListener?.clear()
            progressView?.showStep(6)
        }
    }

    override fun onConnected() {
        recoveryListener?.onCancel()
        progressView?.onSignedIn()
    }

    /**
     * When success is true, this moves to the idle step 5 before passing the message on.
     */
    override fun onError(success: Boolean, errorMessage: String?) {
        progressView?.showProgress(false)
        if (success) {
            showIdleState()
        }
        resultListener?.showMessage(errorMessage)
    }

    fun notifyAuthSuccess() {
        authSuccess.value = true
    }

    fun submitEmail(email: String) {
        progressView?.showProgress(true)
        signInManager.submitEmail(email)
    }

    /**
     * Each call returns a new LiveData, and its block runs once the LiveData has an active
     * observer.
     */
    fun verifyAuthCode(authCode: String): LiveData<Boolean> = liveData {
        progressView?.showProgress(true)
        val response = signInManager.requestPassportSignIn(authCode)
        // The response is saved before it is checked, so a null or failed response is still passed
        // to accountManager.
        accountManager.saveSignInResponse(response)
        val success = response?.successInfo
        // True only when the response, its successInfo and its data are all non-null and isSuccess
        // is true.
        val result = response != null && success != null && success.isSuccess && response.data != null
        when {
            result -> verificationListener?.onAuthSuccess()
            else -> verificationListener?.showError(success?.message)
        }
        // The progress indicator is hidden before the emit, so the observer sees the final UI
        // state along with the result.
        progressView?.showProgress(false)
        emit(result)
    }

    override fun onDisconnected() {
        progressView?.showProgress(false)
        progressView?.showStep(7)
    }

    fun showIdleState() {
        progressView?.showStep(5)
    }

    /**
     * The UI returns to step 0 before the manager's helper is reset.
     */
    fun resetSignIn() {
        progressView?.showStep(0)
        signInManager.resetLoginHelper()
    }

    fun resendCode() {
        progressView?.showStep(4)
        signInManager.clearCode()
    }

    fun startLogin() {
        progressView?.showStep(2)
        signInManager.initCodeHandler()
    }
}
