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
        // The first call sends empty tokens.
        val body = GetTortaRexSkillEvaluationsRequestBody(
            params.sessionHashKey,
            params.sportId,
            SkillEvaluationBody(params.recruitId),
            workflowJWT,
            digitalFormJWT
        )
        val res = repo.getTortaRexSkillEvaluations(body)
        // The tokens are replaced only on a non-null response; a null response keeps the old ones
        // and yields false with 0.
        return res?.let {
            this.workflowJWT = res.workflowJWT
            this.digitalFormJWT = res.digitalFormJWT
            val success = it.successInfo?.success == true && it.data != null
            // Count is ongoing plus finished tasks, e.g. 2 + 3 gives 5. Missing data gives 0.
            success to (it.data?.let { data -> data.ongoingTaskNum + data.finishedTaskNum } ?: 0)
        } ?: (false to 0)
    }
}
