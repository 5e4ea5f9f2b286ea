/*
 * Callback for a received presence message, passed as Object so each implementer casts it itself.
 */
package com.pelvivio.chat.models.connections;

public interface PresenceMessageListener {
    void onPresenceMessageReceived(Object object);
}
