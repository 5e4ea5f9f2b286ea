/*
 * Notified with a user's JID when that user is removed.
 */
package com.pelvivio.chat.models.group;

public interface GroupUserStatusListener {
    void userRemoved(String userJid);
}
