package com.pelvivio.chat.models.messagehistory.jumpforward;

import android.content.Context;
import android.database.SQLException;

import com.pelvivio.chat.database.ACDataStore;
import com.pelvivio.chat.database.entities.GroupEntity;
import com.pelvivio.chat.database.entities.Message;
import com.pelvivio.chat.database.entities.RecentMessage;
import com.pelvivio.chat.models.contacts.ContactItem;
import com.pelvivio.chat.models.messagehistory.BaseMessageHistory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The signed-in user's message history, kept in that user's chat database
 * (active_chat_&lt;user&gt;.db): the messages, and one RecentMessage row per conversation that
 * the conversation list shows.
 */
public class JFMessageHistory extends BaseMessageHistory {

    /** Rows of the conversation list loaded per page. */
    private static final int PAGE_SIZE = 20;

    private ACDataStore dataStore;
    private JFDataBaseHelper dbHelper;

    public JFMessageHistory(Context context, String user) {
        open(context, user);
    }

    private void open(Context context, String user) {
        dataStore = new ACDataStore(context, user);
        dbHelper = new JFDataBaseHelper(dataStore);
    }

    public ACDataStore getDataStore() {
        return dataStore;
    }

    @Override
    public JFDataBaseHelper getDbHelper() {
        return dbHelper;
    }

    /** Another user signed in: their own database is opened. */
    public void switchDatabaseUser(Context context, String user) {
        dataStore.clearCache();
        open(context, user);
    }

    /** Sums the unread counts; the total is broadcast to the observers of the database changes. */
    public void calculateCountOfAllUnreadMessages() {
        dataStore.calculateTheCountOfAllUnreadMessages();
    }

    public void clearUnreadMessageCount(RecentMessage item) {
        item.setUnreadMessageCount(0);
        dataStore.updateRecentMessage(item);
    }

    public RecentMessage getRecentMessage(String bareJid) {
        return dataStore.findRecentMessageBy(bareJid);
    }

    /** The page of the conversation list that starts at offset, the latest conversation first. */
    public List<RecentMessage> getPagedMessageList(int offset) {
        List<RecentMessage> page = dataStore.getPagedRecentMessagesList(offset, PAGE_SIZE);
        return page != null ? page : new ArrayList<>();
    }

    /**
     * Conversations whose name holds the keywords, then those with a message that holds them (the
     * conversation of a message is its other party: the receiver of a message that myJid sent).
     */
    public List<RecentMessage> searchMessages(String myJid, String keywords) {
        Map<String, RecentMessage> found = new LinkedHashMap<>();
        List<RecentMessage> byName = dataStore.findRecentMessagesBy(keywords);
        if (byName != null) {
            for (RecentMessage recentMessage : byName) {
                found.put(recentMessage.getBareJidStr(), recentMessage);
            }
        }
        List<Message> messages = dataStore.findMessagesBy(keywords);
        if (messages != null) {
            for (Message message : messages) {
                String other = myJid != null && myJid.equalsIgnoreCase(message.getSenderBareJabberId())
                        ? message.getToBareJabberId() : message.getSenderBareJabberId();
                if (other == null || found.containsKey(other)) continue;
                RecentMessage recentMessage = dataStore.findRecentMessageBy(other);
                if (recentMessage != null && !recentMessage.getIsHidden()) {
                    found.put(other, recentMessage);
                }
            }
        }
        return new ArrayList<>(found.values());
    }

    /**
     * A one-to-one conversation is deleted with its messages; a group's row is only hidden, as the
     * group stays (restoreAllHiddenGroups shows it again).
     */
    public void removeConversation(RecentMessage item) {
        if (item.getIsGroupChat()) {
            item.setIsHidden(true);
            dataStore.updateRecentMessage(item);
        } else {
            if (item.getThreadId() != null) {
                dataStore.deleteOneToOneChatMessagesBy(item.getThreadId());
            }
            dataStore.deleteRecentMessage(item.getBareJidStr());
        }
    }

    @Override
    public void recordSentMessage(Message message, ContactItem receiver) {
        dataStore.insertOrReplace(message);
        RecentMessage recentMessage = recentMessageOf(message.getToBareJabberId(), message, false);
        if (receiver != null) {
            recentMessage.setUserOrGroupId(receiver.getUserId());
            recentMessage.setMessageFrom(receiver.getDisplayName());
            recentMessage.setHeadshotUrl(receiver.getPhoneNumber());
        }
        dataStore.updateRecentMessage(recentMessage);
    }

    @Override
    public void recordSentMessage(Message message, GroupEntity group) {
        dataStore.insertOrReplace(message);
        String roomJid = group != null ? group.getRoomJid() : message.getToBareJabberId();
        RecentMessage recentMessage = recentMessageOf(roomJid, message, true);
        if (group != null) {
            recentMessage.setUserOrGroupId(group.getChannelId());
            recentMessage.setMessageFrom(group.getNaturalName());
            recentMessage.setHeadshotUrl(group.getPhotoUrl());
        }
        dataStore.updateRecentMessage(recentMessage);
    }

    @Override
    public boolean recordReceivedMessage(Message message, ContactItem sender, boolean countAsUnread) {
        if (!insertNew(message)) return false;
        RecentMessage recentMessage = recentMessageOf(message.getSenderBareJabberId(), message, false);
        if (sender != null) {
            recentMessage.setUserOrGroupId(sender.getUserId());
            recentMessage.setMessageFrom(sender.getDisplayName());
            recentMessage.setHeadshotUrl(sender.getPhoneNumber());
        }
        countUnread(recentMessage, countAsUnread);
        dataStore.updateRecentMessage(recentMessage);
        return true;
    }

    @Override
    public boolean recordReceivedMessage(Message message, GroupEntity group, boolean countAsUnread) {
        if (!insertNew(message)) return false;
        String roomJid = group != null ? group.getRoomJid() : message.getSenderBareJabberId();
        RecentMessage recentMessage = recentMessageOf(roomJid, message, true);
        if (group != null) {
            recentMessage.setUserOrGroupId(group.getChannelId());
            recentMessage.setMessageFrom(group.getNaturalName());
            recentMessage.setHeadshotUrl(group.getPhotoUrl());
        }
        countUnread(recentMessage, countAsUnread);
        dataStore.updateRecentMessage(recentMessage);
        return true;
    }

    /** @return false when a message with this id is already stored. */
    private boolean insertNew(Message message) {
        try {
            dataStore.insert(message);
            return true;
        } catch (SQLException alreadyRecorded) {
            return false;
        }
    }

    private static void countUnread(RecentMessage recentMessage, boolean countAsUnread) {
        if (countAsUnread) {
            Integer unread = recentMessage.getUnreadMessageCount();
            recentMessage.setUnreadMessageCount((unread != null ? unread : 0) + 1);
        }
    }

    /** The conversation's row (made when it has none) with this message as its last one. */
    private RecentMessage recentMessageOf(String bareJid, Message message, boolean isGroupChat) {
        RecentMessage recentMessage = dataStore.findRecentMessageBy(bareJid);
        if (recentMessage == null) {
            recentMessage = new RecentMessage(bareJid, null, message.getThreadId(), null, null, null,
                    message.getSentDate(), 0, null, isGroupChat, false);
        }
        recentMessage.setThreadId(message.getThreadId());
        recentMessage.setMessageId(message.getMessageId());
        recentMessage.setRecentMessageBody(message.getMessageBody());
        recentMessage.setRecentMessageTimestamp(message.getSentDate());
        recentMessage.setIsHidden(false);
        return recentMessage;
    }
}
