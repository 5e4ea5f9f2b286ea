package app.messaging;

// MessageSender: Provides access to transmitter and receiver of group and chat messages

// Dependencies:
//  MessageSenderListener

public interface MessageSender {

    void setListener(MessageSenderListener listener);
    /**
     * Returns false when the message was not sent; the manager then puts it back at the head.
     */
    boolean sendGroupMessage(String mmsBody, String msgId, String threadId, String xID);
    boolean sendChatMessage(String mmsBody, String msgId, String threadId, String xID);
}
