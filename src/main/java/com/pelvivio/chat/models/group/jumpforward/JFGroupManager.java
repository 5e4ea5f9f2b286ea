/*
 * Acts as the group facade for one login session: it forwards create, dismiss, quit, fetch and
 * update requests to a list helper and an update helper, and answers role and owner lookups
 * straight from the local database. setupGroupManager must run before anything else, because it
 * builds both helpers, stores the database and login data, and registers this object as the chat
 * room manager's four listeners and as a connection observer. Incoming room events first update
 * local data through the list helper, then reach the inherited listener fields only when those are
 * set. Each reconnection triggers a fresh fetch of remote channels.
 */
package com.pelvivio.chat.models.group.jumpforward;

import android.util.Log;

import com.pelvivio.chat.api.data.JFLoginEssentials;
import com.pelvivio.chat.database.entities.GroupEntity;
import com.pelvivio.chat.database.entities.GroupMember;
import com.pelvivio.chat.models.ACError;
import com.pelvivio.chat.models.Callback;
import com.pelvivio.chat.models.connections.jumpforward.ConnectionObservable;
import com.pelvivio.chat.models.contacts.ContactItem;
import com.pelvivio.chat.models.group.BaseGroupManager;
import com.pelvivio.chat.models.group.GroupCreationListener;
import com.pelvivio.chat.models.group.GroupDestructionListener;
import com.pelvivio.chat.models.group.GroupInvitationListener;
import com.pelvivio.chat.models.group.GroupMemberStatusListener;
import com.pelvivio.chat.models.group.GroupUserStatusListener;
import com.pelvivio.chat.models.group.xmpp.XMPPChatRoomManager;
import com.pelvivio.chat.models.messagehistory.jumpforward.JFDataBaseHelper;
import com.pelvivio.chat.network.jumpforward.JFGroupNetworkHelper;
import app.messaging2.User;
import com.pelvivio.chat.network.jumpforward.Member;
import com.pelvivio.chat.views.contract.IGroupSettingsContract;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/*
    JFGroupManager is the manager for JF Groups integration

    - retrieve the group list
    - create, dismiss or quit group
    - handle group user, member status and destruction

    call setupGroupManager before using any other function.
 */
