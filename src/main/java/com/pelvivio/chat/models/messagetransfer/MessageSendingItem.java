/*
 * Holds one outgoing message with its receiver, a group flag and a count of failed send attempts,
 * which the sending manager uses to choose between retrying and failing.
 */
package com.pelvivio.chat.models.messagetransfer;

import com.pelvivio.chat.thirdparty.chatkit.MessageStatus;

public class MessageSendingItem {
    public static final int MAX_SEND_ERROR_TIME = 3;
    /**
     * Incremented by the manager on each reported error and compared with MAX_SEND_ERROR_TIME.
     */
    public int sendErrorTimes = 0;
    private JFMessage message;
    private String receiver;
    private boolean isGroupMessage = false;

    public MessageSendingItem(JFMessage message, String receiver) {
        this.message = message;
        this.receiver = receiver;
    }

    public JFMessage getMessage() {
        return message;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setGroupMessage() {
        isGroupMessage = true;
    }

    public boolean isGroupMessage() {
        return isGroupMessage;
    }

    /**
     * Sets the status on the wrapped message itself.
     */
    public void setSendingStatus(MessageStatus status) {
        this.message.setStatus(status);
    }
}
