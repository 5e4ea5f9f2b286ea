/*
 * Declares three asynchronous settings calls in the shape Kotlin suspend functions take when seen
 * from Java. Each takes a request body plus a Continuation that receives the result. Each returns
 * either that result or a suspension marker, which is why the return type is a nullable Object.
 * Fetching and submitting custom info yield a CustomInfoResponse, while the display update yields
 * a CommonResponse.
 */
package app.settings.api;

import app.model.athlete.AthleteModels;

import jumpforward.feature.setting.data.entity.CommonResponse;
import jumpforward.feature.setting.data.entity.CustomInfoRequestBody;
import jumpforward.feature.setting.data.entity.GetCustomInfoSettingsRequestBody;
import jumpforward.feature.setting.data.entity.UserSettingDisplayRequestBody;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SettingApi {
    @Nullable
    Object getCustomInfoSettings(
            @NotNull GetCustomInfoSettingsRequestBody body,
            @NotNull Continuation<? super AthleteModels.CustomInfoResponse> continuation
    );

    @Nullable
    Object updateUserSettingDisplay(
            @NotNull UserSettingDisplayRequestBody body,
            @NotNull Continuation<? super CommonResponse> continuation
    );

    @Nullable
    Object submitCustomInfo(
            @NotNull CustomInfoRequestBody body,
            @NotNull Continuation<? super AthleteModels.CustomInfoResponse> continuation
    );
}
