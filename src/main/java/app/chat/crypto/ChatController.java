/*
 * Coordinates group chats between the XMPP client, the server API and the local database. The
 * client reports groups added, deleted, updated or removed to this controller. It passes each
 * event to GroupManager and tells its own listeners only once that work succeeds. Requests from
 * the app (create, delete, leave, member and info edits) go straight to GroupManager or
 * GroupEditor. initialize must run before the other methods, since it creates both helpers and
 * sets the account and database they read. Each reported reconnection starts a fresh fetch of the
 * user's groups.
 */
package app.chat.crypto;

import com.pelvivio.chat.models.contacts.ContactItem;

import com.pelvivio.chat.api.data.JFLoginEssentials;
import app.chat.contract.ChatJidResolver;
import app.chat.contract.CreateGroupListener;
import app.chat.contract.GroupJoinListener;
import app.chat.contract.GroupRemovalListener;
import app.chat.contract.GroupService;
import app.chat.contract.GroupUpdateListener;
import com.pelvivio.chat.database.entities.GroupEntity;
import com.pelvivio.chat.database.entities.GroupMember;
import com.pelvivio.chat.models.connections.jumpforward.ConnectionObservable;
import com.pelvivio.chat.models.messagehistory.jumpforward.JFDataBaseHelper;
import app.contacts.contract.GroupSettingsContract;
import app.errors.ErrorInfo;
import app.errors.ErrorReporter;
import app.messaging2.ChannelApi;
import app.messaging2.ChannelMember;
import app.messaging2.User;
import app.xmpp.XmppClient;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Class responsible for chat activities, including create/delete/refresh of groups.
 */
