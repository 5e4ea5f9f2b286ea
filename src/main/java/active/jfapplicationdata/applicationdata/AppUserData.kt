/*
 * Groups the six optional sections of a user's data into one immutable value. Every section
 * defaults to null, so a partially filled or empty instance can be built with named arguments.
 */
package active.jfapplicationdata.applicationdata

import active.jfapplicationdata.applicationdata.userdatamanagement.domain.models.Features
import active.jfapplicationdata.applicationdata.userdatamanagement.domain.models.InstitutionInfo
import active.jfapplicationdata.applicationdata.userdatamanagement.domain.models.LoginInfo
import active.jfapplicationdata.applicationdata.userdatamanagement.domain.models.OtherInfo
import active.jfapplicationdata.applicationdata.userdatamanagement.domain.models.SportsInfo
import active.jfapplicationdata.applicationdata.userdatamanagement.domain.models.UserInfo

data class AppUserData(
    val loginInfo: LoginInfo? = null,
    val userInfo: UserInfo? = null,
    val institutionInfo: InstitutionInfo? = null,
    val sportsInfo: SportsInfo? = null,
    val features: Features? = null,
    val otherInfo: OtherInfo? = null,
)
