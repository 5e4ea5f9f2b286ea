/*
 * Wraps Smack's multi-user chat support so the app can create, join, leave, destroy and manage
 * group rooms over the shared XMPP connection. setupXMPPChatRoomManager must run before any room
 * method: it binds the MultiUserChatManager, registers this object for invitations and builds the
 * two status handlers that enterRoom attaches to each room. Each room operation runs as a runnable
 * on an ExecutorSupplier pool. Rooms created or joined are stored in XMPPMessageTransfer under
 * their address string, and leave, destroy, invite and remove look them up there. Results come
 * back through Callback as a boolean plus an ACError whose code is the ordinal of a JFGroupError
 * value.
 */
package com.pelvivio.chat.models.group.xmpp;

import android.util.Log;

import com.pelvivio.chat.database.entities.GroupEntity;
import com.pelvivio.chat.models.ACError;
import com.pelvivio.chat.models.Callback;
import com.pelvivio.chat.models.contacts.ContactItem;
import com.pelvivio.chat.models.group.GroupDestructionListener;
import com.pelvivio.chat.models.group.GroupInvitationListener;
import com.pelvivio.chat.models.group.GroupMemberStatusListener;
import com.pelvivio.chat.models.group.GroupUserStatusListener;
import com.pelvivio.chat.models.group.jumpforward.JFGroupError;
import com.pelvivio.chat.models.messagetransfer.XMPPMessageTransfer;
import com.pelvivio.chat.models.thread.ExecutorSupplier;
import com.pelvivio.chat.models.xmppsmack.XMPPSmackConnection;
import com.pelvivio.chat.network.jumpforward.Member;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.jivesoftware.smack.PresenceListener;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smackx.muc.InvitationListener;
import org.jivesoftware.smackx.muc.MucEnterConfiguration;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jivesoftware.smackx.muc.packet.MUCUser;
import org.jivesoftware.smackx.xdata.Form;
import org.jxmpp.jid.EntityBareJid;
import org.jxmpp.jid.EntityJid;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Resourcepart;
import org.jxmpp.stringprep.XmppStringprepException;

public class XMPPChatRoomManager implements InvitationListener, PresenceListener {

    /**
     * Built per instance from the runtime class, so a subclass would log under its own name.
     */
    private String TAG = "ActiveChat: " + this.getClass().getSimpleName();
    /**
     * Element name and namespace that processPresence uses to pull the muc#user extension out of a
     * room presence.
     */
    private static String NAMESPACE_USER = "http://jabber.org/protocol/muc#user";
    private static String ELEMENT_NAME_X = "x";
    /**
     * Affiliation text that processPresence treats as the user no longer belonging to the room.
     */
    private static String TYPE_NONE = "none";
    /**
     * Field names answered in createRoom's configuration form.
     */
    private static String ROOM_CONFIG_PUBLIC = "muc#roomconfig_publicroom";
    private static String ROOM_CONFIG_PERSISTENT = "muc#roomconfig_persistentroom";
    private static String ROOM_CONFIG_MEMBERS_ONLY = "muc#roomconfig_membersonly";

    private XMPPSmackConnection smackConnection;
    private XMPPMessageTransfer xmppMessageTransfer;
    /**
     * Null until setupXMPPChatRoomManager runs; createRoom and enterRoom dereference it, so they
     * need setup first.
     */
    private MultiUserChatManager multiUserChatManager;
    /**
     * One handler instance is shared by every joined room, and leaveRoom removes that same
     * instance, so it must not be replaced while rooms are joined.
     */
    private XMPPChatRoomUserStatusHandler userEventHandler;
    private XMPPChatRoomParticipantStatusHandler participantEventHandler;

    private GroupInvitationListener groupInvitationListener;
    private GroupDestructionListener groupDestructionListener;

    /**
     * Only stores collaborators; the connection is not touched until setupXMPPChatRoomManager.
     */
    public XMPPChatRoomManager(XMPPSmackConnection xmppSmackConnection, XMPPMessageTransfer xmppMessageTransfer){
        smackConnection = xmppSmackConnection;
        this.xmppMessageTransfer = xmppMessageTransfer;
    }

