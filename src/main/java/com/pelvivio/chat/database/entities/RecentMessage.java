package com.pelvivio.chat.database.entities;

import java.util.Date;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

@Entity
public class RecentMessage {
    @Id
    private String bareJidStr;

    @Property(nameInDb = "user_group_id")
    private Long userOrGroupId;

    @Property(nameInDb = "thread_id")
    private String threadId;

    @Property(nameInDb = "message_id")
    private String messageId;

    @Property(nameInDb = "recent_message_from")
    private String messageFrom;

    @Property(nameInDb = "recent_message_body")
    private String recentMessageBody;

    @Property(nameInDb = "recent_message_time_stamp")
    private Date recentMessageTimestamp;

    @Property(nameInDb = "unread_message_count")
    private Integer unreadMessageCount;

    @Property(nameInDb = "head_shot_url")
    private String headshotUrl;

    @Property(nameInDb = "is_group_chat")
    private boolean isGroupChat;

    @Property(nameInDb = "is_hidden")
    private boolean isHidden;

    @Generated(hash = 71365970)
    public RecentMessage(String bareJidStr, Long userOrGroupId, String threadId,
                         String messageId, String messageFrom, String recentMessageBody,
                         Date recentMessageTimestamp, Integer unreadMessageCount, String headshotUrl,
                         boolean isGroupChat, boolean isHidden) {
        this.bareJidStr = bareJidStr;
        this.userOrGroupId = userOrGroupId;
        this.threadId = threadId;
        this.messageId = messageId;
        this.messageFrom = messageFrom;
        this.recentMessageBody = recentMessageBody;
        this.recentMessageTimestamp = recentMessageTimestamp;
        this.unreadMessageCount = unreadMessageCount;
        this.headshotUrl = headshotUrl;
        this.isGroupChat = isGroupChat;
        this.isHidden = isHidden;
    }

    @Generated(hash = 633132746)
    public RecentMessage() {
    }

    public Long getUserOrGroupId() {
        return userOrGroupId;
    }

    public void setUserOrGroupId(Long id) {
        this.userOrGroupId = id;
    }

    public String getBareJidStr() {
        return bareJidStr;
    }

    public void setBareJidStr(String bareJidStr) {
        this.bareJidStr = bareJidStr;
    }

    public String getThreadId() {
        return threadId;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }

    public String getMessageFrom() {
        return messageFrom;
    }

    public void setMessageFrom(String messageFrom) {
        this.messageFrom = messageFrom;
    }

    public String getRecentMessageBody() {
        return recentMessageBody;
    }

    public void setRecentMessageBody(String recentMessageBody) {
        this.recentMessageBody = recentMessageBody;
    }

    public Date getRecentMessageTimestamp() {
        return recentMessageTimestamp;
    }

    public void setRecentMessageTimestamp(Date recentMessageTimestamp) {
        this.recentMessageTimestamp = recentMessageTimestamp;
    }

    public Integer getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(Integer unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    public String getHeadshotUrl() {
        return headshotUrl;
    }

    public void setHeadshotUrl(String headshotUrl) {
        this.headshotUrl = headshotUrl;
    }

    public void setIsGroupChat(boolean isGroupChat) {
        this.isGroupChat = isGroupChat;
    }

    public boolean getIsGroupChat() {
        return isGroupChat;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public boolean getIsHidden() {
        return this.isHidden;
    }

    public void setIsHidden(boolean isHidden) {
        this.isHidden = isHidden;
    }
}
