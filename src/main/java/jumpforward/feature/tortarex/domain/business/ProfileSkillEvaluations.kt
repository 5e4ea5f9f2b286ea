/*
 * Fetches skill evaluations for a recruit, returning success and a task count.
 */
package jumpforward.feature.tortarex.domain.business

interface ProfileSkillEvaluations {
    suspend fun fetchTortaRexSkillEvaluations(recruitId: Long): Pair<Boolean, Int>
}
