/*
 * Immutable request body: a session hash key plus institution, sport, academic-year and IxleVex
 * ids.
 */
package jumpforward.feature.ixlevex.domain.models

data class FetchBoardInfoRequestBody(val SessionHashKey: String,
                                     val InstitutionId: Int,
                                     val SportId: Int,
                                     val AcademicYearId: Int,
                                     val IxleVexId: Long)
