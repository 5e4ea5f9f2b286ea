/*
 * Mutable record linking one guest person and name to watchlist ids and matched names; every field
 * defaults to null.
 */
package jumpforward.feature.dordetra.domain.models

data class WatchlistMatchesListEntity(
    var compTicketGuestPersonId: Long? = null,
    var fullName: String? = null,
    var watchlistPersonIds: ArrayList<Long>? = null,
    var matchedWatchlistPersonNames: ArrayList<String>? = null
)
