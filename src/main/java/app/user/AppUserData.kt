/*
 * Value holder bundling six optional pieces of user state; every field defaults to null, so
 * callers may fill any subset.
 */
package app.user

import app.model2.InstitutionInfo
import app.model2.LoginInfo
import app.model2.SaPermissions
import app.model2.SeasonCounts
import app.model2.SportsInfo
import app.model2.UserInfo

data class AppUserData(
    val loginInfo: LoginInfo? = null,
    val userInfo: UserInfo? = null,
    val institutionInfo: InstitutionInfo? = null,
    val sportsInfo: SportsInfo? = null,
    val features: SaPermissions? = null,
    val otherInfo: SeasonCounts? = null
)
