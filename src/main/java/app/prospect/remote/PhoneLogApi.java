/*
 * Declares a single call, in Kotlin suspend-function form, that fetches the phones for a log as a
 * plain list of strings inside GetRecruitBaseResponse.
 */
package app.prospect.remote;

import java.util.List;

import jumpforward.feature.tortarex.data.entity.GetPhonesForLogRequestBody;
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PhoneLogApi {
    // ---- APIs for phone log ----
    @Nullable
    Object getPhonesForLog(@NotNull GetPhonesForLogRequestBody body,
            @NotNull Continuation<? super GetRecruitBaseResponse<List<String>>> continuation);
}
