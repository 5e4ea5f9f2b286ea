/*
 * Ends an SSO login that runs inside a WebView and passes the result on to the sign-in listener.
 * SsoSignInWebViewInterface parses the page's JSON callbacks and calls this class's typed
 * overrides. On success, the user data is stored through AccountManager. On failure, known return
 * codes are turned into localized messages.
 */
package jumpforward.feature.signin.manager

import android.content.Context

import jumpforward.feature.signin.R
import jumpforward.feature.signin.api.data.SignInEntities

class SsoSignInHelper(
    private val context: Context,
    private val accountManager: AccountManager,
    private val listener: SignInStateChangeListener
): SsoSignInWebViewInterface() {

    var institutionSsoUrl: String? = null
    var institutionSsoTitle: String? = null

    // SsoSignInResultListener Override's
    override fun onLoginSuccess(response: SignInEntities.PasswordVerificationResponse) {
        // User data is saved before the listener hears of success, so the sign-in is already
        // stored by the time anything reacts to it.
        accountManager.saveUserData(response)
        listener.onSsoSignInSuccess()
    }

    override fun onLoginFailed(returnCode: Int?, errorMessage: String?) {
        // Each known return code is replaced by a string resource. A null or unrecognised code
        // passes the server's message through unchanged, and that message may itself be null.
        val _errorMessage = when(returnCode) {
            INVALID_LOGIN_ID -> context.getString(R.string.sso_login_failed_user_not_exist)
            EMPTY_LOGIN_ID -> context.getString(R.string.empty_login_id)
            INVALID_EMAIL -> context.getString(R.string.invalid_email)
            INSTITUTION_ENABLED_SSO -> context.getString(R.string.username_verification_error_message)
            USER_TYPE_NOT_ALLOWED -> context.getString(R.string.user_type_not_allowed_to_login)
            USER_NOT_ASSOCIATED_TO_ANY_SPORT -> context.getString(R.string.user_not_associated_to_any_sport)
            INVALID_SAML_RESPONSE -> context.getString(R.string.sso_invalid_saml_response)
            SEND_SAML_AUTH_REQUEST_FAILED -> context.getString(R.string.sso_send_saml_auth_request_failed)
            PROCESS_SAML_RESPONSE_FAILED -> context.getString(R.string.sso_process_saml_response_failed)
            else -> errorMessage
        }
        listener.onSsoSignInFailed(_errorMessage)
    }
}
