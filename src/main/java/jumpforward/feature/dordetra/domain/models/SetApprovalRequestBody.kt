/*
 * Mutable Gson request body carrying one approval flag for a list of guest ids.
 */
package jumpforward.feature.dordetra.domain.models

import com.google.gson.annotations.SerializedName

data class SetApprovalRequestBody(
    @SerializedName("SessionHashKey")
    var sessionHashKey: String? = null,
    @SerializedName("GuestIds")
    var guestIds: List<Long>? = null,
    @SerializedName("Approval")
    var approval: Boolean? = null
)
