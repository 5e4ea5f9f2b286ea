/*
 * Request body for one filter's details, where FilterId and FilterType default to null when
 * omitted.
 */
package jumpforward.feature.ixlevex.domain.models

data class GetFilterDetailRequestBody(
    val SessionHashKey: String,
    val InstitutionId: Int,
    val SportId: Int,
    val AcademicYearId: Int,
    val IxleVexId: Long,
    val FilterId: Long? = null,
    val FilterType: Int? = null
)
