/*
 * Callback receiving a presence stanza when a contact's subscription state changes.
 */
package com.pelvivio.chat.models.contacts;

import org.jivesoftware.smack.packet.Presence;

public interface ContactSubscriptionChangeListener {
    void didSubscriptionStatusChanged(Presence stanza);
}
