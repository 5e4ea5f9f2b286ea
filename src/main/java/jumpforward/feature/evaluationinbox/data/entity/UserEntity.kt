/*
 * User record that Gson reads from capitalized JSON names. The id, first and last names, initials
 * and type code are declared non-null, while the type description, display name and headshot may
 * be null.
 */
package jumpforward.feature.evaluationinbox.data.entity

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class UserEntity(
    @SerializedName("UserId") val userId: Long,
    @SerializedName("FirstName") val firstName: String,
    @SerializedName("LastName") val lastName: String,
    @SerializedName("Initials") val initials: String,
    @SerializedName("UserType") val userType: Int,
    @SerializedName("UserTypeDescription") val userTypeDescription: String?,
    @SerializedName("Name") val name: String?,
    @SerializedName("Headshot") val headshot: String?
)
