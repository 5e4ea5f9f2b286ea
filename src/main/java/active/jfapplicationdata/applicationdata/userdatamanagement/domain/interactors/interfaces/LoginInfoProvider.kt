/*
 * Read-only view of login state: login name, SSO flag, two session strings and a password-reset
 * flag.
 */
package active.jfapplicationdata.applicationdata.userdatamanagement.domain.interactors.interfaces

interface LoginInfoProvider {
    val loginName: String
    val isSsoEnabled: Boolean
    val sessionKey: String
    val loginSession: String
    val isMustResetPassword: Boolean
}
