/*
 * Holds Gson request bodies for messaging calls. Every property is nullable with a null default,
 * and @SerializedName fixes each JSON key whatever the Kotlin property is called.
 */
package messaging

import com.google.gson.annotations.SerializedName

class RequestBodies {

    //region getDepartmentsRequestBody
    data class GetDepartmentsRequestBody(
        @SerializedName("SessionHashKey")
        var sessionHashKey: String? = null,

        @SerializedName("UserType")
        var userType: Int? = null
    )
    //endregion

    data class GetMailUserComposeInfoRequestBody(
        @SerializedName("RecipientTypeID")
        var RecipientTypeID: Int? = null,

        @SerializedName("SportID")
        var SportID: String? = null,

        @SerializedName("UserType")
        var UserType: Int? = null,

        @SerializedName("SessionHashKey")
        var SessionHashKey: String? = null
    )
    /**
     * Carries only SportID and SessionHashKey, with no UserType or RecipientTypeID, unlike the
     * mail compose body.
     */
    data class GetMassSMSComposeInfoRequestBody(

        @SerializedName("SportID")
        var SportID: String? = null,

        @SerializedName("SessionHashKey")
        var SessionHashKey: String? = null
    )




}
