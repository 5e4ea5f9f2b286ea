/*
 * Declares a read and an update of a recruit's siblings. Each takes a request body and a Kotlin
 * Continuation in suspend-function form, and returns its payload inside GetRecruitBaseResponse.
 */
package app.prospect.remote;

import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse;
import jumpforward.feature.tortarex.data.entity.GetRecruitSiblingsRequestBody;
import jumpforward.feature.tortarex.data.entity.GetRecruitSiblingsResponseEntity;
import jumpforward.feature.tortarex.data.entity.UpdateRecruitSiblingsRequestBody;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SiblingsApi {
    // ---- APIs for siblings ----
    @Nullable
    Object getRecruitSiblings(@NotNull GetRecruitSiblingsRequestBody body,
            @NotNull Continuation<? super GetRecruitBaseResponse<GetRecruitSiblingsResponseEntity>> continuation);

    /**
     * The update reports only a Boolean, so getRecruitSiblings must be called again to see the
     * stored siblings.
     */
    @Nullable
    Object updateRecruitSiblings(@NotNull UpdateRecruitSiblingsRequestBody updateRecruitSiblingsRequestBody,
            @NotNull Continuation<? super GetRecruitBaseResponse<Boolean>> continuation);
}
