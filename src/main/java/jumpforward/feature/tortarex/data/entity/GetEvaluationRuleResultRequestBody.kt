/*
 * Request body pairing recruit and academic year with a nested Data payload.
 */
package jumpforward.feature.tortarex.data.entity

data class GetEvaluationRuleResultRequestBody(
    val SessionHashKey: String,
    val RecruitId: Long,
    val AcademicYearId: Int,
    val Data: GetEvaluationRuleResultRequestData
)
