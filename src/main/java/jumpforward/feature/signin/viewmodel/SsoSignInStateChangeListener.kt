/*
 * Reports SSO sign-in success, or failure with an optional message.
 */
package jumpforward.feature.signin.viewmodel

interface SsoSignInStateChangeListener {
    fun onSsoSignInSuccess()
    fun onSsoSignInFailed(errorMessage: String?)
}
