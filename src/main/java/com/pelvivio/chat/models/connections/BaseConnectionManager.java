/*
 * Default connection manager: connect, disconnect and the subscription hook do nothing, and the
 * status is always DISCONNECTED. As a MessageConnectionListener it passes each status change on to
 * the listener given to setConnectionListener, and drops it when none is set. Subclasses override
 * the hooks and call super to keep passing changes on.
 */
package com.pelvivio.chat.models.connections;

import com.pelvivio.chat.models.ACError;
import com.pelvivio.chat.models.contacts.ContactSubscriptionChangeListener;

public class BaseConnectionManager implements MessageConnectionListener {

    protected MessageConnectionListener listener;

    public void setConnectionListener(MessageConnectionListener listener) {
        this.listener = listener;
    }

    public void connect() {

    }

    public void disconnect() {

    }

    public MessageConnectionStatus connectionStatus() {
        return MessageConnectionStatus.DISCONNECTED;
    }

    @Override
    public void didConnectionStatusChanged(MessageConnectionStatus status, ACError acError) {
        if (listener != null) {
            listener.didConnectionStatusChanged(status, acError);
        }
    }

    public void setSubscriptionChangeListener(ContactSubscriptionChangeListener listener) {

    }
}
