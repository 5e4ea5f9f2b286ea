/*
 * Declares three asynchronous calls in the Java form of Kotlin suspend functions: each takes its
 * inputs plus a Continuation, returns Object, and hands its typed result to that continuation.
 */
package app.repository2;

import jumpforward.foundation.network.data.BaseModels;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import recruit.models.MailTemplateModels;

import app.sports.DataResponse;

/**
 * Mail Compose API Interface.
 */
public interface MailComposeApi {

    /**
     * Fetch mail compose information.
     */
    @Nullable
    Object fetchMailComposeInfo(
        @NotNull String sessionHashKey,
        @Nullable Integer requestId,
        @NotNull Continuation<? super MailTemplateModels.MailTemplateResponse> continuation
    );

    /**
     * Takes no session key, only a nullable sport id, and resolves to a DataResponse.
     */
    @Nullable
    Object fetchMailTemplates(
        @Nullable Integer sportId,
        @NotNull Continuation<? super DataResponse> continuation
    );

    /**
     * Resolves to BaseModels.ErrorResponse rather than a settings model.
     */
    @Nullable
    Object fetchMailSettings(
        @NotNull String sessionHashKey,
        @NotNull Continuation<? super BaseModels.ErrorResponse> continuation
    );

}
