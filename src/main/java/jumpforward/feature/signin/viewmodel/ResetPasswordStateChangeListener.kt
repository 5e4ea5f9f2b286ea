/*
 * Callback for reset-password state, reported through a nullable error text and a nullable toast
 * message id, plus a request to clear the input.
 */
package jumpforward.feature.signin.viewmodel

interface ResetPasswordStateChangeListener {

    fun onResetPasswordStateChange(errorMessage: String?, toastMessageId: Int?)

    fun onClearInputText()

}
