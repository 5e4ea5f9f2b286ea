/*
 * Mutable holder for one user's profile fields, in which only userId and userName are non-null.
 */
package app.profile

data class UserProfileParam(
    var userId: Int,
    var userHeadShot: String?,
    var userName: String,
    var category: String?,
    var description: String?,
    var userType: Int?
)
