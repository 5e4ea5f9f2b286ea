package app.chat.crypto;

import com.pelvivio.chat.models.contacts.ContactItem;

import androidx.annotation.NonNull;
import app.chat.contract.CreateGroupListener;
import com.pelvivio.chat.database.entities.GroupEntity;
import com.pelvivio.chat.models.ACError;
import com.pelvivio.chat.models.Callback;
import com.pelvivio.chat.models.group.jumpforward.JFGroupResponseHelper;
import com.pelvivio.chat.models.messagehistory.jumpforward.JFDataBaseHelper;
import app.errors.ErrorFactory;
import app.errors.ErrorInfo;
import app.errors.ErrorReporter;
import com.google.gson.JsonObject;
import com.pelvivio.chat.network.jumpforward.Channel;
import app.messaging2.ChannelApi;
import app.messaging2.User;
import com.pelvivio.chat.network.NetworkResponseCallback;
import com.google.gson.reflect.TypeToken;
import app.xmpp.XmppClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Manages XMPP chat rooms.
 *
 * <p>Keeps a local cache of the user's groups (with fallback to the database)
 * and backs the {@link ChatController} with the operations needed to
 * create, join, leave, delete, and refresh groups.</p>
 */
public class GroupManager {
    private String logTag = "Messenger: " + getClass().getSimpleName();

    private String domain;
    private Long userId;
    private User session;
    private XmppClient cache;
    /**
     * Null until getGroups, fetchGroups, joinGroup or a group creation fills it; once set it is
     * always a synchronizedList.
     */
    private List<GroupEntity> rooms;
    private ChannelApi remote;
    private JFDataBaseHelper database;

    public GroupManager(@NonNull Long userId, @NonNull String domain, ChannelApi remote, XmppClient cache, JFDataBaseHelper database,
                        User session) {
        this.userId = userId;
        this.domain = domain;
        this.remote = remote;
        this.cache = cache;
        this.database = database;
        this.session = session;
    }

    /** Hands the rooms and their recent-message timestamps (the stored join dates) to the client. */
    private void persistRooms(List<GroupEntity> rooms) {
        // The stored join dates are handed to the client together with the rooms.
        final HashMap<String, Date> cachedRooms = database.getRecentMessageDBHelper().getRecentMessageTimestamps();
        this.cache.joinRooms(userId, rooms, cachedRooms);
    }

    /** Deletes the given group's messages and its recent-message row; the group row stays. */
    private void cacheRoom(GroupEntity room) {
        // The same one-item list goes to the message table first, then to the recent messages; a
        // null group is passed on as a null element.
        final List<GroupEntity> groupList = new ArrayList<>();
        groupList.add(room);

        database.getMessageDBHelper().deleteGroupMessages(groupList);
        database.getRecentMessageDBHelper().deleteRecentGroupMessages(groupList);
    }

    /** Creates a room with the given participants. */
    public void createGroup(String naturalName, String description, List<ContactItem> selectedContacts,
                            CreateGroupListener listener) {
        // Without a session no subject can be built, so the listener gets a network error and no
        // room is created.
        if (this.session == null) {
            listener.onError(ErrorFactory.networkUnavailableError());
            return;
        }

        // No separator: first name "Ann" and last name "Lee" give "AnnLee".
        final String subject = session.getFirstName() + session.getLastName();

        final GroupRoomBuilder roomBuilder = new GroupRoomBuilder(userId, subject, domain);
        final String roomId = roomBuilder.generateRoomId();
        // Owner 42 gives a room id like "42_1a2b3c4d" and a jid of that id plus "@conference."
        // plus the domain.
        final String roomJid = roomBuilder.buildRoomJid(roomId);
        final JFGroupResponseHelper dataAdapter = new JFGroupResponseHelper(database);

        // The XMPP room comes first; the server channel is only created once CreateRoomCallback is
        // told it succeeded.
        this.cache.createRoom(userId, roomJid, new CreateRoomCallback(this, roomBuilder, roomId, roomJid, naturalName, description, selectedContacts, dataAdapter, listener));
    }

    /** Asks the server to dissolve the given group. */
    public void deleteGroup(final GroupEntity group, final ErrorReporter reporter) {
        // A null group is reported with no error, the same as a successful delete.
        if (group == null) {
            if (reporter != null)
                reporter.reportError(null, null);
            return;
        }

        remote.deleteChannel(group.getChannelId(), new NetworkResponseCallback() {
            @Override
            public <T> void onSuccess(T result) {
                // The room is destroyed by room jid only after the server has deleted the
                // channel.
                cache.destroyRoom(group.getRoomJid(), null);
                if (reporter != null)
                    reporter.reportError(null, null);
            }

            @Override
            public void onError(String errorMessage) {
                if (reporter != null)
                    reporter.reportError(null, ErrorFactory.dismissGroupError());
            }
        });
    }

