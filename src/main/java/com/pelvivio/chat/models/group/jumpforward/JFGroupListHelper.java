/*
 * Keeps the signed-in user's groups in memory and coordinates them with the local database, the
 * group REST service and XMPP multi-user chat rooms. groupItems is a lazily created synchronized
 * list shared by the fetch, create and invitation flows: it is filled from the database or a
 * remote channel fetch and appended to when a group is created or an invitation is accepted.
 * Creation makes the XMPP room first and then the server channel, destroying the room if the
 * channel step fails. Dismiss and quit change the server first and touch the room only after that
 * succeeds. Results reach callers through Callback or GroupCreationListener, invoked from the
 * network callbacks.
 */
package com.pelvivio.chat.models.group.jumpforward;

import android.util.Log;

import com.pelvivio.chat.database.entities.GroupEntity;
import com.pelvivio.chat.models.ACError;
import com.pelvivio.chat.models.Callback;
import com.pelvivio.chat.models.ErrorHelper;
import com.pelvivio.chat.models.contacts.ContactItem;
import com.pelvivio.chat.models.group.GroupCreationListener;
import com.pelvivio.chat.models.group.xmpp.XMPPChatRoomManager;
import com.pelvivio.chat.models.messagehistory.jumpforward.JFDataBaseHelper;
import com.pelvivio.chat.network.NetworkResponseCallback;
import com.pelvivio.chat.network.jumpforward.Channel;
import com.pelvivio.chat.network.jumpforward.JFGroupNetworkHelper;
import app.messaging2.User;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class JFGroupListHelper {

    private String TAG = "ActiveChat: " + this.getClass().getSimpleName();

    /**
     * user id locally
     */
    private Long userId;

    /**
     * xmpp domain
     */
    private String xmppDomain;

    /**
     * login user
     */
    private User loginUser;

    /**
     * group network helper
     */
    private JFGroupNetworkHelper groupNetworkHelper;

    /**
     * xmpp chat room manager
     */
    private XMPPChatRoomManager xmppChatRoomManager;

    /**
     * group data base helper
     */
    private JFDataBaseHelper dbHelper;

    /**
     * group items
     */
    private List<GroupEntity> groupItems;

    /**
     * The collaborators are injected and kept for the helper's lifetime. user may be null, in
     * which case createGroup fails at once.
     */
    public JFGroupListHelper(Long userId,
                             String xmppDomain,
                             JFGroupNetworkHelper groupNetworkHelper,
                             XMPPChatRoomManager xmppChatRoomManager,
                             JFDataBaseHelper dbHelper,
                             User user) {

        this.userId = userId;

        this.xmppDomain = xmppDomain;

        this.groupNetworkHelper = groupNetworkHelper;

        this.xmppChatRoomManager = xmppChatRoomManager;

        this.dbHelper = dbHelper;

        this.loginUser = user;
    }

    /**
     * groupItems acts as a cache: once any flow has set it, it is returned as is and the database
     * is not read again. A null list from the store reports fetchLocalGroupsError. callback must
     * not be null.
     */
    public void fetchLocalGroupsList(final Callback callback) {

        Log.d(TAG, "fetchLocalGroupsList");

        if (this.groupItems != null) {
            callback.completion(this.groupItems, null);
            return;
        }

        List<GroupEntity> localGroupItems = this.dbHelper.getGroupItemDBHelper().getAllGroups();

        if (localGroupItems != null) {

            // Copies the stored groups into a new synchronized list, so later additions from
            // network callbacks do not change the list the store returned.
            this.groupItems = Collections.synchronizedList(new ArrayList<GroupEntity>());
            this.groupItems.addAll(localGroupItems);

            callback.completion(this.groupItems, null);
        } else {
            callback.completion(null, ErrorHelper.fetchLocalGroupsError());
        }
    }

    /**
     * Refreshes the groups in the background: the response helper turns the channel list into
     * GroupEntity items, these replace groupItems, and then every room is joined.
     */
    public void fetchRemoteChannels () {

        Log.d(TAG, "fetchRemoteChannels");

        final JFGroupResponseHelper responseHelper = new JFGroupResponseHelper(this.dbHelper);

        TypeToken<List<Channel>> type = new TypeToken<List<Channel>>(){};

        this.groupNetworkHelper.fetchChannels(this.userId, type, new NetworkResponseCallback() {
            @Override
            public <T> void onSuccess(T response) {

                responseHelper.handleFetchChannelsResponse(response, new Callback() {
                    @Override
                    public <T> void completion(T responseObject, ACError error) {

                        if(responseObject != null && error == null) {

                            // The helper's result must be an ArrayList. synchronizedList wraps
                            // that list rather than copying it, and it replaces whatever was
                            // cached.
                            groupItems = Collections.synchronizedList((ArrayList<GroupEntity>) responseObject);

                            enterRooms(groupItems);
                        }
                    }
                });
            }

            @Override
            public void onError(String error) {


            }
        });
    }

    /**
     * Reads the map of recent-message timestamps and hands it, together with the groups, to the
     * room manager in a single enterRooms call.
     */
    private void enterRooms(List<GroupEntity> groupItems) {

        Log.d(TAG, "enterRooms");

        HashMap<String, Date> timestampDict = this.dbHelper.getRecentMessageDBHelper().getRecentMessageTimestamps();

        this.xmppChatRoomManager.enterRooms(this.userId, groupItems, timestampDict);
    }

    /**
     * Works in two steps: create the XMPP room, then register the channel on the server with the
     * room's name and JID. Any failure after the room exists destroys it and reports
     * createChannelError. A failed room creation reports createXMPPRoomError.
     */
    public void createGroup(final String groupName, final String groupPurpose, final List<ContactItem> users, final GroupCreationListener listener) {

        Log.d(TAG, "createGroup");

        if (this.loginUser == null) {
            listener.didFailedCreateGroup(ErrorHelper.networkError());
            return;
        }

        // First and last names are joined with no separator, and the creator receives this value
        // along with the user id and domain.
        final String userName = this.loginUser.getFirstName() + this.loginUser.getLastName();

        final JFGroupInfoCreator creator = new JFGroupInfoCreator(this.userId, userName, this.xmppDomain);

        final String roomName = creator.generateGroupNameStr();
        final String roomJid = creator.generateGroupJidStr(roomName);

        final JFGroupResponseHelper responseHelper = new JFGroupResponseHelper(this.dbHelper);

        this.xmppChatRoomManager.createRoom(this.userId, roomJid, new Callback() {
            @Override
            public <T> void completion(T responseObject, ACError error) {

                // responseObject must be a non-null Boolean; only true continues to the channel
                // step.
                if ((Boolean) responseObject) {

                    JsonObject messageJson = creator.generateGroupJson(roomName, roomJid, groupName, groupPurpose, users);

                    TypeToken<Channel> type = new TypeToken<Channel>(){};

                    JFGroupListHelper.this.groupNetworkHelper.createChannel(messageJson, type, new NetworkResponseCallback() {
                        @Override
                        public <T> void onSuccess(T response) {

                            // A null response or a handler error rolls back the room and reports a
                            // failure to the listener.
                            if (response != null) {

                                // Converts the server channel into a GroupEntity. On success the
                                // group is cached, the contacts are invited to the room and the
                                // listener is told.
                                responseHelper.handleChannelResponse(response, false, new Callback() {
                                    @Override
                                    public <T> void completion(T responseObject, ACError error) {

                                        if (error == null) {

                                            // The cache may still be unset if no fetch has run
                                            // yet, so it is created here before the add.
                                            if (JFGroupListHelper.this.groupItems == null) {

                                                JFGroupListHelper.this.groupItems = Collections.synchronizedList(new ArrayList<GroupEntity>());
                                            }

                                            GroupEntity item = (GroupEntity) responseObject;

                                            JFGroupListHelper.this.groupItems.add(item);

                                            JFGroupListHelper.this.xmppChatRoomManager.inviteUsers(roomJid, users);

                                            if (listener != null) {

                                                listener.didCreatedGroup(item);
                                            }
                                        } else {

                                            // Rollback: the room made in step one is destroyed
                                            // because the channel response could not be handled.
                                            JFGroupListHelper.this.xmppChatRoomManager.destroyRoom(roomJid, null);

                                            if (listener != null) {

                                                listener.didFailedCreateGroup(ErrorHelper.createChannelError());
                                            }
                                        }
                                    }
                                });
                            } else {

                                JFGroupListHelper.this.xmppChatRoomManager.destroyRoom(roomJid, null);

                                if (listener != null) {

                                    listener.didFailedCreateGroup(ErrorHelper.createChannelError());
                                }
                            }
                        }

                        @Override
                        public void onError(String error) {

                            // A network failure also destroys the room, so all three
                            // channel-failure paths end the same way.
                            JFGroupListHelper.this.xmppChatRoomManager.destroyRoom(roomJid, null);

                            if (listener != null) {

                                listener.didFailedCreateGroup(ErrorHelper.createChannelError());
                            }
                        }
                    });
                } else {

                    if (listener != null) {

                        listener.didFailedCreateGroup(ErrorHelper.createXMPPRoomError());
                    }
                }
            }
        });
    }

    /**
     * A null group completes with no error, the same as success. The server channel is deleted
     * first and the XMPP room is destroyed only after that succeeds. A failed delete leaves the
     * room untouched and reports dismissGroupError. groupItems is not changed here.
     */
    public void dismissGroup(final GroupEntity group, final Callback callback) {

        Log.d(TAG, "dismissGroup");

        if (group == null) {

            if (callback != null) {

                callback.completion(null, null);
            }

            return;
        }

        this.groupNetworkHelper.deleteChannel(group.getChannelId(), new NetworkResponseCallback() {
            @Override
            public <T> void onSuccess(T response) {

                JFGroupListHelper.this.xmppChatRoomManager.destroyRoom(group.getRoomJid(), null);

                if (callback != null) {

                    callback.completion(null, null);
                }
            }

            @Override
            public void onError(String error) {

                if (callback != null) {
                    callback.completion(null, ErrorHelper.dismissGroupError());
                }
            }
        });
    }

    /**
     * Follows the same order as dismissGroup but affects only the current user. The server removes
     * this user's membership, and then the room is left, not destroyed. On failure the call
     * reports leaveGroupError and does not leave the room.
     */
    public void quitGroup(final GroupEntity group, final Callback callback) {

        Log.d(TAG, "quitChannel");

        if (group == null) {

            if (callback != null) {

                callback.completion(null, null);
            }

            return;
        }

        this.groupNetworkHelper.quitChannel(group.getChannelId(), this.userId, new NetworkResponseCallback() {
            @Override
            public <T> void onSuccess(T response) {

                JFGroupListHelper.this.xmppChatRoomManager.leaveRoom(group.getRoomJid(), null);

                if (callback != null) {

                    callback.completion(null, null);
                }
            }

            @Override
            public void onError(String error) {

                if (callback != null) {
                    callback.completion(null, ErrorHelper.leaveGroupError());
                }
            }
        });
    }

    /**
     * Takes the JID of a room the user was invited to, fetches the matching channel, caches the
     * resulting group and joins the room with the current time as its timestamp. Each failure path
     * completes with fetchGroupError. callback must not be null.
     */
    public void handleInvitation(String roomJid, final Callback callback) {

        Log.d(TAG, "handleInvitation");

        final JFGroupResponseHelper responseHelper = new JFGroupResponseHelper(this.dbHelper);

        TypeToken<Channel> type = new TypeToken<Channel>(){};

        this.groupNetworkHelper.fetchRoom(roomJid, type, new NetworkResponseCallback() {
            @Override
            public <T> void onSuccess(T response) {

                if (response != null) {

                    responseHelper.handleChannelResponse(response, false, new Callback() {
                        @Override
                        public <T> void completion(T object, ACError error) {

                            if (error == null) {

                                GroupEntity group = (GroupEntity) object;

                                if (JFGroupListHelper.this.groupItems == null) {

                                    JFGroupListHelper.this.groupItems = Collections.synchronizedList(new ArrayList<GroupEntity>());
                                }

                                JFGroupListHelper.this.groupItems.add(group);

                                JFGroupListHelper.this.xmppChatRoomManager.enterRoom(JFGroupListHelper.this.userId, group.getRoomJid(), new Date(), null);

                                callback.completion(group, null);
                            } else {

                                callback.completion(null, ErrorHelper.fetchGroupError());
                            }
                        }
                    });
                } else {

                    callback.completion(null, ErrorHelper.fetchGroupError());
                }
            }

            @Override
            public void onError(String error) {

                callback.completion(null, ErrorHelper.fetchGroupError());
            }
        });
    }

    /**
     * Refreshes one group. The stored entity is read before the request, and its roomJid, matched
     * ignoring case, locates the cached copy; the fresh entity then takes that copy's place.
     * groupItems must be loaded and the channel must exist locally. If no cached copy matches, the
     * call completes with fetchGroupError.
     */
    public void fetchGroup(final Long channelId, final Callback callback) {

        final GroupEntity localGroup = this.dbHelper.getGroupItemDBHelper().getGroupBy(channelId);

        final JFGroupResponseHelper responseHelper = new JFGroupResponseHelper(this.dbHelper);

        TypeToken<Channel> type = new TypeToken<Channel>(){};

        this.groupNetworkHelper.fetchChannel(channelId, type, new NetworkResponseCallback() {
            @Override
            public <T> void onSuccess(T response) {
                if (response != null) {

                    responseHelper.handleChannelResponse(response, false, new Callback() {
                        @Override
                        public <T> void completion(T object, ACError error) {

                            if (error == null) {

                                GroupEntity group = null;

                                for (GroupEntity item : groupItems) {

                                    if (item.getRoomJid().equalsIgnoreCase(localGroup.getRoomJid())) {

                                        group = item;

                                        break;
                                    }
                                }

                                if (group != null) {

                                    // Removing and then adding moves the refreshed group to the
                                    // end of the list instead of keeping its position.
                                    groupItems.remove(group);

                                    groupItems.add((GroupEntity) object);

                                    callback.completion(null, null);
                                } else {

                                    callback.completion(null, ErrorHelper.fetchGroupError());
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(String error) {

                callback.completion(null, ErrorHelper.fetchGroupError());
            }
        });
    }

    /**
     * Completes synchronously with the group stored locally under channelId. groupItems must
     * already be set, because the loop reads it.
     */
    public void fetchGroupDetail(Long channelId, Callback callback) {

        GroupEntity group = this.dbHelper.getGroupItemDBHelper().getGroupBy(channelId);

        for (GroupEntity item : this.groupItems) {

            if (item.getChannelId().equals(channelId)) {

                callback.completion(group, null);
                return;
            }
        }

        callback.completion(group, null);
    }

    /**
     * Deletes the messages and recent-message entries of the group stored under roomJid. The group
     * entity and groupItems are left as they are.
     */
    public void removeGroup(String roomJid) {

        GroupEntity group = this.dbHelper.getGroupItemDBHelper().getGroupBy(roomJid);

        removeGroupData(group);
    }

    /**
     * Works like the roomJid variant but is keyed by channel id. The group must exist locally, and
     * its JID is read before the data is removed so it can be returned.
     */
    public String removeGroup(Long channelId) {

        GroupEntity group = this.dbHelper.getGroupItemDBHelper().getGroupBy(channelId);

        String roomJid = group.getRoomJid();

        removeGroupData(group);

        return roomJid;
    }

    /**
     * Wraps the single group in a list because both delete calls take batches.
     */
    private void removeGroupData(GroupEntity group) {

        List<GroupEntity> groups = new ArrayList<GroupEntity>();
        groups.add(group);

        this.dbHelper.getMessageDBHelper().deleteGroupMessages(groups);
        this.dbHelper.getRecentMessageDBHelper().deleteRecentGroupMessages(groups);
    }
}
