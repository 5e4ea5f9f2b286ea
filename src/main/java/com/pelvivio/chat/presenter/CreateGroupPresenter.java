/*
 * Keeps the member list, name and purpose for a group that is being set up, and reports a
 * member-count line to the view. Removing a member moves it from members to removedMembers, so
 * callers can read both lists. createGroup sends the data to the group manager. On success it
 * wraps the returned group in a Conversation and registers it with the chat manager before telling
 * the view.
 */
package com.pelvivio.chat.presenter;

import arch.anmobile.mvp.Presenter;

import com.pelvivio.chat.ActiveChat;
import com.pelvivio.chat.database.entities.GroupEntity;
import com.pelvivio.chat.models.ACError;
import com.pelvivio.chat.models.Conversation;
import com.pelvivio.chat.models.contacts.ContactItem;
import com.pelvivio.chat.models.group.GroupCreationListener;
import com.pelvivio.chat.models.manager.jumpforward.JFChatManager;
import com.pelvivio.chat.views.contract.ICreateGroupContract;

import java.util.ArrayList;

public class CreateGroupPresenter extends Presenter<ICreateGroupContract.View> implements ICreateGroupContract.Presenter {

    /**
     * initData replaces this with the caller's list object, so removals made here also change the
     * caller's list.
     */
    private ArrayList<ContactItem> members = new ArrayList<>();
    /**
     * Never cleared, so repeated removals accumulate.
     */
    private ArrayList<ContactItem> removedMembers = new ArrayList<>();

    private String groupName, groupPurpose;

    private JFChatManager chatManager;

    public CreateGroupPresenter(){
        chatManager = ActiveChat.Companion.getChatManager();
    }

    @Override
    public void initData(ArrayList<ContactItem> members, String groupName, String groupPurpose) {
        this.members = members;
        this.groupName = groupName;
        this.groupPurpose = groupPurpose;
    }

    @Override
    public void updateData(String groupName, String groupPurpose) {
        this.groupName = groupName;
        this.groupPurpose = groupPurpose;
    }

    @Override
    public void requestRefreshViews() {
        if(getView() != null) {
            getView().presentGroupName(groupName);
            getView().presentGroupPurpose(groupPurpose);
        }
        updateGroupMember();
    }

    @Override
    public void removeGroupMember(Long userId) {
        ContactItem temp = null;
        // Matching uses Long.equals, so a null userId matches nothing. Only the first match is
        // moved.
        for (ContactItem member : members) {
            if(member.getUserId().equals(userId)) {
                temp = member;
                break;
            }
        }
        if (temp != null) {
            members.remove(temp);
            removedMembers.add(temp);
        }
        // The count is pushed even when no member matched.
        updateGroupMember();
    }

    @Override
    public ArrayList<ContactItem> getMembers() {
        return members;
    }

    @Override
    public ArrayList<ContactItem> getRemovedMembers(){
        return removedMembers;
    }

    private void updateGroupMember() {
        StringBuilder tempString = new StringBuilder();
        // Example: 1 member gives "1 Group member", 3 give "3 Group members", and 0 gives "0 Group
        // member". The boolean passed next tells the view whether any member remains.
        tempString.append(members.size()).append(" Group member").append(members.size() > 1 ? "s" : "");
        if(getView() != null) {
            getView().presentGroupMembers(tempString.toString(), members.size() > 0);
        }
    }

    @Override
    public void createGroup(String groupName, String groupPurpose) {
        if(getView() != null) {
            getView().showProgress();
        }
        // The name and purpose come from the arguments, not the stored fields; the member list is
        // the current members.
        chatManager.getGroupManager().createGroup(groupName, groupPurpose, members, new GroupCreationListener() {
            @Override
            public void didCreatedGroup(GroupEntity group) {
                Conversation newGroupConversation = new Conversation(group);
                // The conversation is registered before the view is told of success.
                chatManager.newConversationComponent(newGroupConversation);
                if(getView() != null) {
                    getView().onCreateGroupSuccess();
                }
            }

            @Override
            public void didFailedCreateGroup(ACError error) {
                if(getView() != null) {
                    getView().onCreateGroupFailed(error);
                }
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
