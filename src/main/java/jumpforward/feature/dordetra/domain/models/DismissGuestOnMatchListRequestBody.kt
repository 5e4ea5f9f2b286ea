/*
 * Gson-serialized JSON request body with three keys.
 */
package jumpforward.feature.dordetra.domain.models

import com.google.gson.annotations.SerializedName

/**
 * Fields default to null, and Gson by default omits null fields from its output.
 */
data class DismissGuestOnMatchListRequestBody(
    @SerializedName("SessionHashKey")
    var sessionHashKey: String? = null,

    @SerializedName("SportID")
    var sportId: Long? = null,

    @SerializedName("CompTicketPersonId")
    var compTicketPersonId: Long? = null,
)