    /**
     * Gets the chat manager for the connection current at call time and keeps the listeners that
     * invitationReceived and processPresence report to later.
     */
    public void setupXMPPChatRoomManager(GroupInvitationListener groupInvitationListener, GroupUserStatusListener statusListener,
                                         GroupMemberStatusListener participantEventListener, GroupDestructionListener destructionListener){
        XMPPConnection connection = smackConnection.getConnection();
        multiUserChatManager = MultiUserChatManager.getInstanceFor(connection);

        // From here on, every room invitation on this connection reaches invitationReceived.
        multiUserChatManager.addInvitationListener(this);

        this.groupInvitationListener = groupInvitationListener;
        this.groupDestructionListener = destructionListener;

        userEventHandler = new XMPPChatRoomUserStatusHandler(statusListener);
        participantEventHandler = new XMPPChatRoomParticipantStatusHandler(participantEventListener);
    }

    /**
     * Creates the room with the user id as nickname, submits its configuration, stores it, then
     * reports true on the main thread. Any of the four caught exception types reports false with
     * ERROR_CREATE_XMPP_ROOM instead, and the room is not stored.
     */
    public void createRoom(Long userId, String roomJidStr, Callback callback){
        Runnable runnable = () -> {
            Log.d(TAG, "creating chat room");
            try {
                EntityBareJid roomJid = JidCreate.entityBareFrom(roomJidStr);

                MultiUserChat multiUserChat = multiUserChatManager.getMultiUserChat(roomJid);
                // The nickname is the decimal user id, e.g. 42 becomes "42"; enterRoom and
                // removeMembers build nicknames the same way, so the three must stay in step.
                multiUserChat.create(Resourcepart.from(String.valueOf(userId)));

                // The answer form is built from the form the server returns, and under the
                // multi-user chat standard a newly created room stays locked until its owner
                // submits configuration.
                Form form = multiUserChat.getConfigurationForm().createAnswerForm();
                form.setAnswer(ROOM_CONFIG_PUBLIC, false);
                form.setAnswer(ROOM_CONFIG_PERSISTENT, true);
                // Members-only means invitees can enter only after being granted membership, which
                // is why inviteUsers grants it after each invite.
                form.setAnswer(ROOM_CONFIG_MEMBERS_ONLY, true);
                multiUserChat.sendConfigurationForm(form);

                // Stored under the same string the caller passed, which is the key leaveRoom,
                // destroyRoom, inviteUsers and removeMembers use to find it.
                xmppMessageTransfer.saveXMPPRoom(roomJidStr, multiUserChat);
                ExecutorSupplier.getInstance().responseInMainThread(callback, true, null);
            } catch (XmppStringprepException e) {
                Log.d(TAG, "createRoom caught XmppStringprepException: " + e.getMessage());
                ExecutorSupplier.getInstance().responseInMainThread(callback, false, new ACError(JFGroupError.ERROR_CREATE_XMPP_ROOM.ordinal(), e.getMessage()));
            } catch (SmackException e) {
                Log.d(TAG, "createRoom caught SmackException: " + e.getMessage());
                ExecutorSupplier.getInstance().responseInMainThread(callback, false, new ACError(JFGroupError.ERROR_CREATE_XMPP_ROOM.ordinal(), e.getMessage()));
            } catch (XMPPException.XMPPErrorException e) {
                Log.d(TAG, "createRoom caught XMPPErrorException: " + e.getMessage());
                ExecutorSupplier.getInstance().responseInMainThread(callback, false, new ACError(JFGroupError.ERROR_CREATE_XMPP_ROOM.ordinal(), e.getMessage()));
            } catch (InterruptedException e) {
                Log.d(TAG, "createRoom caught InterruptedException: " + e.getMessage());
                ExecutorSupplier.getInstance().responseInMainThread(callback, false, new ACError(JFGroupError.ERROR_CREATE_XMPP_ROOM.ordinal(), e.getMessage()));
            }
        };

        // Runs on the response pool, while enterRoom, leaveRoom and destroyRoom run on the
        // background pool.
        ExecutorSupplier.getInstance().forResponseTasks().execute(runnable);
    }

