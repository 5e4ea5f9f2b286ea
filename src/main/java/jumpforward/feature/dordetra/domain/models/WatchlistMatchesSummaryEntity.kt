/*
 * Mutable match counts, a total plus one per last name, phone and email field, all starting at
 * zero.
 */
package jumpforward.feature.dordetra.domain.models

data class WatchlistMatchesSummaryEntity(
    var totalMatchesCount: Int = 0,
    var lastNameMatchesCount: Int = 0,
    var mobilePhoneMatchesCount: Int = 0,
    var homePhoneMatchesCount: Int = 0,
    var emailMatchesCount: Int = 0
)
