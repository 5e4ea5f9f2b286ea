/*
 * Callbacks through which the XMPP connection reports send results and incoming direct and group
 * messages.
 */
package com.pelvivio.chat.models.xmppsmack;

import org.jivesoftware.smack.packet.Message;
import org.jxmpp.jid.EntityBareJid;

public interface XMPPMessageTransferListener {


    void didSendMessage(String error);

    void didReceiveMessage(EntityBareJid from, Message message);

    void didReceiveGroupMessage(Message message);
}
