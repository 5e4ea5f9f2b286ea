/*
 * Plain data holder for one chat message, with a full constructor, an empty one, and a getter and
 * setter for each field; no DAO session or relation is attached.
 */
package com.pelvivio.chat.database.entities;

import java.util.Date;

/**
 * One chat message, stored in the "Message" table keyed by the XMPP message id. threadId names
 * the one-to-one or group conversation; status is a MessageStatus value.
 */
public class Message {

    private String messageId;
    private String threadId;
    private String messageBody;
    /**
     * JFMessageHistory files a sent message under toBareJabberId and a received one under
     * senderBareJabberId. In search it treats whichever id is not the user's own as the
     * conversation.
     */
    private String senderBareJabberId;
    private String toBareJabberId;
    private String resource;
    /**
     * Becomes the conversation row's latest-message timestamp when the message is recorded.
     */
    private Date sentDate;
    private Integer status;

    /**
     * Any argument may be null, status included, since every field is an object type.
     */
    public Message(String messageId, String threadId, String messageBody, String senderBareJabberId,
            String toBareJabberId, String resource, Date sentDate, Integer status) {
        this.messageId = messageId;
        this.threadId = threadId;
        this.messageBody = messageBody;
        this.senderBareJabberId = senderBareJabberId;
        this.toBareJabberId = toBareJabberId;
        this.resource = resource;
        this.sentDate = sentDate;
        this.status = status;
    }

    public Message() {
    }

    public String getMessageId() { return messageId; }
    public void setMessageId(String messageId) { this.messageId = messageId; }
    public String getThreadId() { return threadId; }
    public void setThreadId(String threadId) { this.threadId = threadId; }
    public String getMessageBody() { return messageBody; }
    public void setMessageBody(String messageBody) { this.messageBody = messageBody; }
    public String getSenderBareJabberId() { return senderBareJabberId; }
    public void setSenderBareJabberId(String senderBareJabberId) { this.senderBareJabberId = senderBareJabberId; }
    public String getToBareJabberId() { return toBareJabberId; }
    public void setToBareJabberId(String toBareJabberId) { this.toBareJabberId = toBareJabberId; }
    public String getResource() { return resource; }
    public void setResource(String resource) { this.resource = resource; }
    public Date getSentDate() { return sentDate; }
    public void setSentDate(Date sentDate) { this.sentDate = sentDate; }
    public Integer getStatus() { return status; }
    public void setStatus(Integer status) { this.status = status; }
}
