package app.prospect.remote;

import jumpforward.feature.tortarex.data.entity.GetTortaRexWebLinksRequestBody;
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse;
import jumpforward.feature.tortarex.data.entity.RecruitFieldsEntity;
import jumpforward.feature.tortarex.data.entity.UpdateProspectWebLinksRequestBody;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The update yields only a Boolean, so getTortaRexWebLinks must be called again for the new
 * values.
 */
public interface WebLinksApi {
    // ---- APIs for web link ----
    @Nullable
    Object updateProspectWebLinks(@NotNull UpdateProspectWebLinksRequestBody body,
            @NotNull Continuation<? super GetRecruitBaseResponse<Boolean>> continuation);

    /**
     * Payload is RecruitFieldsEntity, the same type PersonalInfoApi returns.
     */
    @Nullable
    Object getTortaRexWebLinks(@NotNull GetTortaRexWebLinksRequestBody getTortaRexWebLinksRequestBody,
            @NotNull Continuation<? super GetRecruitBaseResponse<RecruitFieldsEntity>> continuation);
}