    /**
     * Joins each stored group, requesting history since the date mapped to its room address. A
     * group with no entry gets the current time, so no backlog is requested for it. A null list
     * does nothing, and results are only logged.
     */
    public void enterRooms(Long userId, List<GroupEntity> groups, HashMap<String, Date> map){
        if(groups != null){
            for(GroupEntity group : groups) {
                Date lastPunchedDate = map.get(group.getRoomJid());
                if(lastPunchedDate == null) lastPunchedDate = new Date();
                enterRoom(userId, group.getRoomJid(), lastPunchedDate, new Callback() {
                    @Override
                    public <T> void completion(T response, ACError e) {
                        // Safe to cast because enterRoom always completes with a Boolean.
                        if ((Boolean)response){
                            Log.d(TAG, "enterRooms: success: " + group.getRoomJid());
                        } else {
                            Log.d(TAG, "enterRooms: failed: " + group.getRoomJid());
                        }
                    }
                });
            }
        }
    }

    /**
     * Adds the shared status handlers and this object as presence listener before joining, then
     * joins with the user id as nickname and stores the room. Unlike the other methods, the
     * callback is invoked directly on the background thread, not posted to the main thread, and a
     * null callback is allowed.
     */
    public void enterRoom(Long userId, String roomJidStr, Date lastPunchedDate, Callback callback){

        Runnable runnable = () -> {
            Log.d(TAG, "enterRoom: " + roomJidStr);
            try {
                EntityBareJid roomJid = JidCreate.entityBareFrom(roomJidStr);

                MultiUserChat multiUserChat = multiUserChatManager.getMultiUserChat(roomJid);
                multiUserChat.addUserStatusListener(userEventHandler);
                multiUserChat.addParticipantStatusListener(participantEventHandler);
                // Routes every occupant presence from this room into processPresence, which is how
                // a room's dismissal is noticed.
                multiUserChat.addParticipantListener(this);

                MucEnterConfiguration.Builder mucEnterConfiguration = multiUserChat.getEnterConfigurationBuilder(Resourcepart.from(String.valueOf(userId)));

                // Asks the server to replay room messages sent since this date, e.g. the last
                // punched date from enterRooms.
                mucEnterConfiguration.requestHistorySince(lastPunchedDate);
                multiUserChat.join(mucEnterConfiguration.build());
                xmppMessageTransfer.saveXMPPRoom(roomJidStr, multiUserChat);

                if(callback != null) callback.completion(true, null);
            } catch (XmppStringprepException e) {
                Log.d(TAG, "enterRoom caught XmppStringprepException: " + e.getMessage());
                if(callback != null) callback.completion(false, new ACError(JFGroupError.ERROR_ENTER_ROOM.ordinal(), e.getMessage()));
            } catch (SmackException e) {
                Log.d(TAG, "enterRoom caught SmackException: " + e.getMessage());
                if(callback != null) callback.completion(false, new ACError(JFGroupError.ERROR_ENTER_ROOM.ordinal(), e.getMessage()));
            } catch (XMPPException.XMPPErrorException e) {
                Log.d(TAG, "enterRoom caught SmackException: " + e.getMessage());
                if(callback != null) callback.completion(false, new ACError(JFGroupError.ERROR_ENTER_ROOM.ordinal(), e.getMessage()));
            } catch (InterruptedException e) {
                Log.d(TAG, "enterRoom caught InterruptedException: " + e.getMessage());
                if(callback != null) callback.completion(false, new ACError(JFGroupError.ERROR_ENTER_ROOM.ordinal(), e.getMessage()));
            }
        };
        ExecutorSupplier.getInstance().forBackgroundTasks().execute(runnable);
    }

