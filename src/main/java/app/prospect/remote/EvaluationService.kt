/*
 * Routes evaluation reads and saves, plus a tournament read, to EvaluationApi, returning each
 * nullable result untouched; the only state is the injected source, so calls need no particular
 * order.
 */
package app.prospect.remote

import jumpforward.feature.tortarex.data.entity.GetEvaluationRequestBody
import jumpforward.feature.tortarex.data.entity.GetEvaluationResponseEntity
import jumpforward.feature.tortarex.data.entity.GetEvaluationRuleResultRequestBody
import jumpforward.feature.tortarex.data.entity.GetEvaluationRuleResultResponseEntity
import jumpforward.feature.tortarex.data.entity.GetEvaluationsRequestBody
import jumpforward.feature.tortarex.data.entity.GetEvaluationsResponseEntity
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.GetTournamentRequestBody
import jumpforward.feature.tortarex.data.entity.GetTournamentResponseEntity
import jumpforward.feature.tortarex.data.entity.SaveEvaluationRequestBody

/**
 * Pass-through to EvaluationApi; every result and exception reaches the caller unchanged.
 */
class EvaluationService(private val source: EvaluationApi) {

    /* Evaluation */
    suspend fun getEvaluation(body: GetEvaluationRequestBody): GetRecruitBaseResponse<GetEvaluationResponseEntity>? =
        source.getEvaluation(body)
    /**
     * Rule-result read has its own request and response types, separate from getEvaluation's.
     */
    suspend fun getEvaluationRuleResult(body: GetEvaluationRuleResultRequestBody): GetRecruitBaseResponse<GetEvaluationRuleResultResponseEntity>? =
        source.getEvaluationRuleResult(body)
    /**
     * Returns a list whose elements are GetEvaluationsResponseEntity, a type distinct from the
     * single-evaluation entity.
     */
    suspend fun getEvaluations(body: GetEvaluationsRequestBody): GetRecruitBaseResponse<List<GetEvaluationsResponseEntity>>? =
        source.getEvaluations(body)
    /**
     * Tournament read goes through the evaluation source, but its body is
     * GetTournamentRequestBody, not an evaluation body.
     */
    suspend fun getTournament(body: GetTournamentRequestBody): GetRecruitBaseResponse<GetTournamentResponseEntity>? =
        source.getTournament(body)
    /**
     * The save yields only a Boolean inside the wrapper, not the saved evaluation.
     */
    suspend fun saveEvaluation(body: SaveEvaluationRequestBody): GetRecruitBaseResponse<Boolean>? =
        source.saveEvaluation(body)
}
