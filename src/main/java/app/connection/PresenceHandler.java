package app.connection;

import org.jivesoftware.smack.packet.Stanza;

/**
 * Receives each available-presence stanza that the XMPP connection gets.
 */
public interface PresenceHandler {
    void onPresence(Stanza presence);
}
