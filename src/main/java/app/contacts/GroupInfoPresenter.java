/*
 * Drives a group settings screen. loadGroup fetches a GroupEntity, caches it in groupInfo, derives
 * the owner flag from the group role and fills the view. It then builds a member preview with the
 * owner first, capped at previewLimit. The constructor subscribes to group id changes, and a
 * change matching the cached group's channel id triggers reloadGroup on the main thread. Adding
 * members, saving members, quitting and dismissing go through the group API and, on success, are
 * mirrored into the local DAO tables. Most methods dereference groupInfo without a null check, so
 * loadGroup must have delivered a group before they are called.
 */
package app.contacts;

import com.pelvivio.chat.models.contacts.ContactItem;

import app.callbacks.NameListener;
import com.pelvivio.chat.database.entities.GroupEntity;
import com.pelvivio.chat.database.entities.GroupMember;
import app.contacts.contract.GroupSettingsContract;
import app.datastore.DataStore;
import app.errors.ErrorInfo;
import app.errors.ErrorReporter;
import app.executor.AppExecutors;
import app.appcore.MessageFeatureApi;
import app.messaging2.ChannelMember;
import app.messaging2.UserSummary;
import app.mvp.PresenterView;

import java.util.ArrayList;
import java.util.List;

public class GroupInfoPresenter extends PresenterView<GroupSettingsContract.View> implements GroupSettingsContract.Presenter {

    private GroupEntity groupInfo;
    private boolean owner;
    /**
     * The maximum number of members shown in the preview. showPreview lists the members from this
     * index onward.
     */
    private final int previewLimit = 5;
    private DataStore dataStore = MessageFeatureApi.Companion.getDataStore();;

    public GroupInfoPresenter() {
        observeGroupId();
    }

    private void saveGroupLocally(){
        // The group's member rows are deleted in one transaction. The group row is then updated
        // and written again with insertOrReplace. This runs only after a quit or dismiss has
        // succeeded.
        dataStore.getChatStore().getDaoSession().getGroupMemberDao().deleteInTx(groupInfo.getMembers());
        dataStore.getChatStore().getDaoSession().getGroupEntityDao().update(this.groupInfo);
        ArrayList<GroupEntity> conversations = new ArrayList<>();
        conversations.add(groupInfo);
        dataStore.getChatStore().getDaoSession().getGroupEntityDao().insertOrReplaceInTx(conversations);
    }

    /**
     * An owner-flagged member marks the owner, and the last one wins. The owner is moved to the
     * front of the list returned by getGroupMembers.
     */
    private void buildPreviewMembers() {
        if (groupInfo == null) {
            return;
        }
        List<GroupMember> members = groupInfo.getMembers();
        int groupOwner = -1;
        for(int i=0; i < members.size(); i++)
            if(members.get(i).getIsOwner())//group owner
                groupOwner = i;

        // With no owner-flagged member the method returns early, so showMembers is not called and
        // the view keeps its previous list.
        if(groupOwner < 0) return;
        GroupMember owner = members.get(groupOwner);
        members.remove(groupOwner);
        members.add(0, owner);

        // For example, 8 members show the first 5 with a remainder of 3, while 5 members show all
        // of them with a remainder of 0.
        if (members.size() > previewLimit) {
            List<GroupMember> preview = members.subList(0, previewLimit);
            int remain = groupInfo.getMembers().size() - previewLimit;
            if (getView() != null) getView().showMembers(preview, remain);
        }else{
            if (getView() != null) getView().showMembers(groupInfo.getMembers(), 0);
        }
    }

    private void notifyNameChanged(NameListener listener, String name) {
        // A name reaches the listener, on the main thread, only if it equals the cached group's
        // room jid, ignoring case.
        if(groupInfo.getRoomJid().equalsIgnoreCase(name)) {
            Runnable onChange = () -> listener.onNameChanged(name);
            AppExecutors.getInstance().mainThread().execute(onChange);
        }
    }

    private void onGroupIdChanged(String gId) {
        // Changes that arrive before loadGroup has cached a group are ignored.
        if (groupInfo == null) return;
        // The channel id is turned into a string for the comparison. For example, channel id 42
        // matches a change id of "42".
        if(gId.equalsIgnoreCase(String.valueOf(groupInfo.getChannelId()))) {
            Runnable onChange = this::reloadGroup;
            AppExecutors.getInstance().mainThread().execute(onChange);
        }
    }

    private void observeGroupId() {
        dataStore.getGroupApi().observeGroupId(gId -> onGroupIdChanged(gId));
    }

    private void reloadGroup() {
        // The cached entity is refreshed first so that the preview and the member count reflect
        // the updated data.
        groupInfo.refresh();
        buildPreviewMembers();
        if (getView() != null) getView().setMemberCount(groupInfo.getMembers().size());
    }

    @Override
    public GroupSettingsContract.Role getRole() {
        // The role is fetched on every call. loadGroup stores it once in the owner flag.
        return dataStore.getGroupApi().getRole(groupInfo.getChannelId());
    }

