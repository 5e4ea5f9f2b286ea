/*
 * Holds two integer counts, one for ongoing tasks and one for finished tasks.
 */
package jumpforward.feature.tortarex.data.entity

data class SkillEvaluationsEntity(
    val OngoingTaskNum: Int,
    val FinishedTaskNum: Int
)
