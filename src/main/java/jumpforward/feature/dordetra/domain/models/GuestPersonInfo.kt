/*
 * Immutable Gson model for one guest person: a nullable id and names, plus an approval flag.
 */
package jumpforward.feature.dordetra.domain.models

import com.google.gson.annotations.SerializedName

/**
 * Since isApproved is non-null with a default, a missing IsApproved key yields false rather than
 * null.
 */
data class GuestPersonInfo(
    @SerializedName("GuestPersonId") val guestPersonId: Long? = null,
    @SerializedName("FirstName") val firstName: String? = null,
    @SerializedName("LastName") val lastName: String? = null,
    @SerializedName("IsApproved") val isApproved: Boolean = false
)
