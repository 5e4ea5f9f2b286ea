/*
 * Carries an assignee id, and the assignee type defaults to 1 when the caller omits it.
 */
package jumpforward.feature.tortarex.data.entity

data class SkillEvaluationBody(
    val AssigneeId: Long,
    val AssigneeType: Int = 1
)
