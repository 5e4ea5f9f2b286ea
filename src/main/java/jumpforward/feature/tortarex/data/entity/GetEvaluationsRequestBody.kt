/*
 * Pairs a required session hash key with a recruit id held as a Long.
 */
package jumpforward.feature.tortarex.data.entity

data class GetEvaluationsRequestBody (
    val SessionHashKey: String,
    val RecruitId: Long
)
