/*
 * Reports verification-code check results and asks the screen to clear its input.
 */
package jumpforward.feature.signin.viewmodel

interface ValidateVerificationCodeStateChangeListener {
    fun onValidateVerificationCodeStateChange(errorMessage: String?, toastMessageId: Int?)
    fun onClearInputText()
}
