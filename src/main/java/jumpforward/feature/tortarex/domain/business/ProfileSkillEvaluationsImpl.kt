/*
 * Requests skill evaluations for one assignee and reports success together with the sum of ongoing
 * and finished tasks. The two JWT fields start empty and are replaced by the tokens from each
 * non-null response, so every call sends the tokens the previous call returned, and an instance
 * carries this state between calls.
 */
package jumpforward.feature.tortarex.domain.business

import jumpforward.feature.tortarex.data.entity.GetTortaRexSkillEvaluationsRequestBody
import jumpforward.feature.tortarex.data.entity.SkillEvaluationBody
import tortarex.model.TortaRexParams
import jumpforward.feature.tortarex.domain.interactors.GetTortaRexSkillEvaluations

class ProfileSkillEvaluationsImpl(
    private val getTortaRexSkillEvaluations: GetTortaRexSkillEvaluations,
    private val params: TortaRexParams
) : ProfileSkillEvaluations {

    private var workflowJWT: String = ""
    private var digitalFormJWT: String = ""

    override suspend fun fetchTortaRexSkillEvaluations(recruitId: Long): Pair<Boolean, Int> {
        val params = GetTortaRexSkillEvaluationsRequestBody(
            SessionHashKey = this.params.SessionHashKey,
            SportID = this.params.SportID,
            Data = SkillEvaluationBody(
                AssigneeId = recruitId
            ),
            WorkflowJWT = workflowJWT,
            DigitalFormJWT = digitalFormJWT
        )

        val skillEvaluations = getTortaRexSkillEvaluations.invoke(params)

        // A null response keeps the earlier tokens and reports no tasks.
        if (skillEvaluations == null) {
            return Pair(false, 0)
        }

        workflowJWT = skillEvaluations.WorkflowJWT
        digitalFormJWT = skillEvaluations.DigitalFormJWT

        val success: Boolean = skillEvaluations.SuccessInfo?.isSuccess == true && skillEvaluations.Data != null
        // The count is taken whenever Data is present, even if success is false; for example, 2
        // ongoing plus 3 finished gives 5.
        return Pair(success, skillEvaluations.Data?.run { OngoingTaskNum + FinishedTaskNum } ?: 0)
    }
}
