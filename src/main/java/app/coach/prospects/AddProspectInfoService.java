/*
 * Declares coroutine-style calls for prospect info, where each method takes a request body and a
 * Continuation and returns an Object, following the Kotlin suspend convention.
 * saveProspectInfoWithDefaults reads a bit mask that marks which student ids to replace with null,
 * then delegates to saveProspectInfo.
 */
package app.coach.prospects;

import jumpforward.feature.coach.data.entity.GetAddProspectInfoRequestBody;
import jumpforward.feature.coach.data.entity.GetAddProspectInfoResponse;
import jumpforward.feature.coach.data.entity.SubmitAddProspectInfoResponse;
import jumpforward.feature.coach.data.entity.SubmitAddProspectRequestBody;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AddProspectInfoService {

    @Nullable
    public Object getAddProspectInfo(@NotNull GetAddProspectInfoRequestBody request, @NotNull Continuation<? super GetAddProspectInfoResponse> continuation);

    @Nullable
    public Object saveProspectInfo(@NotNull SubmitAddProspectRequestBody request, @Nullable Integer firstStudentId, @Nullable Integer secondStudentId, @NotNull Continuation<? super SubmitAddProspectInfoResponse> continuation);

    // Replaces the student ids flagged in the mask (bit 2: first, bit 4: second) with null
    static Object saveProspectInfoWithDefaults(AddProspectInfoService service, SubmitAddProspectRequestBody request, Integer firstStudentId, Integer secondStudentId,
            Continuation<? super SubmitAddProspectInfoResponse> continuation, int defaultsMask, Object superCall) {
        // A non-null superCall is rejected at once, so only plain calls through service are
        // handled.
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: saveProspectInfo");
        }
        // Mask 6 (2 and 4 together) sends null for both ids. Mask 4 keeps firstStudentId and nulls
        // only the second id. Any other bits are ignored.
        return service.saveProspectInfo(request, (defaultsMask & 2) != 0 ? null : firstStudentId, (defaultsMask & 4) != 0 ? null : secondStudentId, continuation);
    }


}
