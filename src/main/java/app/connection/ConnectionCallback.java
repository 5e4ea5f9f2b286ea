package app.connection;

import com.pelvivio.chat.models.login.MessageUserLoginStatus;

import app.errors.ErrorInfo;

/**
 * Told of a chat login's outcome: its new status, or the error that stopped it.
 */
public interface ConnectionCallback {
    void onChanged(MessageUserLoginStatus status);

    void onError(ErrorInfo errorInfo);
}
