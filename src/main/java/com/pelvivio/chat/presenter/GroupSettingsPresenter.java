/*
 * Loads a group's details through the group manager and works out whether the logged-in user owns
 * the group. It feeds the view the name, purpose, member count and a shortened member list with
 * the owner first. Member additions and removals go to the group manager first and are mirrored
 * into the local database only after success; the list is then rebuilt from the group entity.
 * Leaving or dismissing the group deletes the group, its messages and its recent-message entry
 * locally. Most methods dereference group, so getGroup must have completed first. A listener
 * registered in the constructor refreshes the list when the manager reports member changes on this
 * group's channel.
 */
package com.pelvivio.chat.presenter;

import arch.anmobile.mvp.Presenter;

import com.pelvivio.chat.ActiveChat;
import com.pelvivio.chat.database.entities.GroupEntity;
import com.pelvivio.chat.database.entities.GroupMember;
import com.pelvivio.chat.models.ACError;
import com.pelvivio.chat.models.Callback;
import com.pelvivio.chat.models.contacts.ContactItem;
import com.pelvivio.chat.models.group.GroupDestructionListener;
import com.pelvivio.chat.models.manager.jumpforward.JFChatManager;
import com.pelvivio.chat.models.thread.ExecutorSupplier;
import app.messaging2.UserSummary;
import com.pelvivio.chat.network.jumpforward.Member;
import com.pelvivio.chat.views.contract.IGroupSettingsContract;

import java.util.ArrayList;
import java.util.List;

/**
 * The Presenter for group settings view
 */
public class GroupSettingsPresenter extends Presenter<IGroupSettingsContract.View> implements IGroupSettingsContract.Presenter {

    /**
     * Cached from checkRole when the group loads; false until then.
     */
    private boolean isOwner;
    /**
     * Number of members shown before the rest are shown through viewMoreGroupMember.
     */
    private final int DEFAULT_DISPLAY_MEMBER_COUNT = 5;
    private JFChatManager chatManager;

    private GroupEntity group;

    /**
     * Instantiate a new GroupSettingsPresenter
     */
    public GroupSettingsPresenter(){
        chatManager = ActiveChat.Companion.getChatManager();
        // Registered before any group is loaded. The listener ignores events while group is null.
        setGroupMemberStatusListener();
    }

    @Override
    public void getGroup(Long groupId) {
        // An error or a null group is ignored, and the view stays as it was.
        chatManager.getGroupManager().fetchGroupDetail(groupId, new Callback() {
            @Override
            public <T> void completion(T data, ACError error) {
                if (error == null) {
                    group = (GroupEntity) data;
                    if (group != null) {
                        // checkRole reads group, so this must come after the assignment above.
                        isOwner = checkRole() == IGroupSettingsContract.GroupMemberRoles.Owner;
                        if(getView() != null) {
                            getView().setHasAbilityToAddMembers(isOwner);
                            getView().refreshGroupName(group.getNaturalName());
                            getView().refreshGroupPurpose(group.getDes());
                            // The count is the full member total, not the length of the shortened
                            // list.
                            getView().refreshGroupMemberCount(group.getMembers().size());
                            getView().presentGroupActionButton(isOwner);
                        }
                        handleGroupMembersList();
                    }
                }
            }

        });
    }


    private void handleGroupMembersList(){
        if(group == null){
            return;
        }
        List<GroupMember> memberList = group.getMembers();
        //Scan group members' list to find out owner's index
        // -1 mean doesn't find the owner
        int ownerPosition = -1;
        // The loop does not break, so if several members carry the owner flag, the last one is
        // moved to the top.
        for(int i=0; i<memberList.size(); i++){
            if(memberList.get(i).getIsOwner()){
                ownerPosition = i;
            }
        }
        // Without an owner nothing is presented, not even the unsorted list.
        if(ownerPosition < 0){
            return;
        }
        //Put group's owner at the top of all other members
        GroupMember owner = memberList.get(ownerPosition);
        memberList.remove(ownerPosition);
        memberList.add(0, owner);

        // Example: with 8 members the first 5 are shown with remain 3; with 5 members all are
        // shown with remain 0.
        if(memberList.size() > DEFAULT_DISPLAY_MEMBER_COUNT){
            memberList = memberList.subList(0, DEFAULT_DISPLAY_MEMBER_COUNT);
            int remain = group.getMembers().size() - DEFAULT_DISPLAY_MEMBER_COUNT;
            if(getView() != null) {
                getView().presentGroupMemberList(memberList, remain);
            }
        }else {
            if(getView() != null) {
                getView().presentGroupMemberList(group.getMembers(), 0);
            }
        }
    }

