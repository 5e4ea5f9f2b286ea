package app.chat.store;

import com.pelvivio.chat.models.contacts.ContactItem;

import app.chat.dao.ChatStore;
import app.chat.storage.SessionAdapter;

import com.pelvivio.chat.database.entities.GroupEntity;
import com.pelvivio.chat.database.entities.Message;
import com.pelvivio.chat.database.entities.RecentMessage;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.jivesoftware.smack.util.MD5;

/**
 * Session records backed by ChatStore. Pages hold maxRecent entries.
 */
public class SessionStoreAdapter implements SessionAdapter {
    private ChatStore database;
    private final int maxRecent = 20;

    public SessionStoreAdapter(ChatStore database) {
        this.database = database;
    }


    /**
     * The key is the MD5 hex of the room JID plus the created date at one decimal, rounded half-up.
     * Locale.ENGLISH keeps '.' as the separator on every device. For example, room "team" with
     * created date 2.25 hashes "team2.3". The created date must be non-null.
     */
    private String hashKey(GroupEntity entity) {
        String group = entity.getRoomJid();
        BigDecimal bigDecimal = BigDecimal.valueOf(entity.getCreatedDate().doubleValue());
        String formatString = "%.1f";
        String score = String.format(Locale.ENGLISH, formatString, bigDecimal);
        return MD5.hex(group + score);
    }

    /**
     * Looks the session up by the message's sender bare JID and returns null if there is none. A
     * found session is un-hidden and its unread count is either incremented or reset to 0.
     */
    private RecentMessage updateSession(Message message, boolean unread) {
        RecentMessage session = database.getRecentMessage(message.getSenderBareJabberId());
        if (session != null) {
            session.setRecentMessageBody(message.getMessageBody());
            session.setThreadId(message.getThreadId());
            session.setRecentMessageTimestamp(message.getSentDate());
            session.setIsHidden(false);
            int count = session.getUnreadMessageCount();
            if (unread) {
                count = count + 1;
                session.setUnreadMessageCount(count);
            } else {
                session.setUnreadMessageCount(0);
            }
        }
        return session;
    }

    @Override
    public void markRead(RecentMessage session) {
        // Saves only when there is something to clear, so a session already at zero costs no
        // write.
        if (session.getBareJidStr() == null) {
            return;
        }
        RecentMessage existing = database.getRecentMessage(session.getBareJidStr());
        if (existing != null) {
            if (existing.getUnreadMessageCount() > 0) {
                existing.setUnreadMessageCount(0);
                database.saveRecentMessage(existing);
            }
        }
    }


    @Override
    public void removeSession(RecentMessage session) {
        // Group sessions are kept, zeroed and hidden rather than deleted.
        if (session.getIsGroupChat()) {
            session.setUnreadMessageCount(0);
            session.setIsHidden(true);
            database.saveRecentMessage(session);
        } else {
            database.deleteRecentMessageByJid(session.getBareJidStr());
        }
    }

    @Override
    public void notifyUnreadChanged() {
        database.notifyUnreadCountChanged();
    }

    @Override
    public void saveGroupSession(GroupEntity group) {
        RecentMessage session = database.getRecentMessage(group.getRoomJid());
        // Only a new session takes its name, id, hash key and time from the group. Its timestamp
        // uses the created date's long value as epoch milliseconds, so 1.5E12 becomes that many ms. An
        // existing session only gets its name and photo refreshed.
        if (session == null) {
            session = new RecentMessage();
            session.setBareJidStr(group.getRoomJid());
            session.setUserOrGroupId(group.getChannelId());
            session.setThreadId(hashKey(group));
            session.setMessageId("");
            session.setRecentMessageTimestamp(new Date(group.getCreatedDate().longValue()));
            session.setIsGroupChat(true);
            session.setUnreadMessageCount(0);
        }
        session.setMessageFrom(group.getNaturalName());
        session.setHeadshotUrl(group.getPhotoUrl());
        database.saveRecentMessage(session);
    }

    @Override
    public void updateGroupSession(Message message, GroupEntity group, boolean unread, boolean outgoing) {
        RecentMessage session = updateSession(message, unread);
        // For a new session the conversation name is the recipient's bare JID when outgoing and
        // the sender's when incoming. Its unread count starts at 1 or 0.
        if (session == null) {
            String conversationName = outgoing ? message.getToBareJabberId() : message.getSenderBareJabberId();
            session = new RecentMessage(conversationName, group.getChannelId(), message.getThreadId(),
                    message.getMessageId(), group.getNaturalName(), message.getMessageBody(), message.getSentDate(),
                    unread ? 1 : 0, group.getPhotoUrl(), true, false);
        }
        database.saveRecentMessage(session);
    }

    @Override
    public void clearUnreadFlags() {
        database.clearUnreadFlags();
    }

    @Override
    public void updateContactSession(Message message, ContactItem contact, boolean unread, boolean outgoing) {
        RecentMessage session = updateSession(message, unread);
        if (session == null) {
            String conversationName = outgoing ? message.getToBareJabberId() : message.getSenderBareJabberId();
            session = new RecentMessage(conversationName, contact.getUserId(), message.getThreadId(),
                    message.getMessageId(), contact.getDisplayName(), message.getMessageBody(), message.getSentDate(),
                    unread ? 1 : 0, contact.getPhoneNumber(), false, false);
        }

        database.saveRecentMessage(session);
    }

    @Override
    public RecentMessage getSession(String imageId) {
        return database.getRecentMessage(imageId);
    }

    @Override
    public List<RecentMessage> searchSessions(String name) {
        return database.searchRecentMessages(name);
    }

    @Override
    public HashMap<String, RecentMessage> getSessionMap() {
        return database.getRecentMessagesMap();
    }

    @Override
    public List<RecentMessage> loadSessionPage(int page) {
        return database.getRecentMessagesPage(page, maxRecent);
    }

    @Override
    public HashMap<String, Date> getSessionTimestamps() {
        return database.getRecentTimestamps();
    }

    @Override
    public void deleteGroupSessions(List<GroupEntity> groups) {
        ArrayList<String> namesList = new ArrayList<>();
        for (GroupEntity group : groups) {
            namesList.add(group.getRoomJid());
        }
        database.deleteRecentMessages(namesList);
    }

    @Override
    public void saveGroupSessions(List<GroupEntity> groups) {
        for (GroupEntity group : groups) {
            saveGroupSession(group);
        }
    }
}
