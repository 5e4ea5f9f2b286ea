/*
 * Lists the stages an outgoing message can pass through.
 */
package com.pelvivio.chat.models.messagetransfer;

public enum MessageSendingStatus {
    IN_QUEUE_STATUS,
    SENDING_STATUS,
    SENT_STATUS,
    SEND_ERROR_STATUS
}
