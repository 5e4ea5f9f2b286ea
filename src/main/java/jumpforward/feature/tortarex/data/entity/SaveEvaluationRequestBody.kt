/*
 * Wraps one evaluation's data together with the session key, recruit id and sport id.
 */
package jumpforward.feature.tortarex.data.entity

data class SaveEvaluationRequestBody(
    val SessionHashKey: String,
    val RecruitId: Long,
    val SportID: Int,
    val Data: SaveEvaluationRequestData,
)
