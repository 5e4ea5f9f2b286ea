/*
 * Callbacks from a transfer: send acknowledgement or error by message id, and incoming direct or
 * group messages.
 */
package com.pelvivio.chat.models.messagetransfer;

import org.jivesoftware.smack.packet.Message;

public interface MessageTransferListener {
    void didSendMessage(String messageId);
    void didSendMessageError(String messageId);
    void didReceiveMessage(String jid, Message message);
    void didReceiveGroupMessage(String groupJid, String device, Message message);
}
