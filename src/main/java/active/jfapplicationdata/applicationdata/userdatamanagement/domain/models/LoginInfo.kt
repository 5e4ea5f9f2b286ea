/*
 * Gson model of login and session data that implements LoginInfoProvider, exposing each parsed
 * field under the interface's property name.
 */
package active.jfapplicationdata.applicationdata.userdatamanagement.domain.models

import active.jfapplicationdata.applicationdata.userdatamanagement.domain.interactors.interfaces.LoginInfoProvider

import com.google.gson.annotations.SerializedName

data class LoginInfo(

    @SerializedName("LoginId")
    val loginId: String,

    @SerializedName("SsoEnabled")
    val ssoEnabled: Boolean,


    @SerializedName("SessionHashKey")
    val sessionHashKey: String,

    @SerializedName("UserLoginSession")
    val userLoginSession: String,

    @SerializedName("MustResetPassword")
    val mustResetPassword: Boolean

): LoginInfoProvider {
    override val loginName: String
        get() = loginId
    override val isSsoEnabled: Boolean
        get() = ssoEnabled
    /**
     * sessionKey reads the SessionHashKey value, while loginSession below reads UserLoginSession;
     * keep the two apart when changing the mapping.
     */
    override val sessionKey: String
        get() = sessionHashKey
    override val loginSession: String
        get() = userLoginSession
    /**
     * Reflects the MustResetPassword key from the parsed JSON.
     */
    override val isMustResetPassword: Boolean
        get() = mustResetPassword
}
