/*
 * Receives the parsed outcome of an SSO login: the full response on success, or a return code and
 * message on failure.
 */
package jumpforward.feature.signin.manager

import jumpforward.feature.signin.api.data.SignInEntities

interface SsoSignInResultListener {
    fun onLoginSuccess(response: SignInEntities.PasswordVerificationResponse)
    fun onLoginFailed(returnCode: Int?, errorMessage: String?)
}
