/*
 * Declares coroutine-style calls for skill-form questions and options, filter pages and summaries,
 * applying a filter, and saved filters. Each method takes a request body and a Continuation typed
 * to its response. The returned Object is either the result or the Kotlin marker that the call
 * suspended.
 */
package app.coach.prospects;

import jumpforward.feature.coach.data.entity.ApplyFilterRequestBody;
import jumpforward.feature.coach.data.entity.ApplyFilterResponse;
import jumpforward.feature.coach.data.entity.GetFilterRequestBody;
import jumpforward.feature.coach.data.entity.GetFilterResponse;
import jumpforward.feature.coach.data.entity.GetPageRequestBody;
import jumpforward.feature.coach.data.entity.GetSavedFilterResponse;
import jumpforward.feature.coach.data.entity.GetSkillFormOptionsRequestBody;
import jumpforward.feature.coach.data.entity.GetSkillFormOptionsResponse;
import jumpforward.feature.coach.data.entity.GetSkillFormQaResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FilterService {

    /**
     * Takes the same request body type as the two skill-form options calls but resumes with a
     * GetSkillFormQaResponse.
     */
    @Nullable
    public Object getSkillFormQa(@NotNull GetSkillFormOptionsRequestBody request, @NotNull Continuation<? super GetSkillFormQaResponse> continuation);

    @Nullable
    public Object getSkillFormOptions(@NotNull GetSkillFormOptionsRequestBody request, @NotNull Continuation<? super GetSkillFormOptionsResponse> continuation);

    /**
     * Has the same request and response types as getSkillFormOptions, so only the choice of method
     * tells the two apart.
     */
    @Nullable
    public Object refreshSkillFormOptions(@NotNull GetSkillFormOptionsRequestBody request, @NotNull Continuation<? super GetSkillFormOptionsResponse> continuation);

    /**
     * Takes a page request. getFilterSummary and getFilter take GetFilterRequestBody, yet all
     * three resume with GetFilterResponse.
     */
    @Nullable
    public Object getFilterPage(@NotNull GetPageRequestBody request, @NotNull Continuation<? super GetFilterResponse> continuation);

    @Nullable
    public Object getFilterSummary(@NotNull GetFilterRequestBody request, @NotNull Continuation<? super GetFilterResponse> continuation);

    @Nullable
    public Object applyFilter(@NotNull ApplyFilterRequestBody request, @NotNull Continuation<? super ApplyFilterResponse> continuation);

    @Nullable
    public Object getFilter(@NotNull GetFilterRequestBody request, @NotNull Continuation<? super GetFilterResponse> continuation);

    /**
     * Shares both its request and response types with getSavedFilters.
     */
    @Nullable
    public Object getSavedFilterDetail(@NotNull GetFilterRequestBody request, @NotNull Continuation<? super GetSavedFilterResponse> continuation);

    /**
     * Has no public modifier but is public anyway, as every interface method is.
     */
    @Nullable
    Object getSavedFilters(@NotNull GetFilterRequestBody request, @NotNull Continuation<? super GetSavedFilterResponse> continuation);
}