public class ChatController extends ChatJidResolver implements Observer,
    GroupJoinListener, GroupService, GroupUpdateListener, GroupRemovalListener {
    private String logTag = "Messenger: " + getClass().getSimpleName();

    /**
     * Matched against the whole string, so "42" passes while "", "-1" or "42a" do not; event ids
     * failing it are dropped before Long.valueOf could throw on them.
     */
    private String numericPattern = "[0-9]+";
    private JFLoginEssentials accountManager;
    private GroupEditor groupHelper;
    private XmppClient client;
    private GroupManager roomManager;
    private ChannelApi remote;
    private JFDataBaseHelper database;

    /**
     * Stores only the client; the account, API, database and both helpers are set later by
     * initialize.
     */
    public ChatController(XmppClient client) {
        this.client = client;
    }

    // Private helper to remove duplication of the listener check pattern
    private void notifyListener(String jid) {
        // The removal listener is a ChatJidResolver field and may be unset, in which case the
        // event ends here.
        if (groupRemovalListener != null)
            groupRemovalListener.onGroupRemoved(jid);
    }

    @Override
    public void onGroupAdded(final String jid) {
        // The added-group listener fires only when GroupManager fetched and joined the room and
        // reported a null error; on failure nothing is passed on.
        roomManager.joinGroup(jid, new ErrorReporter() {
            @Override
            public <T> void reportError(T groupItem, ErrorInfo error) {
                // No error.
                if (error == null) {
                    // Group added to local cache.
                    if (groupAddedListener != null)
                        groupAddedListener.onGroupAdded(jid);
                }
            }
        });
    }

    @Override
    public void onGroupDeleted(String id) {
        // Null, empty or non-numeric ids return at once with no listener call.
        if (id == null || id.length() <= 0 || !id.matches(numericPattern))
            return;

        // The room jid is read from the stored group before its messages are cleared, and that jid
        // is what the removal listener receives.
        final String jid = roomManager.removeGroupById(Long.valueOf(id));
        notifyListener(jid);
    }

    @Override
    public void onGroupUpdated(final String id) {
        if (id == null || id.length() <= 0 || !id.matches(numericPattern))
            return;

        // After a successful refresh the update listener receives the original numeric id string,
        // not a room jid; on error it is not called.
        roomManager.refreshGroup(Long.valueOf(id), new ErrorReporter() {
            @Override
            public <T> void reportError(T groupItem, ErrorInfo error) {
                // No error.
                if (error == null) {
                    if (groupUpdateListener != null)
                        groupUpdateListener.onGroupUpdated(id);
                }
            }
        });
    }

    @Override
    public void addGroupMembers(Long groupId, String naturalName, List<ContactItem> selectedContacts, ErrorReporter reporter) {
        groupHelper.addMembers(groupId, naturalName, selectedContacts, reporter);
    }

    /**
     * Reads the stored group and scans its members for the signed-in user. An owner flag wins over
     * admin on the same member. A group with no matching member, or a match with neither flag,
     * gives Member. A group missing from the database gives Unknown.
     */
    @Override
    public GroupSettingsContract.Role getUserRole(Long groupId) {
        final Long userId = accountManager.getUserId();
        final GroupEntity group = database.getGroupItemDBHelper().getGroupBy(groupId);
        if (group != null) {
            // Find user role.
            for (GroupMember m : group.getMembers()) {
                // A matching member with neither flag does not return here; the loop goes on and
                // then falls through to Member.
                if (m.getUserId().equals(userId)) {
                    if (m.getIsOwner()) {
                        return GroupSettingsContract.Role.Owner;
                    }
                    if (m.getIsAdmin()) {
                        return GroupSettingsContract.Role.Admin;
                    }
                }
            }
            return GroupSettingsContract.Role.Member;
        }

        return GroupSettingsContract.Role.Unknown;

    }

    @Override
    public void onGroupRemoved(final String jid) {
        // This event already carries the jid, so it goes to the listener as received after the
        // stored messages are cleared.
        roomManager.removeGroupByJid(jid);
        notifyListener(jid);
    }

    @Override
    public void createGroup(String owner, String subject, List<ContactItem> selectedContacts, CreateGroupListener listener) {
        roomManager.createGroup(owner, subject, selectedContacts, listener);

    }

    @Override
    public void deleteGroup(GroupEntity room, ErrorReporter reporter) {
        roomManager.deleteGroup(room, reporter);
    }

    @Override
    public void getGroup(Long groupId, ErrorReporter reporter) {
        roomManager.getGroupById(groupId, reporter);
    }

    @Override
    public void getGroups(ErrorReporter reporter) {
        roomManager.getGroups(reporter);
    }

    @Override
    public GroupEntity getGroupByJid(String jid) {
        // A null database means initialize has not run yet; null is returned instead of a lookup.
        if (database == null)
            return null;

        return database.getGroupItemDBHelper().getGroupBy(jid);
    }

    @Override
    public GroupMember getGroupOwner(Long groupId) {
        // Find the owner of the group.
        GroupEntity group = database.getGroupItemDBHelper().getGroupBy(groupId);
        // Returns the first member flagged as owner, or null when the group is not stored or has
        // no owner.
        if (group != null) {
            for (GroupMember m : group.getMembers()) {
                if (m.getIsOwner()) {
                    return m;
                }
            }
        }

        return null;
    }

    @Override
    public void leaveGroup(GroupEntity room, ErrorReporter reporter) {
        roomManager.leaveGroup(room, reporter);
    }

    @Override
    public void removeGroupMembers(Long groupId, String naturalName, List<ChannelMember> selectedContacts, ErrorReporter reporter) {
        groupHelper.removeMembers(groupId, naturalName, selectedContacts, reporter);
    }

    @Override
    public void updateGroupInfo(Long groupId, String naturalName, String description, ErrorReporter reporter) {
        groupHelper.updateGroupInfo(groupId, naturalName, description, reporter);
    }

    /**
     * Callback method for Observable change.
     *
     * @param o     Object that notifies the observer. Not used.
     * @param value Changed value.
     */
    @Override
    public void update(Observable o, Object value) {
        // The value must be a Boolean; the cast unboxes it, so null or any other type throws here.
        boolean isConnected = (boolean) value;

        String s = "update: isConnected: " + isConnected;

        // Only a true value reloads groups; a disconnect is ignored.
        if (isConnected)
            loadGroups();
    }

    /**
     * Fetches the groups that the current user is in.
     */
    public void loadGroups() {
        // The fetched groups replace GroupManager's cached rooms and are joined on the client;
        // nothing is reported back to the caller.
        roomManager.fetchGroups();
    }

    /**
     * Initializes variables, registers the listeners and observes the connection state.
     *
     * @param account  {@link JFLoginEssentials} that contains info like userId.
     * @param webAgent {@link ChannelApi} that connects to the REST API.
     */
    public void initialize(JFLoginEssentials account, ChannelApi webAgent, JFDataBaseHelper appDatabase, String domain, User user) {
        this.accountManager = account;
        this.remote = webAgent;
        this.database = appDatabase;

        // This controller fills all four listener slots on the client.
        this.client.setListeners(this, this, this, this);
        // From here on, connection changes reach update.
        ConnectionObservable.getInstance().addObserver(this);

        // Both helpers get the same user id, domain, API, client, database and user, so they read
        // and write the same state.
        roomManager = new GroupManager(account.getUserId(), domain, remote, this.client, appDatabase, user);
        groupHelper = new GroupEditor(account.getUserId(), domain, remote, this.client, appDatabase, user);
    }
}
