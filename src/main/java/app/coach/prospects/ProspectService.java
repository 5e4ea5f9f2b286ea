/*
 * Declares the coroutine-style prospect calls: academic years, converting and archiving prospects,
 * and fetching a page of prospects. Each method pairs its own request type with a Continuation for
 * the matching response type, and returns the result or the Kotlin suspension marker.
 */
package app.coach.prospects;

import jumpforward.feature.coach.data.entity.ArchiveProspectsRequestBody;
import jumpforward.feature.coach.data.entity.ArchiveProspectsResponse;
import jumpforward.feature.coach.data.entity.ConvertProspectsRequestBody;
import jumpforward.feature.coach.data.entity.ConvertProspectsResponse;
import jumpforward.feature.coach.data.entity.GetAcademicYearsRequestBody;
import jumpforward.feature.coach.data.entity.GetAcademicYearsResponse;
import jumpforward.feature.coach.data.entity.GetProspectsPageRequest;
import jumpforward.feature.coach.data.entity.GetProspectsPageResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ProspectService {

    @Nullable
    public Object getAcademicYears(@NotNull GetAcademicYearsRequestBody request, @NotNull Continuation<? super GetAcademicYearsResponse> continuation);

    @Nullable
    public Object convertProspects(@NotNull ConvertProspectsRequestBody request, @NotNull Continuation<? super ConvertProspectsResponse> continuation);

    @Nullable
    public Object archiveProspects(@NotNull ArchiveProspectsRequestBody request, @NotNull Continuation<? super ArchiveProspectsResponse> continuation);

    /**
     * The request type here is named GetProspectsPageRequest, without the RequestBody suffix the
     * other calls use.
     */
    @Nullable
    public Object getProspectsPage(@NotNull GetProspectsPageRequest request, @NotNull Continuation<? super GetProspectsPageResponse> continuation);


}
