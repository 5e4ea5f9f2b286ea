/*
 * Holds one comp-ticket person's watchlist match as Gson reads it from JSON. Each PascalCase key
 * is bound to a camelCase property through @SerializedName, so renaming a property leaves the wire
 * format unchanged. The person's details, custom questions, notes, unflag state and matched
 * watchlist entries all travel together in this one object.
 */
package jumpforward.feature.dordetra.domain.models

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, and
 * Gson can use it to create the object before filling fields. A key missing from the JSON then
 * keeps its default: null for most properties, and false for unflagged, the one non-nullable
 * field. Dates stay raw strings that are not parsed here. Because this is a data class, equality,
 * hashCode and copy cover every property, including the nested lists.
 */
data class WatchlistMatchesDetail(
    @SerializedName("CompTicketPersonId")
    var compTicketPersonId                  : Long?                    = null,
    @SerializedName("CompTicketPersonFirstName")
    var compTicketPersonFirstName           : String?                  = null,
    @SerializedName("CompTicketPersonLastName")
    var compTicketPersonLastName            : String?                  = null,
    @SerializedName("CompTicketPersonTypeId")
    var compTicketPersonTypeId              : Int?                     = null,
    @SerializedName("CompTicketPersonTypeDescription")
    var compTicketPersonTypeDescription     : String?                  = null,
    @SerializedName("CompTicketPersonSpecialAccommodations")
    var compTicketPersonSpecialAccommodations : String?                = null,
    @SerializedName("CompTicketPersonAddedByFirstName")
    var compTicketPersonAddedByFirstName    : String?                  = null,
    @SerializedName("CompTicketPersonAddedByLastName")
    var compTicketPersonAddedByLastName     : String?                  = null,
    @SerializedName("CompTicketPersonAddedBySports")
    var compTicketPersonAddedBySports       : List<String>?            = null,
    @SerializedName("CompTicketPersonAddedByUserType")
    var compTicketPersonAddedByUserType     : String?                  = null,
    @SerializedName("CompTicketPersonMobilePhone")
    var compTicketPersonMobilePhone         : String?                  = null,
    @SerializedName("CompTicketPersonHomePhone")
    var compTicketPersonHomePhone           : String?                  = null,
    @SerializedName("CompTicketPersonEmail")
    var compTicketPersonEmail               : String?                  = null,
    @SerializedName("CompTicketPersonStatus")
    var compTicketPersonStatus              : Int?                     = null,
    @SerializedName("CompTicketPersonAddedDate")
    var compTicketPersonAddedDate           : String?                  = null,
    @SerializedName("Questions")
    var questions                           : List<CustomQuestion>?            = null,
    @SerializedName("Notes")
    var notes                               : List<String>?            = null,
    @SerializedName("CompTicketWatchlistMatchId")
    var compTicketWatchlistMatchId          : Long?                    = null,
    @SerializedName("Unflagged")
    var unflagged                           : Boolean                  = false,
    @SerializedName("UnflaggedDateModified")
    var unflaggedDateModified               : String?                  = null,
    @SerializedName("UnflaggedByUserFirstName")
    var unflaggedByUserFirstName            : String?                  = null,
    @SerializedName("UnflaggedByUserLastName")
    var unflaggedByUserLastName             : String?                  = null,
    @SerializedName("UnflaggedByUserTypeCode")
    var unflaggedByUserTypeCode             : Int?                     = null,
    @SerializedName("MatchedWatchlistPeople")
    var matchedWatchlistPeople              : List<MatchedWatchlistPeople>? = null
)