    @Override
    public void viewMoreGroupMember() {
        // Meant for when remain is above zero. With fewer than five members, the start index is
        // past the end and subList throws.
        List<GroupMember> allMember = group.getMembers().subList(DEFAULT_DISPLAY_MEMBER_COUNT, group.getMembers().size());
        if(getView() != null) {
            getView().refreshGroupMemberList(allMember);
        }
    }

    @Override
    public boolean isOwner() {
        return isOwner;
    }

    @Override
    public Long getGroupId() {
        return group.getChannelId();
    }

    @Override
    public String getGroupName() {
        return group.getNaturalName();
    }

    @Override
    public String getGroupDescription() {
        return group.getDes();
    }

    @Override
    public IGroupSettingsContract.GroupMemberRoles checkRole(){
        // Asks the manager on each call instead of using the cached isOwner.
        return chatManager.getGroupManager().checkRoleInGroup(group.getChannelId());
    }

    @Override
    public boolean isMemberSelf(GroupMember member) {
        // A null login user id counts as "not self".
        Long userId = chatManager.getLoginManager().getLoginUser().getUserId();
        if (userId != null) {
            return userId.equals(member.getUserId());
        }
        return false;
    }

    @Override
    public long[] getAllGroupMembers() {
        // User ids are returned in the group's current member order.
        long[] userIds = new long[group.getMembers().size()];
        for(int i=0; i<group.getMembers().size(); i++){
            userIds[i] = group.getMembers().get(i).getUserId();
        }
        return userIds;
    }

    @Override
    public void addNewMembers(ArrayList<ContactItem> members) {
        chatManager.getGroupManager().addGroupMembers(group.getChannelId(), group.getRoomJid(), members, new Callback() {
            @Override
            public <T> void completion(T data, ACError error) {
                // Called on success too, with a null error.
                if(getView() != null) {
                    getView().handleGroupUpdateError(error);
                }
                // Nothing is saved locally unless the call succeeded and returned data.
                if(error != null || data == null){
                    return;
                }
                List<Member> addMembersList = (List<Member>) data;
                if(!addMembersList.isEmpty()){
                    for(Member member : addMembersList){
                        // Each returned Member is saved locally as a GroupMember built from the
                        // ids and role flags the server sent.
                        GroupMember newMember = new GroupMember(member.getMemberId(),
                                member.getChannelId(),
                                member.isAdmin(),
                                member.isOwner(),
                                member.getUserId());
                        chatManager.getMessageHistory().getDbHelper().getGroupItemDBHelper().saveGroupMemberItem(newMember);
                    }
                    if(getView() != null) {
                        updateMembersList();
                    }
                }
            }
        });
    }

