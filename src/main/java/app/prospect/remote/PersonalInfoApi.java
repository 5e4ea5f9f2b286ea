/*
 * Declares two personal info calls in Kotlin suspend-function form with a Continuation. One is an
 * update that reports only a Boolean, and the other is a read that returns the prospect's fields
 * as a RecruitFieldsEntity.
 */
package app.prospect.remote;

import jumpforward.feature.tortarex.data.entity.GetTortaRexPersonalInfoRequestBody;
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse;
import jumpforward.feature.tortarex.data.entity.RecruitFieldsEntity;
import jumpforward.feature.tortarex.data.entity.UpdateProspectPersonalInfoRequestBody;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PersonalInfoApi {
    // ---- APIs for personal info ----
    @Nullable
    Object updateProspectPersonalInfo(@NotNull UpdateProspectPersonalInfoRequestBody body,
            @NotNull Continuation<? super GetRecruitBaseResponse<Boolean>> continuation);

    /**
     * The read returns RecruitFieldsEntity, the same payload type that the web links read uses.
     */
    @Nullable
    Object getTortaRexPersonalInfo(@NotNull GetTortaRexPersonalInfoRequestBody body,
            @NotNull Continuation<? super GetRecruitBaseResponse<RecruitFieldsEntity>> continuation);
}
