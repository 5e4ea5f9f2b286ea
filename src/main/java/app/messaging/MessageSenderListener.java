package app.messaging;

import org.jivesoftware.smack.packet.Message;

// MessageSenderListener: Listens for notification of receipt of group or chat message and send confirmation

// Fields:
//  None

// Dependencies:
//  Message

public interface MessageSenderListener {

    /**
     * incFrom is the resource part of the sender JID and may be empty.
     */
    void onChatMessageReceived(String from, String incFrom, Message message);
    void onGroupMessageReceived(String from, Message message);
    /**
     * msgId is the stanza id the message was sent with.
     */
    void onMessageSent(String msgId);
    void onSendError(String msgId);
}
