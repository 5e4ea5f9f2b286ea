/*
 * Receives incoming chat messages, processed messages, and notice of a sent message by its id.
 */
package app.network3;

import org.jivesoftware.smack.packet.Message;
import org.jxmpp.jid.EntityBareJid;

public interface ChatListener {

    void onIncomingMessage(EntityBareJid entityBareJid, Message message);

    void onProcessedMessage(Message message);

    void notifyMessageSent(String msgId);
}
