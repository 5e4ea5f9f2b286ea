/*
 * Holds the session key, institution, sport, academic year and IxleVexId for a request; only
 * PositionIds is optional and defaults to null.
 */
package jumpforward.feature.ixlevex.domain.models

data class FetchAthletesListRequestBody(
    val SessionHashKey: String,
    val InstitutionId: Int,
    val SportId: Int,
    val AcademicYearId: Int,
    val IxleVexId: Long,
    val PositionIds: List<Long>? = null
)
