/*
 * Callbacks the manager makes with the affected message when a send starts, succeeds or fails, and
 * when a message arrives.
 */
package com.pelvivio.chat.models.messagetransfer;

public interface MessageTransferManagerListener {
    void didSendMessage(JFMessage message);
    void didSendMessageError(JFMessage message);
    void didReceiveMessage(JFMessage message);
    void didReceiveGroupMessage(JFMessage message);
    void isSendingMessage(JFMessage message);

}
