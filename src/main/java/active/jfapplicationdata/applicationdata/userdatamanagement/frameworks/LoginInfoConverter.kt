package active.jfapplicationdata.applicationdata.userdatamanagement.frameworks

import active.jfapplicationdata.applicationdata.userdatamanagement.domain.models.LoginInfo
import com.google.gson.JsonObject

class LoginInfoConverter() {
    companion object {
        const val KeyLoginId = "LoginId"
        const val KeySsoEnabled = "SsoEnabled"
        const val KeySessionHashKey = "SessionHashKey"
        const val KeyUserLoginSession = "UserLoginSession"
        const val KeyMustResetPassword = "MustResetPassword"
    }

    /**
     * Absent values default to empty strings and false, so a response without session fields
     * yields blank session data rather than failing. A missing MustResetPassword never forces a
     * reset.
     */
    fun getEntity(json: JsonObject): LoginInfo {
        return LoginInfo(
            LoginId = if (json.has(KeyLoginId)) json.getAsJsonPrimitive(KeyLoginId).asString else "",
            SsoEnabled = if (json.has(KeySsoEnabled)) json.getAsJsonPrimitive(
                KeySsoEnabled).asBoolean else false,
            SessionHashKey = if (json.has(KeySessionHashKey)) json.getAsJsonPrimitive(
                KeySessionHashKey).asString else "",
            UserLoginSession = if (json.has(KeyUserLoginSession)) json.getAsJsonPrimitive(
                KeyUserLoginSession).asString else "",
            MustResetPassword = if (json.has(KeyMustResetPassword)) json.getAsJsonPrimitive(
                KeyMustResetPassword).asBoolean else false
        )
    }
}
