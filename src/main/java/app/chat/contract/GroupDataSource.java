/*
 * A storage contract over groups, members and contacts whose lookups hand back their value
 * directly. Its writes come in single-item and list forms, and its deletes work either per group
 * or for all rows at once.
 */
package app.chat.contract;

import com.pelvivio.chat.database.entities.ContactEntity;
import com.pelvivio.chat.database.entities.GroupEntity;
import com.pelvivio.chat.database.entities.GroupMember;

import java.util.List;

/**
 * The locally stored groups, their members and contacts.
 */
public interface GroupDataSource {

    List<GroupEntity> getAllGroups();

    GroupEntity getGroupByJid(String roomJid);

    GroupEntity getGroupById(Long groupId);

    void saveGroup(GroupEntity group);

    void deleteGroups(List<GroupEntity> groups);

    void saveContacts(List<ContactEntity> contacts);

    void saveMember(GroupMember member);

    void updateGroup(GroupEntity group);

    void saveMembers(List<GroupMember> members);

    void deleteAllMembers();

    void saveContact(ContactEntity contact);

    void updateMember(GroupMember member);

    /**
     * Clears the members of one group, while deleteAllMembers clears them for every group.
     */
    void deleteMembersOfGroup(Long groupId);

    void deleteAllGroups();

    void saveGroups(List<GroupEntity> groups);
}
