/*
 * Immutable request body with a session hash key plus institution, sport and academic-year ids,
 * but no IxleVex id.
 */
package jumpforward.feature.ixlevex.domain.models

data class FetchIxleVexListRequestBody(val SessionHashKey: String,
                                               val InstitutionId: Int,
                                               val SportId: Int,
                                               val AcademicYearId: Int)
