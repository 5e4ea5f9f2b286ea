/*
 * Holds one entry of a recent-conversations list: its name, its id, its last message and time, a
 * draft, an unread count, and the muted and pinned flags. It is a plain bean with getters and
 * setters and no database logic. The session stores it through RecentMessageDao.
 */
package app.chat.model;

import java.util.Date;

public class RecentMessage {

    private String conversationName;

    /**
     * Long here, while MessageRecord keeps conversationId as a String. Matching the two needs a
     * conversion.
     */
    private Long conversationId;

    private String lastMessage;

    private String draft;

    private String avatar;

    private String senderName;

    /**
     * The getter and setter share this Date by reference, so changing a returned value changes
     * this entry too.
     */
    private Date lastTime;

    /**
     * Boxed, so null means no count was set, which is different from zero unread messages.
     */
    private Integer unreadCount;

    private String preview;

    /**
     * Primitive booleans default to false, unlike GroupEntity's boxed flags, which can be null.
     */
    private boolean muted;

    private boolean pinned;

    /**
     * The name comes before the id here, the reverse of the field-order habit elsewhere. Arguments
     * must follow this signature's order, because several of them share the String type and a swap
     * would not be caught.
     */
    public RecentMessage(String conversationName, Long conversationId, String lastMessage,
            String draft, String avatar, String senderName, Date lastTime, Integer unreadCount,
            String preview, boolean muted, boolean pinned) {
        this.conversationName = conversationName;
        this.conversationId = conversationId;
        this.lastMessage = lastMessage;
        this.draft = draft;
        this.avatar = avatar;
        this.senderName = senderName;
        this.lastTime = lastTime;
        this.unreadCount = unreadCount;
        this.preview = preview;
        this.muted = muted;
        this.pinned = pinned;
    }

    /**
     * Every reference field starts null, and muted and pinned start false.
     */
    public RecentMessage() {
    }

    public String getConversationName() {
        return this.conversationName;
    }

    public String getPreview() {
        return this.preview;
    }

    public boolean isMuted() {
        return this.muted;
    }

    public boolean isPinned() {
        return this.pinned;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public String getDraft() {
        return this.draft;
    }

    public String getSenderName() {
        return this.senderName;
    }

    public Date getLastTime() {
        return this.lastTime;
    }

    public String getLastMessage() {
        return this.lastMessage;
    }

    public Integer getUnreadCount() {
        return this.unreadCount;
    }

    public Long getConversationId() {
        return this.conversationId;
    }

    public void setConversationName(String conversationName) {
        this.conversationName = conversationName;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setLastTime(Date lastTime) {
        this.lastTime = lastTime;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setUnreadCount(Integer unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setConversationId(Long conversationId) {
        this.conversationId = conversationId;
    }

}
