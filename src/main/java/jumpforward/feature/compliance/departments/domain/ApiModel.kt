/*
 * Gson request bodies for the three department endpoints, where each property becomes the JSON key
 * named in its SerializedName.
 */
package jumpforward.feature.compliance.departments.domain

import com.google.gson.annotations.SerializedName

class ApiModel {
    /**
     * With a default Gson instance a null field is left out of the JSON, so a null userType sends
     * no UserType key at all.
     */
    data class GetDepartmentsRequestBody(
        @SerializedName("SessionHashKey") var sessionHashKey: String? = null,
        @SerializedName("UserType") var userType: Int? = null
    )

    data class GetMailUserComposeInfoRequestBody(
        @SerializedName("RecipientTypeID") var RecipientTypeID: Int? = null,
        @SerializedName("SportID") var SportID: String? = null,
        @SerializedName("UserType") var UserType: Int? = null,
        @SerializedName("SessionHashKey") var SessionHashKey: String? = null,
    )

    data class GetMassSMSComposeInfoRequestBody(
        @SerializedName("SportID") var SportID: String? = null,
        @SerializedName("SessionHashKey") var SessionHashKey: String? = null,
    )

}
