/*
 * Carries the session key, sport, filter text, status and user type code as request fields. Gson
 * sends each one under its annotated key, so filter goes out as Filter.
 */
package jumpforward.feature.dordetra.domain.models

import com.google.gson.annotations.SerializedName

data class FetchMatchedGuestsSummaryRequestBody(
        @SerializedName("SessionHashKey")
        var sessionHashKey: String? = null,
        @SerializedName("SportId")
        var sportId: Long? = null,
        @SerializedName("Filter")
        var filter: String? = null,
        @SerializedName("Status")
        var status: Int? = null,
        @SerializedName("UserTypeCode")
        var userTypeCode: Int? = null
)
