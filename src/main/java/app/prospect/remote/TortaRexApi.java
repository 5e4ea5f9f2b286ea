/*
 * Declares the TortaRex profile calls. These read the layout, the skill evaluations, the common
 * audit entries, and the core and custom sections, and they save the core and custom sections.
 * Each method takes a request body and a Kotlin Continuation and returns Object per the
 * suspend-function convention. Response shapes are mixed: some payloads sit inside
 * GetRecruitBaseResponse, while the skill evaluations, core and custom reads each return their own
 * response type.
 */
package app.prospect.remote;

import java.util.List;

import jumpforward.feature.tortarex.data.entity.GetMyJFLayoutRequestBody;
import jumpforward.feature.tortarex.data.entity.GetTortaRexCommonRequestBody;
import jumpforward.feature.tortarex.data.entity.GetTortaRexCoreRequestBody;
import jumpforward.feature.tortarex.data.entity.GetTortaRexCoreResponse;
import jumpforward.feature.tortarex.data.entity.GetTortaRexCustomRequestBody;
import jumpforward.feature.tortarex.data.entity.GetTortaRexCustomResponse;
import jumpforward.feature.tortarex.data.entity.GetTortaRexSkillEvaluationsRequestBody;
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse;
import jumpforward.feature.tortarex.data.entity.GetSkillEvaluationsResponse;
import jumpforward.feature.tortarex.data.entity.RecruitAuditEntity;
import jumpforward.feature.tortarex.data.entity.SaveTortaRexCoreRequestBody;
import jumpforward.feature.tortarex.data.entity.SaveTortaRexCustomRequestBody;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import recruit.models.RecruitProfileModels;
import recruiting.models.CustomInfoModels;

public interface TortaRexApi {
    /**
     * GetRecruitBaseResponse is used here without a type argument. The signature therefore fixes
     * no payload type for the layout, and the compiler does not check what it holds.
     */
    @Nullable
    Object getMyJFLayout(@NotNull GetMyJFLayoutRequestBody body,
            @NotNull Continuation<? super GetRecruitBaseResponse> continuation);

    /**
     * Skill evaluations come back as GetSkillEvaluationsResponse directly, not inside
     * GetRecruitBaseResponse.
     */
    @Nullable
    Object getTortaRexSkillEvaluations(@NotNull GetTortaRexSkillEvaluationsRequestBody body,
            @NotNull Continuation<? super GetSkillEvaluationsResponse> continuation);

    /**
     * The common read is wrapped in GetRecruitBaseResponse, unlike the core and custom reads
     * below.
     */
    @Nullable
    Object getTortaRexCommon(@NotNull GetTortaRexCommonRequestBody body,
            @NotNull Continuation<? super GetRecruitBaseResponse<List<RecruitAuditEntity>>> continuation);

    /**
     * The save returns CustomInfoModels.CustomInfoTabs, not the GetTortaRexCustomResponse
     * that the get returns.
     */
    @Nullable
    Object saveTortaRexCustom(@NotNull SaveTortaRexCustomRequestBody body,
            @NotNull Continuation<? super GetRecruitBaseResponse<CustomInfoModels.CustomInfoTabs>> continuation);

    /**
     * The core save returns RecruitProfileModels.RecruitProfile inside GetRecruitBaseResponse, not
     * GetTortaRexCoreResponse.
     */
    @Nullable
    Object saveTortaRexCore(@NotNull SaveTortaRexCoreRequestBody body,
            @NotNull Continuation<? super GetRecruitBaseResponse<RecruitProfileModels.RecruitProfile>> continuation);

    @Nullable
    Object getTortaRexCustom(@NotNull GetTortaRexCustomRequestBody body,
            @NotNull Continuation<? super GetTortaRexCustomResponse> continuation);

    @Nullable
    Object getTortaRexCore(@NotNull GetTortaRexCoreRequestBody body,
            @NotNull Continuation<? super GetTortaRexCoreResponse> continuation);
}
