/*
 * Storage contract for groups, their member records and the contact entries of member users,
 * offering single and batch forms of save and delete.
 */
package com.pelvivio.chat.models.group;

import com.pelvivio.chat.database.entities.ContactEntity;
import com.pelvivio.chat.database.entities.GroupEntity;
import com.pelvivio.chat.database.entities.GroupMember;

import java.util.List;

public interface IGroupItemDB {

    void saveGroupItem(GroupEntity item);

    void saveGroupItems(List<GroupEntity> items);

    void deleteAllGroups();

    void deleteGroup(GroupEntity item);

    List<GroupEntity> getAllGroups();

    GroupEntity getGroupBy(Long groupId);

    /**
     * Groups can be looked up either by numeric id or by JID string.
     */
    GroupEntity getGroupBy(String groupJid);

    void deleteGroups(List<GroupEntity> items);

    void saveGroupMemberUserItem(ContactEntity item);

    void saveGroupMemberUserItems(List<ContactEntity> items);

    void saveGroupMemberItem(GroupMember item);

    void saveGroupMemberItems(List<GroupMember> items);

    void deleteAllGroupMembers();

    /**
     * Takes a group id, so it targets one group's members, unlike deleteAllGroupMembers.
     */
    void deleteGroupMembers(Long groupId);

    void removeGroupMemberItem(GroupMember item);
}
