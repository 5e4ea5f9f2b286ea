/*
 * Describes a tournament by its id, name and type id, and any of these may be null.
 */
package jumpforward.feature.tortarex.data.entity

data class TournamentOption(
    val TournamentId: Int?,
    val TournamentName: String?,
    val TournamentTypeId: Int?
)
