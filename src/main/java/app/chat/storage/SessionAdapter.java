/*
 * updateContactSession and updateGroupSession take a message together with its unread and outgoing
 * flags and update the row of that contact or group. The other calls mark, find, page, remove or
 * bulk-save those rows.
 */
package app.chat.storage;

import com.pelvivio.chat.database.entities.GroupEntity;
import com.pelvivio.chat.database.entities.Message;
import com.pelvivio.chat.database.entities.RecentMessage;
import com.pelvivio.chat.models.contacts.ContactItem;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Recent-conversation rows (one per contact or group) of the chat database.
 */
public interface SessionAdapter {

    void markRead(RecentMessage session);

    void removeSession(RecentMessage session);

    void notifyUnreadChanged();

    void saveGroupSession(GroupEntity group);

    void updateGroupSession(Message message, GroupEntity group, boolean unread, boolean outgoing);

    void clearUnreadFlags();

    void updateContactSession(Message message, ContactItem contact, boolean unread, boolean outgoing);

    /**
     * Looks a row up by bare JID, that is, a JID without its resource part.
     */
    RecentMessage getSession(String bareJid);

    List<RecentMessage> searchSessions(String name);

    HashMap<String, RecentMessage> getSessionMap();

    List<RecentMessage> loadSessionPage(int offset);

    HashMap<String, Date> getSessionTimestamps();

    void deleteGroupSessions(List<GroupEntity> groups);

    void saveGroupSessions(List<GroupEntity> groups);
}
