/*
 * Most operations return nothing and report their outcome through the ErrorReporter they are
 * given, and createGroup reports through its CreateGroupListener. Only getUserRole, getGroupByJid
 * and getGroupOwner return a value at once.
 */
package app.chat.contract;

import com.pelvivio.chat.database.entities.GroupEntity;
import com.pelvivio.chat.database.entities.GroupMember;
import com.pelvivio.chat.models.contacts.ContactItem;

import java.util.List;

import app.contacts.contract.GroupSettingsContract;
import app.errors.ErrorReporter;
import app.messaging2.ChannelMember;

/** The group operations of a chat: create, read, edit, leave and delete groups. */
public interface GroupService {
    void addGroupMembers(Long groupId, String roomJid, List<ContactItem> selectedContacts, ErrorReporter reporter);

    GroupSettingsContract.Role getUserRole(Long groupId);

    void createGroup(String naturalName, String description, List<ContactItem> selectedContacts, CreateGroupListener listener);

    void deleteGroup(GroupEntity room, ErrorReporter reporter);

    void getGroup(Long groupId, ErrorReporter reporter);

    void getGroups(ErrorReporter reporter);

    GroupEntity getGroupByJid(String jid);

    GroupMember getGroupOwner(Long groupId);

    void leaveGroup(GroupEntity room, ErrorReporter reporter);

    /**
     * Takes ChannelMember entries, not the ContactItem entries that addGroupMembers takes.
     */
    void removeGroupMembers(Long groupId, String roomJid, List<ChannelMember> selectedContacts, ErrorReporter reporter);

    /**
     * field picks which group field changes, and value becomes that field's new text.
     */
    void updateGroupInfo(Long groupId, String field, String value, ErrorReporter reporter);
}
