/*
 * Declares a callback with two steps: handle receives a non-null institution response, and
 * onResult reports an optional numeric result and an optional message.
 */
package app.protocol;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.sports.api.SportsApi.InstitutionResponse;

public interface ResponseHandler {

	void handle(@NotNull InstitutionResponse response);

	void onResult(@Nullable Integer result, @Nullable String message);
}
