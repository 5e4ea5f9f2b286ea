package app.connection;

import com.pelvivio.chat.models.connections.MessageConnectionStatus;

import app.errors.ErrorInfo;

/**
 * Told when the XMPP connection's state changes; the error is null unless the change came from one.
 */
public interface ConnectionStateListener {
    void onStateChanged(MessageConnectionStatus state, ErrorInfo errorInfo);
}
