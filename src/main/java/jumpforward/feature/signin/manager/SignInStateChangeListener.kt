/*
 * Callback contract through which each sign-in step reports its outcome. Each method carries a
 * success flag plus optional error text, an optional string resource id for a toast, and data
 * specific to that step. In the code shown, SsoSignInHelper calls only the two SSO methods.
 */
package jumpforward.feature.signin.manager

interface SignInStateChangeListener {

    fun onVerifyAccount(success: Boolean, loginType: Int?, errorMessage: String?, toastMessageId: Int?)
    fun onVerifyEmail(success: Boolean, maxAttemptsReached: Boolean, errorMessage: String?,
                      toastMessageId: Int?, loginType: Int?, forgotPasswordUrl: String?)
    fun onVerifyPassword(success: Boolean, errorMessage: String?, toastMessageId: Int?)
    fun onSendVerificationCode(success: Boolean, errorMessage: String?)
    fun onValidateForgotPasswordVerificationCode(success: Boolean, maxAttemptsReached: Boolean,
                                                 errorMessage: String?, toastMessageId: Int?)
    fun onResetPassword(success: Boolean, errorMessage: String?, toastMessageId: Int?)
    fun onMustResetPassword()
    fun onResetPasswordMandatory(success: Boolean, errorMessage: String?, toastMessageId: Int?)
    fun onSsoSignInSuccess()
    fun onSsoSignInFailed(errorMessage: String?)
}
