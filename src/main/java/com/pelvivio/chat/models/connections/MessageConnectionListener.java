/*
 * Callback through which connection layers report a new status together with an optional error.
 */
package com.pelvivio.chat.models.connections;

import com.pelvivio.chat.models.ACError;

public interface MessageConnectionListener {
    void didConnectionStatusChanged(MessageConnectionStatus status, ACError acError);
}
