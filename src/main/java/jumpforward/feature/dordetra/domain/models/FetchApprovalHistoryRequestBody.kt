/*
 * Request body that Gson serializes to fetch approval history; every field is nullable, starts as
 * null and can be set after construction.
 */
package jumpforward.feature.dordetra.domain.models

import com.google.gson.annotations.SerializedName

data class FetchApprovalHistoryRequestBody(
    @field:SerializedName("SessionHashKey")
    var sessionHashKey: String? = null,
    @field:SerializedName("CompTicketPersonId")
    var compTicketPersonId: Long? = null,
    @field:SerializedName("SportId")
    var sportId: Long? = null,
)
