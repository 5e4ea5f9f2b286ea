package jumpforward.feature.evaluationinbox.data.entity

import androidx.annotation.Keep

/**
 * Name, Headshot and UserTypeDescription may be null; the name parts and Initials may not.
 */
@Keep
data class UserEntity(
    val UserId: Long,
    val FirstName: String,
    val LastName: String,
    val Initials: String,
    val UserType: Int,
    val UserTypeDescription: String?,
    val Name: String?,
    val Headshot: String?
)
