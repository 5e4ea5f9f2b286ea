/*
 * Implements IGroupItemDB as a thin layer over ACDataStore, so each group, member and contact read
 * or write becomes one store call. Only the two group deletes have logic of their own: they remove
 * member rows before the groups they belong to.
 */
package com.pelvivio.chat.models.group.jumpforward;

import com.pelvivio.chat.database.ACDataStore;
import com.pelvivio.chat.database.entities.ContactEntity;
import com.pelvivio.chat.database.entities.GroupEntity;
import com.pelvivio.chat.database.entities.GroupMember;
import com.pelvivio.chat.models.group.IGroupItemDB;

import java.util.ArrayList;
import java.util.List;

public class JFGroupItemDBHelper implements IGroupItemDB {

    private ACDataStore dataStore;

    public JFGroupItemDBHelper(ACDataStore dataStore) {

        this.dataStore = dataStore;
    }

    @Override
    public void saveGroupItem(GroupEntity item) {

        this.dataStore.insert(item);
    }

    @Override
    public void saveGroupItems(List<GroupEntity> items) {

        this.dataStore.insertGroupEntities(items);
    }

    @Override
    public void saveGroupMemberItem(GroupMember item) {

        this.dataStore.insert(item);
    }

    @Override
    public void saveGroupMemberItems(List<GroupMember> items) {

        this.dataStore.insertGroupMembers(items);
    }

    @Override
    public void saveGroupMemberUserItem(ContactEntity user) {

        this.dataStore.insert(user);
    }

    @Override
    public void saveGroupMemberUserItems(List<ContactEntity> users) {

        this.dataStore.insertContactEntities(users);
    }

    @Override
    public void deleteGroupMembers(Long groupId) {

        this.dataStore.deleteAllGroupMembersIn(groupId);
    }

    @Override
    public void deleteAllGroupMembers() {

        this.dataStore.deleteAllGroupMembers();
    }

    /**
     * Clears the members filed under the group's channel id before deleting the group entity
     * itself.
     */
    @Override
    public void deleteGroup(GroupEntity group) {

        this.dataStore.deleteAllGroupMembersIn(group.getChannelId());
        this.dataStore.delete(group);
    }

    /**
     * Collects every channel id and, from each group's loaded member list, every member id, then
     * issues two batch deletes with members first. Members must already be attached to the
     * entities, because group.getMembers() is the only source of the member ids.
     */
    @Override
    public void deleteGroups(List<GroupEntity> groups) {

        /// delete group members in groups
        List<Long> channelIds = new ArrayList<Long>();

        List<Long> memberIds = new ArrayList<Long>();

        for (GroupEntity group : groups) {

            channelIds.add(group.getChannelId());

            for (GroupMember member : group.getMembers()) {

                memberIds.add(member.getMemberId());
            }
        }

        this.dataStore.deleteGroupMembers(memberIds);
        this.dataStore.deleteGroups(channelIds);
    }

    @Override
    public void deleteAllGroups() {

        this.dataStore.deleteAllGroups();
    }

    @Override
    public List<GroupEntity> getAllGroups() {

        return this.dataStore.allGroups();
    }

    /**
     * Unboxes groupId, so a null id throws NullPointerException before the store is queried.
     */
    @Override
    public GroupEntity getGroupBy(Long groupId) {

        return this.dataStore.findGroupBy(groupId.longValue());
    }

    @Override
    public GroupEntity getGroupBy(String roomJid) {

        return this.dataStore.findGroupBy(roomJid);
    }

    @Override
    public void removeGroupMemberItem(GroupMember item) {

        this.dataStore.delete(item);
    }
}
