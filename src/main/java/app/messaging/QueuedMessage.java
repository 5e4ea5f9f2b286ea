package app.messaging;

import com.pelvivio.chat.thirdparty.chatkit.MessageStatus;

// QueuedMessage: Represents a message that is queued to send

// Fields:
//  message: The message itself in a ThreadedMessage object
//  chatId: A local copy of the chat Id
//  group: True if this is a group message

// Dependencies:
//  ThreadedMessage

public class QueuedMessage {

    /**
     * Retries allowed after the first failed send. With 3, a message gets at most four attempts
     * before it is marked failed.
     */
    public static final int MAX_RETRIES = 3;

    private ThreadedMessage message;
    private String chatId;
    private boolean group = false;
    /**
     * Counts only the retries started by send errors.
     */
    public int retryCount = 0;

    public QueuedMessage(ThreadedMessage message, String chatId) {
        this.message = message;
        this.chatId = chatId;
    }

    public ThreadedMessage getMessage() {
        return message;
    }

    public String getChatId() {
        return chatId;
    }

    public boolean isGroup() {
        return group;
    }

    public void markGroup() {
        group = true;
    }

    /**
     * Writes through to the wrapped message; this object keeps no state of its own.
     */
    public void setStatus(MessageStatus status) {
        message.setStatus(status);
    }
}
