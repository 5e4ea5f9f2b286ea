/*
 * Implements the group data source by passing each call on to ChatStore, almost always one to one.
 * Only two methods hold logic: deleteGroups, which gathers ids first, and updateGroup, which
 * clears the group's members before writing the group. Several writes use the store's async
 * methods, so those calls may return before the change is stored.
 */
package app.chat.crypto;

import app.chat.contract.GroupDataSource;
import app.chat.dao.ChatStore;

import com.pelvivio.chat.database.entities.ContactEntity;
import com.pelvivio.chat.database.entities.GroupEntity;
import com.pelvivio.chat.database.entities.GroupMember;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link GroupDataSource} that forwards to the local database's DAO.
 */
public class GroupDataAdapter implements GroupDataSource {
    private ChatStore dataSource;

    public GroupDataAdapter(ChatStore dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public List<GroupEntity> getAllGroups() {
        return dataSource.getAllGroups();
    }

    @Override
    public GroupEntity getGroupByJid(String roomJid) {
        return dataSource.getGroupByRoomId(roomJid);
    }

    @Override
    public GroupEntity getGroupById(Long groupId) {
        return dataSource.getGroupById(groupId);
    }

    @Override
    public void saveGroup(GroupEntity groupInfo) {
        dataSource.saveGroup(groupInfo);
    }

    /** Removes the given groups and their members from the local store. */
    @Override
    public void deleteGroups(List<GroupEntity> groups) {
        // For two groups holding 3 and 2 members, this gathers 2 channel ids and 5 member ids; an
        // empty list still makes both delete calls with empty id lists.
        final List<Long> groupIds = new ArrayList<Long>();
        final List<Long> memberIds = new ArrayList<Long>();

        // Collect all the rooms and members.
        for (GroupEntity group : groups) {
            // Groups are removed by channel id and members by member id.
            groupIds.add(group.getChannelId());
            for (GroupMember member : group.getMembers()) {
                memberIds.add(member.getMemberId());
            }
        }

        // Members are queued for deletion before their groups.
        dataSource.deleteMembersByIdsAsync(memberIds);
        dataSource.deleteGroupsByIdsAsync(groupIds);
    }

    @Override
    public void saveContacts(List<ContactEntity> contacts) {
        dataSource.insertContactsAsync(contacts);
    }

    @Override
    public void saveMember(GroupMember member) {
        dataSource.saveGroupMember(member);
    }

    @Override
    public void updateGroup(GroupEntity detailedInfo) {
        // The group's existing members are queued for deletion by its channel id before the group
        // row is updated.
        dataSource.deleteMembersOfGroupAsync(detailedInfo.getChannelId());
        dataSource.updateGroup(detailedInfo);
    }

    @Override
    public void saveMembers(List<GroupMember> members) {
        dataSource.insertGroupMembersAsync(members);
    }

    @Override
    public void deleteAllMembers() {
        dataSource.deleteAllGroupMembers();
    }

    @Override
    public void saveContact(ContactEntity contact) {
        dataSource.saveContact(contact);
    }

    @Override
    public void updateMember(GroupMember member) {
        dataSource.updateGroupMember(member);
    }

    @Override
    public void deleteMembersOfGroup(Long groupId) {
        dataSource.deleteMembersOfGroupAsync(groupId);
    }

    @Override
    public void deleteAllGroups() {
        dataSource.deleteAllGroups();
    }

    @Override
    public void saveGroups(List<GroupEntity> groupInfoList) {
        dataSource.insertGroupsAsync(groupInfoList);
    }
}
