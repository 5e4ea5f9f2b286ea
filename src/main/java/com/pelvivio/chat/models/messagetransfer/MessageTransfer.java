/*
 * Sends one-to-one or group text. The manager treats a false return as failure and expects results
 * through the listener.
 */
package com.pelvivio.chat.models.messagetransfer;

public interface MessageTransfer {
    void setMessageTransferListener(MessageTransferListener listener);
    boolean sendMessage(String message, String id, String threadId, String receiverWithDomain);
    boolean sendGroupMessage(String message, String id, String threadId, String receiverWithDomain);

}
