/*
 * Reports account verification results as an optional error message and toast id.
 */
package jumpforward.feature.signin.viewmodel

interface VerifyAccountStateChangeListener {
    fun onVerifyAccountStateChange(errorMessage: String?, toastMessageId: Int?)
}
