/*
 * Holds the JSON fields of a paged guest-person query. Gson sends each property under the key
 * named in its SerializedName annotation, so a property can be renamed without changing what goes
 * over the wire.
 */
package jumpforward.feature.dordetra.domain.models

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so a caller sets only the ones it needs.
 */
data class FetchGuestPersonsRequestBody(
    @SerializedName("SessionHashKey")
    var sessionHashKey: String? = null,
    @SerializedName("Page")
    var page: Long? = null,
    @SerializedName("PageSize")
    var pageSize: Long? = null,
    @SerializedName("FilterString")
    var filterString: String? = null,
    @SerializedName("ApprovalStatus")
    var approvalStatus: Int? = null,
    @SerializedName("UserTypeId")
    var userTypeId: Int? = null,
    @SerializedName("sportId")
    var sportId: Long? = null
)
