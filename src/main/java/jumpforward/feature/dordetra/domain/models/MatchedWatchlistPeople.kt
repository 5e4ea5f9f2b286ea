package jumpforward.feature.dordetra.domain.models

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so an instance can be built with no arguments.
 */
data class MatchedWatchlistPeople(
    @SerializedName("FieldsMatched")
    var fieldsMatched: List<Int>? = null,
    @SerializedName("CompTicketWatchlistPersonID")
    var compTicketWatchlistPersonID: Long? = null,
    @SerializedName("FirstName")
    var firstName: String? = null,
    @SerializedName("LastName")
    var lastName: String? = null,
    @SerializedName("Email")
    var email: String? = null,
    @SerializedName("MobilePhone")
    var mobilePhone: String? = null,
    @SerializedName("HomePhone")
    var homePhone: String? = null,
    @SerializedName("CompTicketPersonId")
    var compTicketPersonId: Long? = null,
    @SerializedName("Title")
    var title: String? = null,
    @SerializedName("Company")
    var company: String? = null,
    @SerializedName("Note")
    var note: String? = null
)