    @Override
    public void removeMembers(ArrayList<GroupMember> members) {
        // Converts each GroupMember into a network Member that carries its ids, role flags and the
        // member's jabber id. getUser must be non-null for every member.
        ArrayList<Member> removeMembers = new ArrayList<>();
        for(GroupMember groupMember : members){
            Member removeMember = new Member();
            removeMember.setChannelId(groupMember.getChannelId());
            removeMember.setMemberId(groupMember.getMemberId());
            removeMember.setUserId(groupMember.getUserId());
            removeMember.setOwner(groupMember.getIsOwner());
            removeMember.setAdmin(groupMember.getIsAdmin());
            UserSummary user = new UserSummary();
            user.setJabberId(groupMember.getUser().getJabberId());
            removeMember.setUser(user);
            removeMembers.add(removeMember);
        }


        chatManager.getGroupManager().removeGroupMembers(group.getChannelId(), group.getRoomJid(), removeMembers, new Callback() {
            @Override
            public <T> void completion(T data, ACError error) {
                if(getView() != null) {
                    getView().handleGroupUpdateError(error);
                }
                if(error != null){
                    return;
                }
                // Local rows are removed only after the server confirms, using the converted list
                // captured by the lambda.
                for(Member removeMember : removeMembers){
                    GroupMember oldMember = new GroupMember(removeMember.getMemberId(),
                            removeMember.getChannelId(),
                            removeMember.isAdmin(),
                            removeMember.isOwner(),
                            removeMember.getUserId());
                    chatManager.getMessageHistory().getDbHelper().getGroupItemDBHelper().removeGroupMemberItem(oldMember);
                }
                if(getView() != null) {
                    updateMembersList();
                }
            }
        });

    }

    private void updateMembersList() {
        // The group's members are reset before handleGroupMembersList reorders and presents them.
        // The count pushed afterwards comes from the same list.
        group.resetMembers();
        handleGroupMembersList();
        if(getView() != null) {
            int size = group.getMembers().size();
            getView().refreshGroupMemberCount(size);
        }
    }

    @Override
    public void dismissGroup() {
        // Dismiss and leave take the same path: report the error, stop on failure, otherwise wipe
        // local data and tell the view to quit.
        chatManager.getGroupManager().dismissGroup(group, new Callback() {
            @Override
            public <T> void completion(T data, ACError error) {
                if(getView() != null) {
                    getView().handleGroupUpdateError(error);
                }
                if(error != null){
                    return;
                }
                clearGroupInDB();
                if(getView() != null) {
                    getView().quitGroup();
                }
            }
        });
    }

    @Override
    public void leaveGroup() {
        chatManager.getGroupManager().quitGroup(group, new Callback() {
            @Override
            public <T> void completion(T data, ACError error) {
                if(getView() != null) {
                    getView().handleGroupUpdateError(error);
                }
                if(error != null){
                    return;
                }
                clearGroupInDB();
                if(getView() != null) {
                    getView().quitGroup();
                }
            }
        });
    }

    private void clearGroupInDB(){
        // Three separate deletions: the group record, all of its messages, and its recent-message
        // entry. The last call takes a list, so the group is wrapped in one.
        chatManager.getMessageHistory().getDbHelper().getGroupItemDBHelper().deleteGroup(group);
        chatManager.getMessageHistory().getDbHelper().getMessageDBHelper().removeAllMessagesOfGroup(group);
        ArrayList<GroupEntity> groupList = new ArrayList<>();
        groupList.add(group);
        chatManager.getMessageHistory().getDbHelper().getRecentMessageDBHelper().deleteRecentGroupMessages(groupList);
    }

    @Override
    public void setGroupDismissListener(GroupDestructionListener groupDestructionListener) {
        // Forwards a destruction event to the given listener on the main thread, but only when its
        // room jid matches this group's, ignoring case.
        chatManager.getGroupManager().setGroupDestructionListener(roomJid -> {
            if (group != null && group.getRoomJid().equalsIgnoreCase(roomJid)) {
                ExecutorSupplier.getInstance().forMainThreadTasks().execute(() -> groupDestructionListener.groupDismissed(roomJid));
            }
        });
    }

    /**
     * update group member list when new user join in group or user kicked out the group
     */
    private void setGroupMemberStatusListener(){
        chatManager.getGroupManager().setGroupMemberStatusListener(channelId -> {
            // The channel id arrives as a string, so the group's numeric id is converted before
            // the case-insensitive comparison.
            if(group != null && channelId.equalsIgnoreCase(String.valueOf(group.getChannelId()))){
                ExecutorSupplier.getInstance().forMainThreadTasks().execute(() -> updateMembersList());
            }
        });
    }

    @Override
    protected void onCreated() {

    }

    @Override
    protected void onDestroy() {

    }

    @Override
    protected void onViewSafe() {

    }
}
