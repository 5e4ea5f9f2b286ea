package app.xmpp;

import com.pelvivio.chat.database.entities.GroupEntity;
import com.pelvivio.chat.models.contacts.ContactItem;

import app.errors.ErrorReporter;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The XMPP side of group chats as app.chat.crypto.GroupManager calls it: rooms created, joined (with
 * the date each was last read), left, destroyed, and members invited.
 */
public interface XmppClient {

    void joinRooms(Long userId, List<GroupEntity> rooms, HashMap<String, Date> joinDates);

    void createRoom(Long userId, String roomJid, ErrorReporter reporter);

    void joinRoom(Long userId, String roomJid, Date joinDate, ErrorReporter reporter);

    void leaveRoom(String roomJid, ErrorReporter reporter);

    void destroyRoom(String roomJid, ErrorReporter reporter);

    void inviteMembers(String roomJid, List<ContactItem> members);
}
