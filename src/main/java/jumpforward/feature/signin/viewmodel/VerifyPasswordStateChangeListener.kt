/*
 * Reports password check results as an optional error message and toast id.
 */
package jumpforward.feature.signin.viewmodel

interface VerifyPasswordStateChangeListener {
    fun onVerifyPasswordStateChange(errorMessage: String?, toastMessageId: Int?)
}
