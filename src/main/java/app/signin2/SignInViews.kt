package app.signin2

/*
 * The sign-in pages as the sign-in view model reports to them. In each, a message is shown at the
 * field and a resource id (network errors) as a toast; either may be null.
 */

interface VerifyAccountView {
    fun showMessage(message: String?, messageResId: Int?)
}

interface VerifyPasswordListener {
    fun onVerifyError(message: String?, toastResId: Int?)
}

interface ForgotPasswordView {
    fun onError(error: String?, toast: Int?)
    fun clear()
}

interface SendCodeListener {
    fun showMessage(message: String?)
}

interface VerifyCodeView {
    fun onError(error: String?, errorMessage: Int?)
    fun clear()
}

interface EnterNewPasswordView {
    fun showMessage(message: String?, messageResId: Int?)
    fun clearFields()
}
