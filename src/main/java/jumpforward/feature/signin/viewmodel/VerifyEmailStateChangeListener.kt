/*
 * Reports email check results and asks the screen to clear its input.
 */
package jumpforward.feature.signin.viewmodel

interface VerifyEmailStateChangeListener {
    fun onVerifyEmailStateChange(errorMessage: String?, toastMessageId: Int?)
    fun onClearInputText()
}
