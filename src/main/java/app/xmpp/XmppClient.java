package app.xmpp;

import com.pelvivio.chat.database.entities.GroupEntity;
import com.pelvivio.chat.models.contacts.ContactItem;

import app.chat.contract.GroupJoinListener;
import app.chat.contract.GroupRemovalListener;
import app.chat.contract.GroupUpdateListener;
import app.errors.ErrorReporter;
import app.messaging2.ChannelMember;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The XMPP side of group chats as app.chat.crypto's GroupManager, GroupEditor and ChatController call
 * it: rooms created, joined (with the date each was last read), left, destroyed, members invited and
 * removed, and the listeners told of the rooms' events (an invitation; this user removed from a group,
 * by channel id; a member removed, by channel id; a room destroyed, by jid).
 */
public interface XmppClient {

    void joinRooms(Long userId, List<GroupEntity> rooms, HashMap<String, Date> joinDates);

    void createRoom(Long userId, String roomJid, ErrorReporter reporter);

    void joinRoom(Long userId, String roomJid, Date joinDate, ErrorReporter reporter);

    void leaveRoom(String roomJid, ErrorReporter reporter);

    void destroyRoom(String roomJid, ErrorReporter reporter);

    void inviteMembers(String roomJid, List<ContactItem> members);

    void removeMembers(String roomJid, List<ChannelMember> members);

    void setListeners(GroupJoinListener joinListener, GroupRemovalListener userRemovedListener,
                      GroupUpdateListener memberRemovedListener, GroupRemovalListener destroyedListener);
}
