/*
 * Holds the fields of one stored chat message as a plain bean with getters and setters. The class
 * keeps no session link and has no id field of its own. The session stores these rows through
 * MessageDao.
 */
package app.chat.model;

import java.util.Date;

public class MessageRecord {

    /**
     * Stored as a String, while RecentMessage uses a Long for the same idea, so the values must be
     * converted before they can be compared.
     */
    private String conversationId;

    private String senderId;

    private String body;

    private String mediaUrl;

    private String thumbnail;

    private String localPath;

    /**
     * The getter and setter pass this Date by reference, so changing a returned date also changes
     * this record.
     */
    private Date sentAt;

    /**
     * Boxed, so a record can have no status at all, which is kept distinct from any numeric value.
     */
    private Integer status;

    public MessageRecord(String conversationId, String senderId, String body,
            String mediaUrl, String thumbnail, String localPath, Date sentAt,
            Integer status) {
        this.conversationId = conversationId;
        this.senderId = senderId;
        this.body = body;
        this.mediaUrl = mediaUrl;
        this.thumbnail = thumbnail;
        this.localPath = localPath;
        this.sentAt = sentAt;
        this.status = status;
    }

    /**
     * Leaves every field null for the caller to fill through the setters.
     */
    public MessageRecord() {
    }

    public String getBody() {
        return this.body;
    }

    public String getConversationId() {
        return this.conversationId;
    }

    public String getLocalPath() {
        return this.localPath;
    }

    public String getMediaUrl() {
        return this.mediaUrl;
    }

    public Date getSentAt() {
        return this.sentAt;
    }

    public Integer getStatus() {
        return this.status;
    }

    public String getSenderId() {
        return this.senderId;
    }

    public String getThumbnail() {
        return this.thumbnail;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public void setSentAt(Date sentAt) {
        this.sentAt = sentAt;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

}
