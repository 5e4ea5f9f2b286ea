/*
 * Declares the text calls: the text history list, saving a text, and one text's detail. Each takes
 * a request body and a Kotlin Continuation in suspend-function form, and returns its payload
 * inside GetRecruitBaseResponse.
 */
package app.prospect.remote;

import java.util.List;

import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse;
import jumpforward.feature.tortarex.data.entity.GetTextDetailRequestBody;
import jumpforward.feature.tortarex.data.entity.GetTextDetailResponseEntity;
import jumpforward.feature.tortarex.data.entity.GetTextsRequestBody;
import jumpforward.feature.tortarex.data.entity.SaveTextRequestBody;
import jumpforward.feature.tortarex.data.entity.TextHistoryEntity;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TextApi {
    // ---- APIs for text ----
    @Nullable
    Object getTexts(@NotNull GetTextsRequestBody body,
            @NotNull Continuation<? super GetRecruitBaseResponse<List<TextHistoryEntity>>> continuation);

    /**
     * Saving yields only a Boolean, so getTexts or getTextDetail is needed to read back what was
     * stored.
     */
    @Nullable
    Object saveText(@NotNull SaveTextRequestBody body,
            @NotNull Continuation<? super GetRecruitBaseResponse<Boolean>> continuation);

    @Nullable
    Object getTextDetail(@NotNull GetTextDetailRequestBody body,
            @NotNull Continuation<? super GetRecruitBaseResponse<GetTextDetailResponseEntity>> continuation);
}
