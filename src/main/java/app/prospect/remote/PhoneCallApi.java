/*
 * Declares the phone call calls: the call history list, one call's detail, and saving a call. Each
 * takes a request body and a Kotlin Continuation, and returns Object in the suspend-function
 * convention.
 */
package app.prospect.remote;

import java.util.List;

import jumpforward.feature.tortarex.data.entity.GetPhoneCallDetailRequestBody;
import jumpforward.feature.tortarex.data.entity.GetPhoneCallDetailResponseEntity;
import jumpforward.feature.tortarex.data.entity.GetPhoneCallsRequestBody;
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse;
import jumpforward.feature.tortarex.data.entity.PhoneCallHistoryEntity;
import jumpforward.feature.tortarex.data.entity.SavePhoneCallRequestBody;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PhoneCallApi {
    // ---- APIs for phone call ----
    @Nullable
    Object getPhoneCalls(@NotNull GetPhoneCallsRequestBody body,
            @NotNull Continuation<? super GetRecruitBaseResponse<List<PhoneCallHistoryEntity>>> continuation);

    /**
     * The detail read returns GetPhoneCallDetailResponseEntity, a different type from the
     * PhoneCallHistoryEntity items that getPhoneCalls lists.
     */
    @Nullable
    Object getPhoneCallDetail(@NotNull GetPhoneCallDetailRequestBody body,
            @NotNull Continuation<? super GetRecruitBaseResponse<GetPhoneCallDetailResponseEntity>> continuation);

    /**
     * Saving reports only a Boolean, so the history has to be read again to see the new call.
     */
    @Nullable
    Object savePhoneCall(@NotNull SavePhoneCallRequestBody body,
            @NotNull Continuation<? super GetRecruitBaseResponse<Boolean>> continuation);
}