    /**
     * A room that is not stored is reported as a successful leave. The listeners are removed only
     * after leave returns, so if leave throws they stay attached and false is reported with
     * ERROR_QUIT_GROUP. The stored entry is left in XMPPMessageTransfer either way.
     */
    public void leaveRoom(String roomJidStr, Callback callback){
        Log.d(TAG, "leaveRoom");
        Runnable runnable = () -> {
            MultiUserChat multiUserChat = xmppMessageTransfer.getXMPPRoom(roomJidStr);

            if (multiUserChat != null) {
                try {
                    multiUserChat.leave();
                    multiUserChat.removeParticipantListener(this);
                    multiUserChat.removeParticipantStatusListener(participantEventHandler);
                    multiUserChat.removeUserStatusListener(userEventHandler);
                } catch (SmackException.NotConnectedException e) {
                    Log.d(TAG, "leaveRoom caught SmackException: " + e.getMessage());
                    ExecutorSupplier.getInstance().responseInMainThread(callback, false, new ACError(JFGroupError.ERROR_QUIT_GROUP.ordinal(), e.getMessage()));
                    return;
                } catch (InterruptedException e) {
                    Log.d(TAG, "leaveRoom caught InterruptedException: " + e.getMessage());
                    ExecutorSupplier.getInstance().responseInMainThread(callback, false, new ACError(JFGroupError.ERROR_QUIT_GROUP.ordinal(), e.getMessage()));
                    return;
                }
            }
            ExecutorSupplier.getInstance().responseInMainThread(callback, true, null);
        };
        ExecutorSupplier.getInstance().forBackgroundTasks().execute(runnable);
    }

    /**
     * A room that is not stored counts as destroyed and reports true. Otherwise the room is
     * destroyed with no reason and no alternative room, and any caught exception reports false
     * with ERROR_DISMISS_GROUP.
     */
    public void destroyRoom(String roomJidStr, Callback callback){
        Log.d(TAG, "destroyRoom");
        Runnable runnable = () -> {
            MultiUserChat multiUserChat = xmppMessageTransfer.getXMPPRoom(roomJidStr);

            if(multiUserChat != null) {
                try {
                    // validates the room address before destroying
                    JidCreate.entityBareFrom(roomJidStr);
                    multiUserChat.destroy(null, null);
                } catch (XmppStringprepException e) {
                    Log.d(TAG, "destroyRoom caught XmppStringprepException: " + e.getMessage());
                    ExecutorSupplier.getInstance().responseInMainThread(callback, false, new ACError(JFGroupError.ERROR_DISMISS_GROUP.ordinal(), e.getMessage()));
                    return;
                } catch (SmackException e) {
                    Log.d(TAG, "destroyRoom caught SmackException: " + e.getMessage());
                    ExecutorSupplier.getInstance().responseInMainThread(callback, false, new ACError(JFGroupError.ERROR_DISMISS_GROUP.ordinal(), e.getMessage()));
                    return;
                } catch (XMPPException.XMPPErrorException e) {
                    Log.d(TAG, "destroyRoom caught XMPPErrorException: " + e.getMessage());
                    ExecutorSupplier.getInstance().responseInMainThread(callback, false, new ACError(JFGroupError.ERROR_DISMISS_GROUP.ordinal(), e.getMessage()));
                    return;
                } catch (InterruptedException e) {
                    Log.d(TAG, "destroyRoom caught InterruptedException: " + e.getMessage());
                    ExecutorSupplier.getInstance().responseInMainThread(callback, false, new ACError(JFGroupError.ERROR_DISMISS_GROUP.ordinal(), e.getMessage()));
                    return;
                }
            }
            ExecutorSupplier.getInstance().responseInMainThread(callback, true, null);
        };
        ExecutorSupplier.getInstance().forBackgroundTasks().execute(runnable);
    }

