/*
 * Reads login and session values from the login Data object into LoginInfo. Absent keys become
 * empty strings or false.
 */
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
     * This always returns a LoginInfo, even when every key is absent. As a result, an AppUserData
     * built from a remote response always carries a loginInfo, and the check in localDataToEntity
     * cannot reject it on that ground.
     */
    fun getEntity(json: JsonObject): LoginInfo {
        return LoginInfo(
            loginId = if (json.has(KeyLoginId)) json.getAsJsonPrimitive(KeyLoginId).asString else "",
            ssoEnabled = if (json.has(KeySsoEnabled)) json.getAsJsonPrimitive(
                KeySsoEnabled).asBoolean else false,
            sessionHashKey = if (json.has(KeySessionHashKey)) json.getAsJsonPrimitive(
                KeySessionHashKey).asString else "",
            userLoginSession = if (json.has(KeyUserLoginSession)) json.getAsJsonPrimitive(
                KeyUserLoginSession).asString else "",
            mustResetPassword = if (json.has(KeyMustResetPassword)) json.getAsJsonPrimitive(
                KeyMustResetPassword).asBoolean else false
        )
    }
}
