/*
 * Declares the email calls: a read of one email, a save, and a read of the email history list.
 * Each call takes a request body and a Kotlin Continuation, and returns Object in the
 * suspend-function calling convention.
 */
package app.prospect.remote;

import java.util.List;

import jumpforward.feature.tortarex.data.entity.EmailHistoryEntity;
import jumpforward.feature.tortarex.data.entity.GetEmailRequestBody;
import jumpforward.feature.tortarex.data.entity.GetEmailResponseEntity;
import jumpforward.feature.tortarex.data.entity.GetEmailsRequestBody;
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse;
import jumpforward.feature.tortarex.data.entity.SaveEmailRequestBody;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Each result arrives inside GetRecruitBaseResponse, whose type argument names the payload.
 */
public interface EmailApi {
    // ---- APIs for email ----
    @Nullable
    Object getEmail(@NotNull GetEmailRequestBody body,
            @NotNull Continuation<? super GetRecruitBaseResponse<GetEmailResponseEntity>> continuation);

    /**
     * The save reports only a Boolean, so getEmail or getEmails is needed to read back what was
     * stored.
     */
    @Nullable
    Object saveEmail(@NotNull SaveEmailRequestBody body,
            @NotNull Continuation<? super GetRecruitBaseResponse<Boolean>> continuation);

    /**
     * The history read yields EmailHistoryEntity items, a different type from the
     * GetEmailResponseEntity that getEmail returns.
     */
    @Nullable
    Object getEmails(@NotNull GetEmailsRequestBody body,
            @NotNull Continuation<? super GetRecruitBaseResponse<List<EmailHistoryEntity>>> continuation);
}