public class JFGroupManager
        extends BaseGroupManager
        implements
        Observer,
        GroupInvitationListener,
        GroupUserStatusListener,
        GroupMemberStatusListener,
        GroupDestructionListener {

    /**
     * Supplies the current user id, read when the helpers are built and on every role check.
     */
    private JFLoginEssentials loginEssentials;
    private JFGroupNetworkHelper groupNetworkHelper;
    private JFDataBaseHelper dbHelper;

    private XMPPChatRoomManager xmppChatRoomManager;
    private JFGroupListHelper groupListHelper;
    private JFGroupUpdateHelper groupUpdateHelper;

    private String TAG = "ActiveChat: " + getClass().getSimpleName();
    /**
     * Used with String.matches, so the whole reason must be digits: "42" passes, while "42a", "-3"
     * and " 42" do not.
     */
    private String numberRegex = "[0-9]+";

    /**
     * Only stores the chat room manager; every helper field stays null until setupGroupManager
     * runs.
     */
    public JFGroupManager(XMPPChatRoomManager chatRoomManager) {
        this.xmppChatRoomManager = chatRoomManager;
    }

    /*
        setup JFGroupManager: registers the listeners and the connection observer
        and creates the list and update helpers
     */
    public void setupGroupManager(
            JFLoginEssentials essentials,
            JFGroupNetworkHelper networkHelper,
            JFDataBaseHelper dbHelper,
            String xmppDomain,
            User configuration
    ) {
        Log.d(TAG, "setupGroupManager");

        loginEssentials = essentials;
        groupNetworkHelper = networkHelper;
        this.dbHelper = dbHelper;
        // Passing this four times makes this object the invitation, user status, member status and
        // destruction listener of the chat room manager.
        xmppChatRoomManager.setupXMPPChatRoomManager(
                this, this, this, this);
        // java.util.Observable adds the same observer only once, so calling setup again does not
        // cause duplicate update calls.
        ConnectionObservable.getInstance().addObserver(this);

        // Both helpers get the same user id, domain, network helper, chat room manager and
        // database helper, so they read and write one shared local store.
        groupListHelper = new JFGroupListHelper(
                loginEssentials.getUserId(),
                xmppDomain,
                groupNetworkHelper,
                xmppChatRoomManager,
                dbHelper,
                configuration);

        groupUpdateHelper = new JFGroupUpdateHelper(
                loginEssentials.getUserId(),
                xmppDomain,
                groupNetworkHelper,
                xmppChatRoomManager,
                dbHelper,
                configuration);
    }

    /*
        fetch the locally stored groups list
     */
    @Override
    public void fetchGroupsList(final Callback callback) {
        // Reads only the local store; remote data is pulled in through restoreConnection.
        groupListHelper.fetchLocalGroupsList(callback);
    }

    /*
       this is the callback function when the connection state changes.
       it will restore connection when connected
    */
    @Override
    public void update(Observable observable, Object data) {
        // The observable must pass a Boolean; true starts a remote refetch, false is only logged.
        Boolean isConnected = (Boolean) data;
        Log.d(TAG, "update: isConnected: " + isConnected);
        if (isConnected) {
            restoreConnection();
        }
    }

    /*
        restoreConnection fetches the remote channels again
     */
    public void restoreConnection() {
        groupListHelper.fetchRemoteChannels();
    }

    /*
      create a group to the Group server
    */
    @Override
    public void createGroup(
            String subject,
            String description,
            List<ContactItem> invitees,
            final GroupCreationListener listener) {
        Log.d(TAG, "createGroup");

        groupListHelper.createGroup(subject, description, invitees, listener);
    }

    /*
     * dismiss the group
     */
    @Override
    public void dismissGroup(GroupEntity group, final Callback callback) {
        Log.d(TAG, "dismissGroup");

        groupListHelper.dismissGroup(group, callback);
    }

    /*
     * quit the group
     */
    @Override
    public void quitGroup(GroupEntity group, Callback callback) {
        Log.d(TAG, "quitGroup");

        groupListHelper.quitGroup(group, callback);
    }

    /*
     * GroupInvitationListener implementations
     */
    @Override
    public void didReceivedInvitation(String xmppGroupJID) {
        Log.d(TAG, "didReceivedInvitation");

        final String groupId = xmppGroupJID;
        // The outer listener hears of the invitation only after handleInvitation completes with no
        // error and a listener is set; on error nothing is forwarded.
        groupListHelper.handleInvitation(groupId, new Callback() {
            @Override
            public <T> void completion(T object, ACError error) {
                if ((error == null) && (groupInvitationListener != null)) {
                    groupInvitationListener.didReceivedInvitation(groupId);
                }
            }
        });
    }

    @Override
    public GroupEntity getGroupBy(String channelId) {
        // Before setup dbHelper is null, so lookups return null instead of throwing.
        if (dbHelper == null) {
            return null;
        } else {
            return dbHelper.getGroupItemDBHelper().getGroupBy(channelId);
        }
    }

    /*
     * fetch a group detail
     */
    @Override
    public void fetchGroupDetail(final Long channelId, final Callback callback) {
        groupListHelper.fetchGroupDetail(channelId, callback);
    }

    /*
     * save updated group information: title and description
     */
    @Override
    public void saveGroupInfo(Long channelId, String groupTitle, String groupDescription, final Callback callback) {
        groupUpdateHelper.saveGroupInfo(channelId, groupTitle, groupDescription, callback);
    }


    /*
     * add new members to an existing group
     */
    @Override
    public void addGroupMembers(Long channelId,
                                String xmppGroupJID,
                                final List<ContactItem> members,
                                final Callback callback) {
        groupUpdateHelper.addNewMembers(channelId, xmppGroupJID, members, callback);
    }

    @Override
    public void removeGroupMembers(Long channelId,
                                   String xmppGroupJID,
                                   final List<Member> members,
                                   final Callback callback) {
        groupUpdateHelper.removeGroupMembers(channelId, xmppGroupJID, members, callback);
    }

    /*
     * check role of the current login user in the group.  if the local database doesn't contain the channel information
     * then it will return GroupMemberRoles.Unknown
     */
    @Override
    public IGroupSettingsContract.GroupMemberRoles checkRoleInGroup(Long channelId) {
        // return GroupMemberRoles.Unknown if it can't find channel id in the local database
        final Long userId = loginEssentials.getUserId();
        // Requires setupGroupManager to have run, since loginEssentials and dbHelper are used here
        // without null checks.
        GroupEntity channel = dbHelper.getGroupItemDBHelper().getGroupBy(channelId);

        if (channel == null) {
            return IGroupSettingsContract.GroupMemberRoles.Unknown;
        }

        // Owner is checked before admin for the same row, so an owner also flagged admin reports
        // Owner. Example: with rows (user 5, admin) and (user 7, owner), current user 7 returns
        // Owner at the second row; current user 9 runs off the loop and gets Member, not Unknown.
        for (GroupMember member : channel.getMembers()) {
            if (member.getUserId().equals(userId) && member.getIsOwner()) {
                return IGroupSettingsContract.GroupMemberRoles.Owner;
            }

            if (member.getUserId().equals(userId) && member.getIsAdmin()) {
                return IGroupSettingsContract.GroupMemberRoles.Admin;
            }
        }

        return IGroupSettingsContract.GroupMemberRoles.Member;
    }

    @Override
    public GroupMember getOwnerOfGroup(Long channelId) {
        // Returns the first member flagged owner in list order, or null when the group is not
        // stored locally or has no owner row.
        GroupEntity channel = dbHelper.getGroupItemDBHelper().getGroupBy(channelId);

        if (channel != null) {
            for (GroupMember member : channel.getMembers()) {
                if (member.getIsOwner()) {
                    return member;
                }
            }
        }
        return null;
    }

    /*
     * GroupUserStatusListener implementations
     */
    @Override
    public void userRemoved(final String reason) {
        // The reason text carries the channel id; anything not made only of digits is ignored. A
        // digit string beyond the range of long makes Long.valueOf throw NumberFormatException.
        if (reason == null || reason.length() <= 0 || !reason.matches(numberRegex)) return;

        Long channelId = Long.valueOf(reason);
        // Removing by channel id returns the group's JID, which is the key destruction listeners
        // receive.
        String xmppGroupJid = groupListHelper.removeGroup(channelId);
        notifyGroupDismissed(xmppGroupJid);
    }


    /*
     * GroupMemberStatusListener implementations
     */
    @Override
    public void memberRemoved(final String reason) {
        if (reason == null || reason.length() <= 0 || !reason.matches(numberRegex)) return;

        Long channelId = Long.valueOf(reason);
        // The group is refetched so its stored members reflect the removal before the outer
        // listener is told, and the original reason string is forwarded unchanged.
        groupListHelper.fetchGroup(channelId, new Callback() {
            @Override
            public <T> void completion(T result, ACError error) {
                if (error == null && groupMemberStatusListener != null) {
                    groupMemberStatusListener.memberRemoved(reason);
                }
            }
        });
    }


    /*
     * GroupDestructionListener implementations
     */
    @Override
    public void groupDismissed(String xmppGroupJid) {
        // Uses the JID overload of removeGroup, since destruction events name the room rather than
        // the channel id.
        groupListHelper.removeGroup(xmppGroupJid);
        notifyGroupDismissed(xmppGroupJid);
    }

    /**
     * Shared by userRemoved and groupDismissed so both report removal through the same listener,
     * skipping the call when none is set.
     */
    private void notifyGroupDismissed(String xmppGroupJid) {
        if (groupDestructionListener != null) {
            groupDestructionListener.groupDismissed(xmppGroupJid);
        }
    }
}
