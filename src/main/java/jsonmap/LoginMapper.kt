/*
 * Reads login fields from a JSON object into LoginInfo. Each absent key falls back to an empty
 * string or false, so an empty object gives all-default fields. Present values go through Gson's
 * asString and asBoolean conversions.
 */
package jsonmap

import app.model2.LoginInfo
import com.google.gson.JsonObject

class LoginMapper {
    companion object {
        const val LOGIN_ID_KEY = "LoginId"
        const val SSO_ENABLED_KEY = "SsoEnabled"
        const val SESSION_HASH_KEY = "SessionHashKey"
        const val USER_LOGIN_SESSION_KEY = "UserLoginSession"
        const val MUST_RESET_PASSWORD_KEY = "MustResetPassword"
    }

    fun parse(json: JsonObject): LoginInfo {
        val loginId: String = if (json.has(LOGIN_ID_KEY)) json.get(LOGIN_ID_KEY).asString else ""
        val ssoEnabled: Boolean = if (json.has(SSO_ENABLED_KEY)) json.get(SSO_ENABLED_KEY).asBoolean else false
        val sessionHashKey: String = if (json.has(SESSION_HASH_KEY)) json.get(SESSION_HASH_KEY).asString else ""
        val userLoginSession: String = if (json.has(USER_LOGIN_SESSION_KEY)) json.get(USER_LOGIN_SESSION_KEY).asString else ""

        // An absent flag reads as false, so only an explicit true sets it.
        val mustResetPassword: Boolean =
            if (json.has(MUST_RESET_PASSWORD_KEY)) json.get(MUST_RESET_PASSWORD_KEY).asBoolean else false

        return LoginInfo(loginId, ssoEnabled, sessionHashKey, userLoginSession, mustResetPassword)
    }
}