    @Override
    public void addMembers(ArrayList<ContactItem> contacts) {
        dataStore.getGroupApi().addMembers(groupInfo.getChannelId(), groupInfo.getRoomJid(), contacts, new ErrorReporter() {
            @SuppressWarnings("unchecked")
            @Override
            public <T> void reportError(T value, ErrorInfo error) {
                // showError is called before the result is checked, so on success it receives
                // null.
                if(getView() != null) getView().showError(error);
                if(error != null || value == null) return; //Failed, return
                List<ChannelMember> newMembers = (List<ChannelMember>) value;
                // A null or empty list, or any error, leaves the local tables alone and skips the
                // reload.
                if(newMembers.isEmpty()) return;
                for(ChannelMember member : newMembers) {
                    GroupMember groupMember = new GroupMember(member.getMemberId(), member.getChannelId(), member.isAdmin(), member.isOwner(), member.getUserId());
                    dataStore.getChatStore().getDaoSession().getGroupMemberDao().insert(groupMember);
                }
                // Each new member has just been inserted as a GroupMember row, and the group is
                // reloaded only while a view is attached.
                if(getView() != null) reloadGroup();
            }
        });
    }

    @Override
    public void dismissGroup() {
        dataStore.getGroupApi().dismiss(this.groupInfo, new ErrorReporter() {
            @Override
            public <T> void reportError(T value, ErrorInfo error) {
                if(getView() != null) getView().showError(error);
                if(error != null) return; //Update failed, return
                saveGroupLocally();
                if(getView() != null) getView().onGroupLeft();
            }
        });
    }

    @Override
    public long[] getMemberIds() {
        // User ids are copied in the order of the group's member list.
        long[] ids = new long[groupInfo.getMembers().size()];
        for(int i = 0; i < groupInfo.getMembers().size(); i++){
            ids[i] = groupInfo.getMembers().get(i).getUserId();
        }
        return ids;
    }

    @Override
    public void loadGroup(Long groupId) {
        dataStore.getGroupApi().loadGroup(groupId, new ErrorReporter() {
            @Override
            public <T> void reportError(T value, ErrorInfo error) {
                // On error, groupInfo and owner keep their earlier values and the view is not
                // touched. A null group sets groupInfo to null and owner to false.
                if(error == null) {
                    groupInfo = (GroupEntity) value;
                    // The && short-circuit means getRole, which reads groupInfo, runs only when a
                    // group was delivered.
                    owner = groupInfo != null && getRole() == GroupSettingsContract.Role.Owner;
                    if(groupInfo != null) {
                        if (getView() != null) {
                            getView().setOwnerControls(isOwner());
                            getView().setTag(groupInfo.getNaturalName());
                            getView().setDescription(groupInfo.getDes());
                            getView().setMemberCount(groupInfo.getMembers().size());
                            getView().setEditable(isOwner());
                        }
                        buildPreviewMembers();
                    }
                }
            }
        });
    }

    @Override
    public void quitGroup() {
        dataStore.getGroupApi().quit(groupInfo, new ErrorReporter() {
            @Override
            public <T> void reportError(T value, ErrorInfo error) {
                if(getView() != null) getView().showError(error);
                if(error != null) return; //Failed, return
                saveGroupLocally();
                if (getView() != null) getView().onGroupLeft();
            }
        });
    }

    @Override
    public String getDescription() {
        return groupInfo.getDes();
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
    public Long getGroupId() {
        return groupInfo.getChannelId();
    }

    @Override
    public boolean isOwner() {
        return owner;
    }

    @Override
    public void showPreview() {
        // This needs at least previewLimit members, because subList throws when its start index
        // exceeds the size. With exactly five members it shows an empty list.
        List<GroupMember> members = groupInfo.getMembers().subList(previewLimit, groupInfo.getMembers().size());
        if (getView() != null) getView().showMoreMembers(members);
    }

    @Override
    public String getTag() {
        return groupInfo.getNaturalName();
    }

    @Override
    public void setNameListener(NameListener listener) {
        // Names are filtered by notifyNameChanged before they reach the listener.
        dataStore.getGroupApi().observeGroupName(name -> notifyNameChanged(listener, name));
    }

    @Override
    public void saveMembers(ArrayList<GroupMember> members) {
        // The owner flag is the one buildPreviewMembers reads. Of the user, only the
        // jabber id is copied.
        ArrayList<ChannelMember> channelMembers = new ArrayList<>();
        for (GroupMember member : members) {
            ChannelMember channelMember= new ChannelMember();
            channelMember.setChannelId(member.getChannelId());
            channelMember.setMemberId(member.getMemberId());
            channelMember.setUserId(member.getUserId());
            channelMember.setOwner(member.getIsOwner());
            channelMember.setAdmin(member.getIsAdmin());
            UserSummary summary = new UserSummary();
            summary.setJabberId(member.getUser().getJabberId());
            channelMember.setUser(summary);
            channelMembers.add(channelMember);
        }
        // After the server accepts the update, each member is written back to the local table with
        // update, and the group is reloaded if a view is attached. On error, nothing is written.
        dataStore.getGroupApi().updateMembers(this.groupInfo.getChannelId(), this.groupInfo.getRoomJid(), channelMembers, new ErrorReporter(){

            @Override
            public <T> void reportError(T value, ErrorInfo error) {
                if(getView() != null) getView().showError(error);
                if(error != null) return; //Update failed, return
                for(ChannelMember member : channelMembers) {
                    GroupMember groupMember = new GroupMember(member.getMemberId(), member.getChannelId(), member.isAdmin(), member.isOwner(), member.getUserId());
                    dataStore.getChatStore().getDaoSession().getGroupMemberDao().update(groupMember);
                }
                if(getView() != null) reloadGroup();
            }
        });

    }

    @Override
    public boolean isCurrentUser(GroupMember other) {
        // Returns false when the session account has no user id; otherwise it compares that id
        // with the member's user id using equals.
        Long userId = dataStore.getSessionStore().getAccount().getUserId();
        if(userId != null) return userId.equals(other.getUserId());
        return false;
    }
}
