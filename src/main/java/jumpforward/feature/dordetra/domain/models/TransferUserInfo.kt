/*
 * Describes a user read from JSON, with each Gson SerializedName mapping a capitalised key to a
 * property.
 */
package jumpforward.feature.dordetra.domain.models

import com.google.gson.annotations.SerializedName

/**
 * The id, type and name fields are null when their key is missing, and the three status flags
 * default to false.
 */
data class TransferUserInfo(
    @SerializedName("UserID") val userID: Long? = null,
    @SerializedName("UserTypeCode") val userTypeCode: Int? = null,
    @SerializedName("FirstName") val firstName: String? = null,
    @SerializedName("LastName") val lastName: String? = null,
    @SerializedName("IsPracticePlayer") val isPracticePlayer: Boolean = false,
    @SerializedName("IsInactive") val isInactive: Boolean = false,
    @SerializedName("IsRevoked") val isRevoked: Boolean = false
)
