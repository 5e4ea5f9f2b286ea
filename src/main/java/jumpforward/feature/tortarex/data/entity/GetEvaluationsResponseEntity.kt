/*
 * Academic year, description and evaluation contact list, any of which may arrive null.
 */
package jumpforward.feature.tortarex.data.entity

data class GetEvaluationsResponseEntity (
    val AcademicYearId: Int?,
    val Description: String?,
    val EvaluationContacts: List<EvaluationsDetail>?
)
