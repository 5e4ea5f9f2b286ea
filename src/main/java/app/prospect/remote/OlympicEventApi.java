/*
 * Declares the Olympic event calls for a prospect: listing events, saving one, deleting one and
 * fetching sport options. None of these wraps its result in GetRecruitBaseResponse; each returns
 * its own response type through the Kotlin Continuation. They follow the suspend-function
 * convention of returning either the result or a suspension marker.
 */
package app.prospect.remote;

import jumpforward.feature.tortarex.data.entity.DeleteOlympicEventRequestBody;
import jumpforward.feature.tortarex.data.entity.DeleteOlympicEventResponse;
import jumpforward.feature.tortarex.data.entity.GetOlympicSportOptionsRequestBody;
import jumpforward.feature.tortarex.data.entity.GetOlympicSportOptionsResponse;
import jumpforward.feature.tortarex.data.entity.GetProspectOlympicEventsRequestBody;
import jumpforward.feature.tortarex.data.entity.GetProspectOlympicEventsResponse;
import jumpforward.feature.tortarex.data.entity.SaveOlympicEventRequestBody;
import jumpforward.feature.tortarex.data.entity.SaveOlympicEventResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OlympicEventApi {
    // ---- APIs for Olympic event ----
    @Nullable
    Object getProspectOlympicEvents(@NotNull GetProspectOlympicEventsRequestBody body,
            @NotNull Continuation<? super GetProspectOlympicEventsResponse> continuation);

    @Nullable
    Object saveOlympicEvent(@NotNull SaveOlympicEventRequestBody body,
            @NotNull Continuation<? super SaveOlympicEventResponse> continuation);

    /**
     * Delete has its own response type, DeleteOlympicEventResponse, rather than a Boolean inside
     * GetRecruitBaseResponse.
     */
    @Nullable
    Object deleteOlympicEvent(@NotNull DeleteOlympicEventRequestBody body,
            @NotNull Continuation<? super DeleteOlympicEventResponse> continuation);

    @Nullable
    Object getOlympicSportOptions(@NotNull GetOlympicSportOptionsRequestBody body,
            @NotNull Continuation<? super GetOlympicSportOptionsResponse> continuation);
}
