/*
 * Covers recruit evaluations for EvaluationApi: saving one, listing them, loading a single
 * evaluation, fetching a tournament by id and getting a rule result. Each suspend method is a
 * single post through the inherited helper. It pairs the request body with a dedicated TypeToken
 * subclass so Gson can rebuild the nested generic response. No state is kept between calls, and
 * every result is nullable.
 */
package app.tortarex.api

import android.content.Context
import app.download.ApiHelper
import com.google.gson.reflect.TypeToken
import app.prospect.remote.EvaluationApi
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

class EvaluationRemoteSource(context: Context?, apiHelper: ApiHelper) :
    BaseApiService(context, apiHelper), EvaluationApi {

    /**
     * Saving yields only a Boolean payload; the stored evaluation itself is read through
     * getEvaluation.
     */
    override suspend fun saveEvaluation(requestBody: SaveEvaluationRequestBody): GetRecruitBaseResponse<Boolean>? =
        post(
            "https://mobile.recruitportal.example/Prospect/SaveEvaluation",
            requestBody,
            SaveEvaluationType()
        )

    /**
     * The tournament lookup shares this source with the evaluation calls but posts to its own
     * endpoint and decodes into GetTournamentResponseEntity.
     */
    override suspend fun getTournament(requestBody: GetTournamentRequestBody): GetRecruitBaseResponse<GetTournamentResponseEntity>? =
        post(
            "https://mobile.recruitportal.example/Prospect/GetTournamentById",
            requestBody,
            TournamentType()
        )

    /**
     * getEvaluations decodes a list of GetEvaluationsResponseEntity, while getEvaluation decodes
     * one GetEvaluationResponseEntity; the two entity types differ, so a list row and the detail
     * are not interchangeable.
     */
    override suspend fun getEvaluations(requestBody: GetEvaluationsRequestBody): GetRecruitBaseResponse<List<GetEvaluationsResponseEntity>>? =
        post(
            "https://mobile.recruitportal.example/Prospect/GetEvaluations",
            requestBody,
            EvaluationsListType()
        )

    override suspend fun getEvaluation(requestBody: GetEvaluationRequestBody): GetRecruitBaseResponse<GetEvaluationResponseEntity>? =
        post(
            "https://mobile.recruitportal.example/Prospect/GetRecruitEvaluation",
            requestBody,
            RecruitEvaluationType()
        )

    /**
     * The result for an evaluation rule arrives as a single GetEvaluationRuleResultResponseEntity
     * inside the envelope.
     */
    override suspend fun getEvaluationRuleResult(requestBody: GetEvaluationRuleResultRequestBody): GetRecruitBaseResponse<GetEvaluationRuleResultResponseEntity>? =
        post(
            "https://mobile.recruitportal.example/Prospect/GetEvaluationRuleResult",
            requestBody,
            EvaluationRuleResultType()
        )

    class SaveEvaluationType : TypeToken<GetRecruitBaseResponse<Boolean>>()
    class TournamentType : TypeToken<GetRecruitBaseResponse<GetTournamentResponseEntity>>()
    class EvaluationsListType :
        TypeToken<GetRecruitBaseResponse<List<GetEvaluationsResponseEntity>>>()

    class RecruitEvaluationType :
        TypeToken<GetRecruitBaseResponse<GetEvaluationResponseEntity>>()

    class EvaluationRuleResultType :
        TypeToken<GetRecruitBaseResponse<GetEvaluationRuleResultResponseEntity>>()
}
