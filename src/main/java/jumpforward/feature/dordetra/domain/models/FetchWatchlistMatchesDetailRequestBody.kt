package jumpforward.feature.dordetra.domain.models

import rk.c_2

/**
 * Every field is nullable with a null default, so an empty instance can be built and filled later.
 */
data class FetchWatchlistMatchesDetailRequestBody(
    @c_2("SessionHashKey")
    var sessionHashKey: String? = null,
    @c_2("SportID")
    var sportId: Long? = null,
    @c_2("SportingEventId")
    var sportingEventId: Long? = null,
    @c_2("WatchlistPeopleIds")
    var watchlistPeopleIds: MutableList<Long>? = null,
    @c_2("CompTicketPersonId")
    var compTicketPersonId: Long? = null
)
