/*
 * Requests skill evaluation totals for the recruit in params and returns success together with the
 * number of ongoing and finished tasks. Each response replaces the two stored tokens that the next
 * request sends, so results depend on the order of calls on one instance.
 */
package prospect.profile

import app.prospect.remote.TortaRexService
import jumpforward.feature.tortarex.data.entity.GetTortaRexSkillEvaluationsRequestBody
import jumpforward.feature.tortarex.data.entity.SkillEvaluationBody
import tortarex.model.TortaRexParams

class SkillEvaluationDataSourceImpl(
    private val repo: TortaRexService,
    private val params: TortaRexParams
) : CountRepository {

    // Tokens from the last response are sent along with the next request
    private var workflowJWT = ""
    private var digitalFormJWT = ""

    override suspend fun getProspectCount(): Pair<Boolean, Int> {
        val body = GetTortaRexSkillEvaluationsRequestBody(
            params.SessionHashKey,
            params.SportID,
            SkillEvaluationBody(params.RecruitId),
            workflowJWT,
            digitalFormJWT
        )
        val res = repo.getTortaRexSkillEvaluations(body)
        // A null response returns false and 0 and keeps the old tokens. Otherwise Data with 3
        // ongoing and 4 finished gives 7, and missing Data gives false and 0.
        return res?.let {
            this.workflowJWT = res.WorkflowJWT
            this.digitalFormJWT = res.DigitalFormJWT
            val success = it.SuccessInfo?.success == true && it.Data != null
            success to (it.Data?.let { data -> data.OngoingTaskNum + data.FinishedTaskNum } ?: 0)
        } ?: (false to 0)
    }
}
