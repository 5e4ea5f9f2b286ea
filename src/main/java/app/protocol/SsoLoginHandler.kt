/*
 * Implements JsLoginBridge for the SSO path. A successful login response is saved through
 * AccountSessionManager and the listener is told onConnected. A failure's return code is turned
 * into a user-facing message for listener.onMessage. samlRequest and samlResponse are plain
 * holders assigned by SignInManager and not read within this class.
 */
package app.protocol

import android.content.Context
import app.sports.api.SportsApi
import jumpforward.feature.signin.R

class SsoLoginHandler(
    private val context: Context,
    private val accountManager: AccountSessionManager,
    private val listener: SignInListener,
) : JsLoginBridge() {

    var samlRequest: String? = null
    var samlResponse: String? = null

    override fun handle(response: SportsApi.InstitutionResponse) {
        accountManager.saveSignInResponse(response)
        listener.onConnected()
    }

    override fun onResult(code: Int?, message: String?) {
        // Known return codes replace the server message with a local string resource; unknown or
        // null codes keep the server's message, which may itself be null.
        var text = message
        if (code != null && code == 6000) {
            text = context.getString(R.string.sso_login_failed_user_not_exist)
        } else if (code != null && code == 7041) {
            text = context.getString(R.string.user_type_not_allowed_to_login)
        } else if (code != null && code == 7044) {
            text = context.getString(R.string.sso_send_saml_auth_request_failed)
        } else if (code != null && code == 6020) {
            text = context.getString(R.string.invalid_email)
        } else if (code != null && code == 6010) {
            text = context.getString(R.string.empty_login_id)
        } else if (code != null && code == 7043) {
            text = context.getString(R.string.sso_invalid_saml_response)
        } else if (code != null && code == 7042) {
            text = context.getString(R.string.user_not_associated_to_any_sport)
        } else if (code != null && code == 7045) {
            text = context.getString(R.string.sso_process_saml_response_failed)
        } else if (code != null && code == 7040) {
            text = context.getString(R.string.username_verification_error_message)
        }

        listener.onMessage(text)
    }
}