    /** Fetches the group from the server and replaces it in the cached rooms. */
    public void refreshGroup(Long groupId, ErrorReporter reporter) {
        // Read before the request; its room jid later picks which rooms entry to replace. A group
        // not yet stored matches none.
        final GroupEntity group = database.getGroupItemDBHelper().getGroupBy(groupId);
        final JFGroupResponseHelper dataAdapter = new JFGroupResponseHelper(database);
        remote.getChannel(groupId, new TypeToken<Channel>() {
        }, new NetworkResponseCallback() {
            @Override
            public <T> void onSuccess(T result) {
                // A null result, or a sync that reports an error, leaves the reporter uncalled.
                if (result != null) {
                    // Found the group from the web call.
                    dataAdapter.handleChannelResponse(result, false, new Callback() {
                        @Override
                        public <T> void completion(T groupItem, ACError error) {
                            // No error.
                            if (error == null) {
                                // Find the old group in the cache.
                                GroupEntity oldInfo = null;
                                for (GroupEntity g : rooms != null ? rooms : Collections.<GroupEntity>emptyList()) {
                                    // Case-insensitive room jid match; only the first match is
                                    // replaced, and no match reports a fetch error even though the
                                    // sync succeeded.
                                    if (group != null && g.getRoomJid().equalsIgnoreCase(group.getRoomJid())) {
                                        oldInfo = g;
                                        break;
                                    }
                                }
                                if (oldInfo != null) {
                                    rooms.remove(oldInfo);
                                    rooms.add((GroupEntity) groupItem);
                                    reporter.reportError(null, null);
                                } else {
                                    reporter.reportError(null, ErrorFactory.fetchGroupError());
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(String errorMessage) {
                reporter.reportError(null, ErrorFactory.fetchGroupError());
            }
        });
    }

    /** Reports the stored group with the given id. */
    public void getGroupById(Long groupId, ErrorReporter reporter) {
        // The reported group always comes from the database, whether or not rooms contains it;
        // null if not stored.
        GroupEntity group = database.getGroupItemDBHelper().getGroupBy(groupId);

        boolean ret = false;
        for (GroupEntity g : rooms != null ? rooms : Collections.<GroupEntity>emptyList()) {
            if (g.getChannelId().equals(groupId)) {
                reporter.reportError(group, null);
                ret = true;
                break;
            }
        }
        if (!ret) {
            reporter.reportError(group, null);
        }
    }

    /** Returns the cached rooms, loading them from the DB if necessary. */
    public void getGroups(ErrorReporter reporter) {
        // Returns the live cached list, not a copy; later calls do not reread the database.
        if (this.rooms != null) {
            reporter.reportError(this.rooms, null);
            return;
        }

        List<GroupEntity> groups = database.getGroupItemDBHelper().getAllGroups();

        // Not null means db call succeeded.
        if (groups != null) {
            // Copied into a synchronized list; an empty database result is cached like any other.
            this.rooms = Collections.synchronizedList(new ArrayList<GroupEntity>());
            this.rooms.addAll(groups);
            reporter.reportError(this.rooms, null);
        } else {
            // Only a null from the database counts as failure; rooms then stays null.
            reporter.reportError(null, ErrorFactory.fetchLocalGroupsError());
        }
    }

    /** Fetches all groups that this user is a member of. */
    public void fetchGroups() {
        final JFGroupResponseHelper dataAdapter = new JFGroupResponseHelper(database);
        remote.getUserChannels(userId, new TypeToken<List<Channel>>() {
        }, new NetworkResponseCallback() {
            @Override
            public <T> void onSuccess(T result) {
                dataAdapter.handleFetchChannelsResponse(result, new Callback() {
                    @Override
                    public <T> void completion(T groupItems, ACError error) {
                        // No error and result is not null.
                        if (groupItems != null && error == null) {
                            // syncGroups must report an ArrayList here, or the cast throws; the
                            // result replaces rooms entirely.
                            rooms = Collections.synchronizedList((ArrayList<GroupEntity>) groupItems);

                            persistRooms(rooms);
                        }
                    }
                });
            }

            // Failures leave rooms unchanged and notify nobody.
            @Override
            public void onError(String errorMessage) {
            }
        });
    }

    /** Fetches the given room, caches it and joins it on the client. */
    public void joinGroup(final String jid, final ErrorReporter reporter) {
        final JFGroupResponseHelper dataAdapter = new JFGroupResponseHelper(database);
        remote.getRoom(jid, new TypeToken<Channel>() {
        }, new NetworkResponseCallback() {
            @Override
            public <T> void onSuccess(T result) {
                if (result != null) {
                    // Found the room from the web call.
                    dataAdapter.handleChannelResponse(result, false, new Callback() {
                        @Override
                        public <T> void completion(T groupItem, ACError error) {
                            // No error.
                            if (error == null) {
                                final GroupEntity receivedGroup = (GroupEntity) groupItem;
                                // Created lazily; the group is appended without a duplicate check,
                                // so joining the same jid twice adds it twice.
                                if (rooms == null)
                                    rooms = Collections.synchronizedList(new ArrayList<GroupEntity>());
                                rooms.add((GroupEntity) receivedGroup);
                                // Joined by room jid with the current time as join date.
                                cache.joinRoom(userId, receivedGroup.getRoomJid(), new Date(), null);
                                reporter.reportError(groupItem, null);
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(String errorMessage) {
                reporter.reportError(null, ErrorFactory.fetchGroupError());
            }
        });
    }

    /** Leaves the given room. */
    public void leaveGroup(final GroupEntity group, final ErrorReporter reporter) {
        // Same null handling as deleteGroup: reported with no error.
        if (group == null) {
            if (reporter != null)
                reporter.reportError(null, null);
            return;
        }

        remote.quitChannel(group.getChannelId(), userId, new NetworkResponseCallback() {
            @Override
            public <T> void onSuccess(T result) {
                // The room is left only after the server has removed this user from the channel.
                cache.leaveRoom(group.getRoomJid(), null);
                if (reporter != null)
                    reporter.reportError(null, null);
            }

            @Override
            public void onError(String errorMessage) {
                if (reporter != null)
                    reporter.reportError(null, ErrorFactory.quitGroupError());
            }
        });
    }

    /** Passes the stored group with the given id to {@link #cacheRoom} and returns its room jid. */
    public String removeGroupById(Long groupId) {
        // The group must exist in the database; callers pass the returned room jid on.
        final GroupEntity group = database.getGroupItemDBHelper().getGroupBy(groupId);
        final String ret = group.getRoomJid();
        cacheRoom(group);
        return ret;
    }

    public void removeGroupByJid(String jid) {
        GroupEntity room = database.getGroupItemDBHelper().getGroupBy(jid);
        cacheRoom(room);
    }

    /** Called once the client has tried to create the room; creates the channel on success. */
    static class CreateRoomCallback implements ErrorReporter {
        final GroupManager manager;
        final GroupRoomBuilder roomBuilder;
        final String roomId;
        final String roomJid;
        final String naturalName;
        final String description;
        final List members;
        final JFGroupResponseHelper dataAdapter;
        final CreateGroupListener listener;

        CreateRoomCallback(final GroupManager manager, final GroupRoomBuilder roomBuilder, final String roomId, final String roomJid,
                                  final String naturalName, final String description, final List members,
                                  final JFGroupResponseHelper dataAdapter, final CreateGroupListener listener) {
            this.manager = manager;
            this.roomBuilder = roomBuilder;
            this.roomId = roomId;
            this.roomJid = roomJid;
            this.naturalName = naturalName;
            this.description = description;
            this.members = members;
            this.dataAdapter = dataAdapter;
            this.listener = listener;
        }

        @Override
        public <T> void reportError(T hasCreated, ErrorInfo error) {
            // hasCreated must be a non-null Boolean; null would throw on unboxing.
            if ((Boolean) hasCreated) {
                // roomId fills the name field and roomJid the roomJid field; members holds only
                // the selected contacts, and the builder adds the owner.
                JsonObject roomParams = roomBuilder.buildCreateParams(roomId, roomJid, naturalName, description, members);
                manager.remote.createChannel(roomParams, new RoomTypeToken(this), new RoomRequestHandler(this));
            } else {
                // Notify error.
                if (listener != null)
                    listener.onError(ErrorFactory.createXmppRoomError());
            }
        }
    }

    /** Named type token for the room creation response. */
    static class RoomTypeToken extends TypeToken<Channel> {
        /**
         * Named subclass that fixes Channel as the response type argument.
         */
        final CreateRoomCallback callback;

        RoomTypeToken(final CreateRoomCallback callback) {
            this.callback = callback;
        }
    }

    /** Handles the channel creation response; destroys the room on error. */
    static class RoomRequestHandler implements NetworkResponseCallback {
        final CreateRoomCallback callback;

        RoomRequestHandler(final CreateRoomCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onError(String errorMessage) {
            // The XMPP room already exists here, so it is destroyed by its jid when the channel
            // cannot be created.
            callback.manager.cache.destroyRoom(callback.roomJid, null);
            if (callback.listener != null)
                callback.listener.onError(ErrorFactory.createChannelError());
        }

        @Override
        public <T> void onSuccess(T group) {
            // A null response, or a sync error in RoomAddedCallback, leaves the listener uncalled.
            if (group != null) {
                // Web call succeeded. Sync the group to local DB.
                callback.dataAdapter.handleChannelResponse(group, false, new RoomAddedCallback(this));
            }
        }
    }

    /** Caches the newly-created room, invites its members and notifies the listener. */
    static class RoomAddedCallback implements Callback {
        final RoomRequestHandler handler;

        RoomAddedCallback(final RoomRequestHandler handler) {
            this.handler = handler;
        }

        @Override
        public <T> void completion(T groupInfo, ACError error) {
            if (error == null) {
                final CreateRoomCallback cb = handler.callback;
                // Set through the manager's field, since this static class has no enclosing
                // instance.
                if (cb.manager.rooms == null)
                    cb.manager.rooms = Collections.synchronizedList(new ArrayList<GroupEntity>());

                cb.manager.rooms.add((GroupEntity) groupInfo);
                // Members are invited only after the room is in rooms; the listener is told last.
                cb.manager.cache.inviteMembers(cb.roomJid, cb.members);

                if (cb.listener != null)
                    cb.listener.onGroupCreated((GroupEntity) groupInfo);
            }
        }
    }
}
