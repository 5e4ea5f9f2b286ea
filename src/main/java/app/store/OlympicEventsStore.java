package app.store;

import com.pelvivio.chat.models.connections.MessageConnectionStatus;

import app.connection.ConnectionStateListener;

/**
 * The chat inbox view as its login view model sees it: the connection state it shows, and the
 * listener it passes state changes to (null while a login runs).
 */
public interface OlympicEventsStore {
    void setListener(ConnectionStateListener listener);

    MessageConnectionStatus getConnectionState();
}
