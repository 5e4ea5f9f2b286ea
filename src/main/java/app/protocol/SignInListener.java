/*
 * Declares the callbacks a sign-in session reports through. They cover login, sync, upload and
 * download results, connect and disconnect events, free-text messages, state changes, errors with
 * a fatal flag, and detail updates carrying sync progress. Each of the four result methods pairs a
 * success flag with a nullable message and code, so implementations must accept null for those.
 */
package app.protocol;

import org.jetbrains.annotations.Nullable;

public interface SignInListener {

	void onLoginResult(final boolean success, @Nullable final String errorMessage, @Nullable Integer code);

	void onSyncResult(final boolean success, @Nullable final String errorMessage, @Nullable Integer errorCode);

	void onUploadResult(final boolean success, @Nullable Integer fileId, @Nullable final String errorMessage, @Nullable Integer code);

	void onDownloadResult(final boolean success, @Nullable final String errorMessage, @Nullable Integer errorCode);

	void onConnected();

	void onMessage(@Nullable final String message);

	void onDisconnected();

	void onStateChanged(final boolean logout, final boolean login, @Nullable final String errorMessage, @Nullable final Integer errorCode);

	void onError(final boolean fatal, @Nullable final String errorMessage);

	void onDetailsChanged(final boolean opened, final boolean inSession, @Nullable final String status, @Nullable final Integer reason, @Nullable final Integer currentSyncProgress, @Nullable final String currentSyncLabel);
}
