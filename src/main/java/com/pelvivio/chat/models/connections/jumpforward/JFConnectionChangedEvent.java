/*
 * Holds one flag, set at construction and only readable afterwards, telling whether a connection
 * is in progress.
 */
package com.pelvivio.chat.models.connections.jumpforward;

public class JFConnectionChangedEvent {
    private boolean isConnecting;
    public JFConnectionChangedEvent(boolean isConnecting) {
        this.isConnecting = isConnecting;
    }

    public boolean isConnecting() {
        return isConnecting;
    }
}
