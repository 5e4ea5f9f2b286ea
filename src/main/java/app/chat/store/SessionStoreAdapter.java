package app.chat.store;

import com.pelvivio.chat.models.contacts.ContactItem;

import app.chat.dao.ChatStore;
import app.chat.model.GroupEntity;
import app.chat.model.Message2;
import app.chat.model.RecentMessage;
import app.chat.storage.SessionAdapter;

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
     * The key is the MD5 hex of the name plus the score at one decimal, rounded half-up.
     * Locale.ENGLISH keeps '.' as the separator on every device. For example, name "team" with
     * score 2.25 hashes "team2.3". The score must be non-null.
     */
    private String hashKey(GroupEntity entity) {
        String group = entity.getName();
        BigDecimal bigDecimal = BigDecimal.valueOf(entity.getScore().doubleValue());
        String formatString = "%.1f";
        String score = String.format(Locale.ENGLISH, formatString, bigDecimal);
        return MD5.hex(group + score);
    }

    /**
     * Looks the session up by the message's mediaUrl and returns null if there is none. A found
     * session is unpinned and its unread count is either incremented or reset to 0.
     */
    private RecentMessage updateSession(Message2 message, boolean unread) {
        RecentMessage session = database.getRecentMessage(message.getMediaUrl());
        if (session != null) {
            session.setSenderName(message.getBody());
            session.setLastMessage(message.getSenderId());
            session.setLastTime(message.getSentAt());
            session.setPinned(false);
            int count = session.getUnreadCount();
            if (unread) {
                count = count + 1;
                session.setUnreadCount(count);
            } else {
                session.setUnreadCount(0);
            }
        }
        return session;
    }

    @Override
    public void markRead(RecentMessage session) {
        // Saves only when there is something to clear, so a session already at zero costs no
        // write.
        if (session.getConversationName() == null) {
            return;
        }
        RecentMessage existing = database.getRecentMessage(session.getConversationName());
        if (existing != null) {
            if (existing.getUnreadCount() > 0) {
                existing.setUnreadCount(0);
                database.saveRecentMessage(existing);
            }
        }
    }


    @Override
    public void removeSession(RecentMessage session) {
        // Muted (group) sessions are kept, zeroed and pinned rather than deleted.
        if (session.isMuted()) {
            session.setUnreadCount(0);
            session.setPinned(true);
            database.saveRecentMessage(session);
        } else {
            database.deleteRecentMessageByJid(session.getConversationName());
        }
    }

    @Override
    public void notifyUnreadChanged() {
        database.notifyUnreadCountChanged();
    }

    @Override
    public void saveGroupSession(GroupEntity group) {
        RecentMessage session = database.getRecentMessage(group.getName());
        // Only a new session takes its name, id, hash key and time from the group. Its last time
        // uses the score's long value as epoch milliseconds, so 1.5E12 becomes that many ms. An
        // existing session only gets its avatar and preview refreshed.
        if (session == null) {
            session = new RecentMessage();
            session.setConversationName(group.getName());
            session.setConversationId(group.getId());
            session.setLastMessage(hashKey(group));
            session.setDraft("");
            session.setLastTime(new Date(group.getScore().longValue()));
            session.setMuted(true);
            session.setUnreadCount(0);
        }
        session.setAvatar(group.getTag());
        session.setPreview(group.getNotice());
        database.saveRecentMessage(session);
    }

    @Override
    public void updateGroupSession(Message2 message, GroupEntity group, boolean unread, boolean outgoing) {
        RecentMessage session = updateSession(message, unread);
        // For a new session the conversation name is the thumbnail when outgoing and the mediaUrl
        // when incoming. Its unread count starts at 1 or 0.
        if (session == null) {
            String conversationName = outgoing ? message.getThumbnail() : message.getMediaUrl();
            session = new RecentMessage(conversationName, group.getId(), message.getSenderId(),
                    message.getConversationId(), group.getTag(), message.getBody(), message.getSentAt(),
                    unread ? 1 : 0, group.getNotice(), true, false);
        }
        database.saveRecentMessage(session);
    }

    @Override
    public void clearUnreadFlags() {
        database.clearUnreadFlags();
    }

    @Override
    public void updateContactSession(Message2 message, ContactItem contact, boolean unread, boolean outgoing) {
        RecentMessage session = updateSession(message, unread);
        if (session == null) {
            String conversationName = outgoing ? message.getThumbnail() : message.getMediaUrl();
            session = new RecentMessage(conversationName, contact.getUserId(), message.getSenderId(),
                    message.getConversationId(), contact.getDisplayName(), message.getBody(), message.getSentAt(),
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
        List<String> namesList = new ArrayList<>();
        for (GroupEntity group : groups) {
            namesList.add(group.getName());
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
