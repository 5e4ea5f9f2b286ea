/*
 * Names four send states: queued, sending, sent and send error.
 */
package app.messaging;

// Dependencies:
//  None

public enum MessageStatus {
    IN_QUEUE_STATUS,
    SENDING_STATUS,
    SENT_STATUS,
    SEND_ERROR_STATUS
}
