/*
 * Keeps pending outgoing items in order in a list. Normal sends append at the tail, retries go to
 * the head, and getNextMessage removes and returns the head, or null when the list is empty.
 */
package com.pelvivio.chat.models.messagetransfer;

import java.util.ArrayList;

public class MessageSendingQueue {
    private ArrayList<MessageSendingItem> messageQueue = new ArrayList<>(10);

    public void addMessage(MessageSendingItem item) {
        messageQueue.add(item);
    }

    public void addMessageToHead(MessageSendingItem item) {
        if (messageQueue.size()>0) {
            messageQueue.add(0, item);
        } else {
            messageQueue.add(item);
        }
    }

    public MessageSendingItem getNextMessage() {
        if (messageQueue.size()>0) {
            MessageSendingItem messageItem = messageQueue.get(0);
            messageQueue.remove(messageItem);
            return messageItem;
        } else {
            return null;
        }
    }

}
