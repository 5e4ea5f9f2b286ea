/*
 * Holds one guest record decoded by Gson, which maps the capitalised JSON keys to properties
 * through SerializedName; dateCreated stays a raw string, and status and type codes stay plain
 * integers.
 */
package jumpforward.feature.dordetra.domain.models

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a null default, so a no-argument constructor exists and absent keys stay
 * null.
 */
data class GuestSummary(
    @SerializedName("UserFirstName") var userFirstName: String? = null,
    @SerializedName("UserLastName") var userLastName: String? = null,
    @SerializedName("UserTypeCode") var userTypeCode: Int? = null,
    @SerializedName("CompTicketGuestPersonID") var compTicketGuestPersonID: Long? = null,
    @SerializedName("UserId") var userId: Long? = null,
    @SerializedName("Status") var status: Int? = null,
    @SerializedName("CompTicketPersonTypeId") var compTicketPersonTypeId: Int? = null,
    @SerializedName("CompTicketPersonTypeDescription") var compTicketPersonTypeDescription: String? = null,
    @SerializedName("GuestFirstName") var guestFirstName: String? = null,
    @SerializedName("GuestLastName") var guestLastName: String? = null,
    @SerializedName("DateCreated") var dateCreated: String? = null
)