    /**
     * Takes no callback: a missing room only logs and returns. A failing contact is logged and the
     * loop moves on to the next one, so part of the list may be invited and part not.
     */
    public void inviteUsers(String roomJidStr, List<ContactItem> contactItems){
        Log.d(TAG, "inviteUsers");
        ExecutorSupplier.getInstance().forResponseTasks().execute(new Runnable() {
            @Override
            public void run() {
                MultiUserChat multiUserChat = xmppMessageTransfer.getXMPPRoom(roomJidStr);
                if (multiUserChat == null) {
                    Log.d(TAG, "inviteUsers: room not stored: " + roomJidStr);
                    return;
                }
                for(ContactItem item : contactItems){
                    try {
                        EntityBareJid user = JidCreate.entityBareFrom(item.getJabberId());
                        // Sends the invitation with no reason text, then grants membership so the
                        // invitee can pass the members-only check.
                        multiUserChat.invite(user, null);
                        multiUserChat.grantMembership(user);
                    } catch (XmppStringprepException e) {
                        Log.d(TAG, "inviteUsers caught XmppStringprepException: " + e.getMessage());
                    } catch (SmackException e) {
                        Log.d(TAG, "inviteUsers caught SmackException: " + e.getMessage());
                    } catch (XMPPException.XMPPErrorException e) {
                        Log.d(TAG, "inviteUsers caught SmackException: " + e.getMessage());
                    } catch (InterruptedException e) {
                        Log.d(TAG, "inviteUsers caught InterruptedException: " + e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Kicks each member whose getUser() is non-null by the nickname built from its user id,
     * putting its channel id in the reason. For example, user 42 in channel 7 kicks nickname "42"
     * with reason "7", and XMPPChatRoomParticipantStatusHandler.kicked hands that "7" to
     * memberRemoved. Per-member failures are logged and skipped.
     */
    public void removeMembers(String roomJidStr, List<Member> memberList){
        Log.d(TAG, "removeMembers");
        Runnable runnable = () -> {
            MultiUserChat multiUserChat = xmppMessageTransfer.getXMPPRoom(roomJidStr);
            if (multiUserChat == null) {
                Log.d(TAG, "removeMembers: room not stored: " + roomJidStr);
                return;
            }
            for(Member member : memberList){
                try {
                    if (member.getUser() != null)
                        multiUserChat.kickParticipant(Resourcepart.from(member.getUserId().toString()), member.getChannelId().toString());
                } catch (XmppStringprepException e) {
                    Log.d(TAG, "inviteUsers caught XmppStringprepException: " + e.getMessage());
                } catch (SmackException e) {
                    Log.d(TAG, "inviteUsers caught SmackException: " + e.getMessage());
                } catch (XMPPException.XMPPErrorException e) {
                    Log.d(TAG, "inviteUsers caught SmackException: " + e.getMessage());
                } catch (InterruptedException e) {
                    Log.d(TAG, "inviteUsers caught InterruptedException: " + e.getMessage());
                }
            }
        };
        ExecutorSupplier.getInstance().forResponseTasks().execute(runnable);
    }

    /**
     * Passes on only the room address's local part, the text before the "@"; inviter, reason,
     * password and message are ignored.
     */
    @Override
    public void invitationReceived(XMPPConnection xmppConnection, MultiUserChat multiUserChat, EntityJid entityJid, String s, String s1, Message message, MUCUser.Invite invite) {
        Log.d(TAG, "invitationReceived");
        groupInvitationListener.didReceivedInvitation(multiUserChat.getRoom().getLocalpart().toString());
    }

    /**
     * Only unavailable presences are examined. When the muc#user item's affiliation reads "none"
     * and the room is still stored, the room is reported as dismissed; other presence types are
     * ignored.
     */
    @Override
    public void processPresence(Presence presence) {
        if( presence.getType() == Presence.Type.unavailable ) {
            // Dropping the occupant nickname leaves the bare room address, which matches the key
            // saveXMPPRoom stored the room under.
            String roomJid = presence.getFrom().asBareJid().toString();
            MUCUser mucUser = (MUCUser) presence.getExtension(ELEMENT_NAME_X, NAMESPACE_USER);
            if(mucUser.getItem().getAffiliation().toString().equals(TYPE_NONE)){
                MultiUserChat multiUserChat = xmppMessageTransfer.getXMPPRoom(roomJid);
                if(multiUserChat != null)
                    groupDestructionListener.groupDismissed(roomJid);
            }
        }
    }
}
