/*
 * Holds the state of a group being created: the member list, the name and description, and the
 * members removed along the way. The view subtitle tracks the member count. removeMember moves a
 * member from members to removedMembers and refreshes the count. createGroup sends the given name,
 * description and current members to the group API, and on success opens the new group's chat
 * before telling the view. refresh pushes the stored name, description and count to the view.
 */
package app.contacts;

import com.pelvivio.chat.models.contacts.ContactItem;

import java.util.ArrayList;

import app.appcore.MessageFeatureApi;
import app.callbacks.GroupCallback;
import com.pelvivio.chat.database.entities.GroupEntity;
import app.contacts.contract.CreateGroupContract;
import app.datastore.DataStore;
import app.errors.ChatTarget;
import app.errors.ErrorInfo;
import app.mvp.PresenterView;

public class GroupCreatePresenter extends PresenterView<CreateGroupContract.CreateGroupView> implements CreateGroupContract.CreateGroupPresenter {
    private ArrayList<ContactItem> members = new ArrayList<>(), removedMembers = new ArrayList<>();
    private String groupName, groupDescription;
    private DataStore dataStore = MessageFeatureApi.Companion.getDataStore();;

    private void updateMemberCount() {
        // For example, 1 member gives "1 Group member" and 3 give "3 Group members". 0 gives "0
        // Group member", and the boolean flag passed to the view is false.
        StringBuilder str = new StringBuilder(members.size() + " Group member");
        if(members.size() > 1) str.append("s");
        if(getView() != null) getView().setSubtitle(str.toString(), members.size() > 0);
    }

    @Override
    public ArrayList<ContactItem> getRemovedMembers() {
        return this.removedMembers;
    }

    @Override
    public void setGroupDetails(String name, String description) {
        this.groupName = name;
        this.groupDescription = description;
    }

    @Override
    public void createGroup(String name, String description) {
        if(getView() != null) getView().showProgress();
        // The name and description used here are the method arguments, not the fields set by init
        // or setGroupDetails.
        dataStore.getGroupApi().createGroup(name, description, members, new GroupCallback(){

            @Override
            public void onSuccess(GroupEntity group) {
                ChatTarget target = new ChatTarget(group);
                dataStore.openChat(target);
                if(getView() != null) getView().onGroupCreated();
            }

            @Override
            public void onError(ErrorInfo error) {
                if(getView() != null) getView().onCreateError(error);
            }
        });
    }

    @Override
    protected void onStart() {

    }

    @Override
    protected void onStop() {

    }

    @Override
    protected void onDestroy() {

    }

    @Override
    public void init(ArrayList<ContactItem> m, String name, String des) {
        // The caller's list is stored by reference, so later removals also change the caller's
        // list.
        this.members = m;
        this.groupName = name;
        this.groupDescription = des;
    }

    @Override
    public void refresh() {
        if(getView() != null) {
            getView().setGroupName(groupName);
            getView().setGroupDescription(groupDescription);
        }
        updateMemberCount();
    }

    @Override
    public ArrayList<ContactItem> getMembers() {
        return members;
    }

    @Override
    public void removeMember(Long uId) {
        ContactItem toRemove = null;
        // Only the first member with an equal user id is removed. If none matches, nothing moves,
        // but the subtitle is still refreshed.
        for(ContactItem i : members) {
            if(i.getUserId().equals(uId)) {
                toRemove = i;
                break;
            }
        }
        if(toRemove != null) {
            members.remove(toRemove);
            removedMembers.add(toRemove);
        }
        updateMemberCount();
    }
}
