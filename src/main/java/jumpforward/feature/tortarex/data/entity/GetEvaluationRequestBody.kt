/*
 * Request body selecting one recruit evaluation by id, with session key.
 */
package jumpforward.feature.tortarex.data.entity

data class GetEvaluationRequestBody(
    val SessionHashKey: String,
    val SportID: Int,
    val RecruitId: Long,
    val RecruitEvaluationId: Int
)
