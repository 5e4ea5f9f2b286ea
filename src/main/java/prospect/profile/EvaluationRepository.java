/*
 * Suspend operations for evaluations and tournaments: list evaluations, fetch a tournament or an
 * evaluation by int, check a CoachSchedule against evaluation rules, and save one. Every result is
 * a Boolean paired with a payload. Only getEvaluation has a static helper, which substitutes 0
 * when its int is flagged as omitted.
 */
package prospect.profile;

import java.util.List;

import jumpforward.feature.tortarex.data.entity.GetEvaluationResponseEntity;
import jumpforward.feature.tortarex.data.entity.GetEvaluationRuleResultResponseEntity;
import jumpforward.feature.tortarex.data.entity.GetTournamentResponseEntity;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tortarex.model.CoachSchedule;
import tortarex.model.LogHistoryDisplayData;

public interface EvaluationRepository {
    @NotNull
    Object getEvaluationList(@NotNull Continuation<? super Pair<Boolean, ? extends List<LogHistoryDisplayData>>> bool);

    @NotNull
    Object getTournament(int i, @NotNull Continuation<? super Pair<Boolean, GetTournamentResponseEntity>> bool);

    @NotNull
    Object getEvaluationRule(@NotNull CoachSchedule coachSchedule, @NotNull Continuation<? super Pair<Boolean, GetEvaluationRuleResultResponseEntity>> bool);

    @NotNull
    Object saveEvaluation(@NotNull CoachSchedule coachSchedule, @NotNull Continuation<? super Pair<Boolean, String>> bool);

    @NotNull
    Object getEvaluation(int i, @NotNull Continuation<? super Pair<Boolean, GetEvaluationResponseEntity>> bool);

    // Applies the default for the arguments flagged in mask.
    @Nullable
    static Object getEvaluation$default(EvaluationRepository evaluationRepository, int i,
                                Continuation continuation, int mask, Object obj) {
        // A non-null obj throws UnsupportedOperationException, so the mask is read only when obj
        // is null.
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getEvaluation");
        }
        // Only bit 1 is examined: masks 1 and 3 replace i with 0, mask 2 leaves i unchanged, and
        // the continuation is always passed through.
        if ((mask & 1) != 0) {
            i = 0;
        }
        return evaluationRepository.getEvaluation(i, continuation);
    }
}
