/*
 * Declares the evaluation calls: saving an evaluation, reading a tournament, listing evaluations,
 * reading one evaluation and reading a rule result. Each method takes a request body plus a Kotlin
 * Continuation and returns Object, as suspend functions do when seen from Java. The value returned
 * is either the result or a suspension marker, and in the second case the result is delivered
 * later through the continuation.
 */
package app.prospect.remote;

import java.util.List;

import jumpforward.feature.tortarex.data.entity.GetEvaluationRequestBody;
import jumpforward.feature.tortarex.data.entity.GetEvaluationResponseEntity;
import jumpforward.feature.tortarex.data.entity.GetEvaluationRuleResultRequestBody;
import jumpforward.feature.tortarex.data.entity.GetEvaluationRuleResultResponseEntity;
import jumpforward.feature.tortarex.data.entity.GetEvaluationsRequestBody;
import jumpforward.feature.tortarex.data.entity.GetEvaluationsResponseEntity;
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse;
import jumpforward.feature.tortarex.data.entity.GetTournamentRequestBody;
import jumpforward.feature.tortarex.data.entity.GetTournamentResponseEntity;
import jumpforward.feature.tortarex.data.entity.SaveEvaluationRequestBody;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface EvaluationApi {
    // ---- APIs for evaluation ----
    @Nullable
    Object saveEvaluation(@NotNull SaveEvaluationRequestBody body,
            @NotNull Continuation<? super GetRecruitBaseResponse<Boolean>> continuation);

    /**
     * The tournament read is grouped with the evaluation calls and uses the same
     * GetRecruitBaseResponse wrapping.
     */
    @Nullable
    Object getTournament(@NotNull GetTournamentRequestBody body,
            @NotNull Continuation<? super GetRecruitBaseResponse<GetTournamentResponseEntity>> continuation);

    /**
     * getEvaluations yields a list of GetEvaluationsResponseEntity. getEvaluation below yields a
     * single GetEvaluationResponseEntity, which is a different entity type.
     */
    @Nullable
    Object getEvaluations(@NotNull GetEvaluationsRequestBody body,
            @NotNull Continuation<? super GetRecruitBaseResponse<List<GetEvaluationsResponseEntity>>> continuation);

    @Nullable
    Object getEvaluation(@NotNull GetEvaluationRequestBody body,
            @NotNull Continuation<? super GetRecruitBaseResponse<GetEvaluationResponseEntity>> continuation);

    /**
     * Rule results have their own request and response types, apart from the evaluation entities.
     */
    @Nullable
    Object getEvaluationRuleResult(@NotNull GetEvaluationRuleResultRequestBody body,
            @NotNull Continuation<? super GetRecruitBaseResponse<GetEvaluationRuleResultResponseEntity>> continuation);
}
