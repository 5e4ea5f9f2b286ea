/*
 * Gson request body for fetching watchlist match details; every field is nullable and defaults to
 * null, so a caller fills in only the fields it needs.
 */
package jumpforward.feature.dordetra.domain.models

import com.google.gson.annotations.SerializedName

data class FetchWatchlistMatchesDetailRequestBody(
    @SerializedName("SessionHashKey")
    var sessionHashKey: String? = null,
    @SerializedName("SportID")
    var sportId: Long? = null,
    @SerializedName("SportingEventId")
    var sportingEventId: Long? = null,
    @SerializedName("WatchlistPeopleIds")
    var watchlistPeopleIds: MutableList<Long>? = null,
    @SerializedName("CompTicketPersonId")
    var compTicketPersonId: Long? = null
)
