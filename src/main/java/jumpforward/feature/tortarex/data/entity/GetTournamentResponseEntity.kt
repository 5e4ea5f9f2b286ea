/*
 * Holds one tournament record as a Kotlin data class, which gives it value equality, copy and
 * componentN functions with no extra code.
 */
package jumpforward.feature.tortarex.data.entity

/**
 * Every field except IsArchived is nullable, so a missing value is simply null, while IsArchived
 * has no default and must always be passed. Dates are plain strings, so any caller that compares
 * or sorts them must parse them first.
 */
data class GetTournamentResponseEntity(val TournamentId: Int?,
                                       val TournamentName: String?,
                                       val SourceId: Int?,
                                       val InstitutionId: Int?,
                                       val SportId: Int?,
                                       val TournamentStartDate: String?,
                                       val TournamentEndDate: String?,
                                       val TournamentState: String?,
                                       val TournamentCity: String?,
                                       val CreatedBy: Int?,
                                       val CreatedDate: String?,
                                       val ModifiedBy: String?,
                                       val ModifiedDate: String?,
                                       val IsArchived: Boolean,
                                       val StartDateSortOrder: Int?,
                                       val TournamentTypeId: Int?)
