/*
 * Declares the school calls: reading the recruit's school as a RecruitSchoolEntity, updating the
 * recruit's high school, and listing schools as SchoolEntity items. Each takes a request body and
 * a Kotlin Continuation, and returns Object per the suspend-function convention. The payload is
 * wrapped in GetRecruitBaseResponse.
 */
package app.prospect.remote;

import java.util.List;

import jumpforward.feature.tortarex.data.entity.GetTortaRexSchoolRequestBody;
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse;
import jumpforward.feature.tortarex.data.entity.GetSchoolListRequestBody;
import jumpforward.feature.tortarex.data.entity.RecruitSchoolEntity;
import jumpforward.feature.tortarex.data.entity.SchoolEntity;
import jumpforward.feature.tortarex.data.entity.UpdateRecruitHighSchoolRequestBody;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SchoolApi {
    // ---- APIs for school ----
    @Nullable
    Object getTortaRexSchool(@NotNull GetTortaRexSchoolRequestBody body,
            @NotNull Continuation<? super GetRecruitBaseResponse<RecruitSchoolEntity>> continuation);

    /**
     * Only a Boolean comes back, so getTortaRexSchool must be called again to see the
     * change.
     */
    @Nullable
    Object updateRecruitHighSchool(@NotNull UpdateRecruitHighSchoolRequestBody body,
            @NotNull Continuation<? super GetRecruitBaseResponse<Boolean>> continuation);

    /**
     * The list yields SchoolEntity items, a different type from the RecruitSchoolEntity that
     * getTortaRexSchool returns.
     */
    @Nullable
    Object getSchoolList(@NotNull GetSchoolListRequestBody body,
            @NotNull Continuation<? super GetRecruitBaseResponse<List<SchoolEntity>>> continuation);
}
