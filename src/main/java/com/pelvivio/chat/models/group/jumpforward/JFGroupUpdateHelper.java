/*
 * Sends group edits to the server and mirrors successful results locally: title and description
 * changes are written to the database through the response helper, while added or removed members
 * are invited to or removed from the XMPP room. Each call builds a JSON payload, makes one network
 * request and reports through the given callback, either with the server response or with a fixed
 * error from ErrorHelper. The XMPP room is touched only after the server accepts a membership
 * change, so a failed request leaves the room as it was.
 */
package com.pelvivio.chat.models.group.jumpforward;

import com.pelvivio.chat.models.Callback;
import com.pelvivio.chat.models.ErrorHelper;
import com.pelvivio.chat.models.contacts.ContactItem;
import com.pelvivio.chat.models.group.xmpp.XMPPChatRoomManager;
import com.pelvivio.chat.models.messagehistory.jumpforward.JFDataBaseHelper;
import com.pelvivio.chat.network.NetworkResponseCallback;
import com.pelvivio.chat.network.jumpforward.Channel;
import com.pelvivio.chat.network.jumpforward.JFGroupNetworkHelper;
import app.messaging2.User;
import com.pelvivio.chat.network.jumpforward.Member;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class JFGroupUpdateHelper {
    private String TAG = "ActiveChat: " + getClass().getSimpleName();

    private Long userId;
    private String xmppDomain;
    private JFGroupNetworkHelper groupNetworkHelper;
    private XMPPChatRoomManager xmppChatRoomManager;
    private JFDataBaseHelper dbHelper;
    /**
     * Provides the first and last name placed into group info payloads.
     */
    private User loginUser;

    public JFGroupUpdateHelper(
            Long userId,
            String xmppDomain,
            JFGroupNetworkHelper groupNetworkHelper,
            XMPPChatRoomManager chatRoomManager,
            JFDataBaseHelper dbHelper,
            User loginUser) {
        this.userId = userId;
        this.xmppDomain = xmppDomain;
        this.groupNetworkHelper = groupNetworkHelper;
        this.xmppChatRoomManager = chatRoomManager;
        this.dbHelper = dbHelper;
        this.loginUser = loginUser;
    }


    public void saveGroupInfo(Long channelId,
                              String groupTitle,
                              String groupDescription,
                              final Callback callback) {
        // The name is the login user's first and last name concatenated as they are.
        final String username = loginUser.getFirstName() + loginUser.getLastName();
        final JFGroupInfoCreator groupInfoCreator =
                new JFGroupInfoCreator(userId, username, xmppDomain);
        JsonObject payload = groupInfoCreator.generateGroupInfoJson(groupTitle, groupDescription);

        // A fresh response helper per call is enough, since it holds only the database helper.
        final JFGroupResponseHelper responseHelper = new JFGroupResponseHelper(dbHelper);
        groupNetworkHelper.updateChannel(channelId, payload, new TypeToken<Channel>() {
        }, new NetworkResponseCallback() {
            @Override
            public <T> void onSuccess(T response) {
                // isUpdate true keeps the group's existing member rows while the channel fields
                // are rewritten.
                responseHelper.handleChannelResponse(response, true, callback);
            }

            @Override
            public void onError(String errorMessage) {
                // The server's error text is not passed on; callers get saveGroupInfoError
                // whatever the cause.
                callback.completion(null, ErrorHelper.saveGroupInfoError());
            }
        });
    }

    public void addNewMembers(
            final long channelId,
            final String groupJID,
            final List<ContactItem> members,
            final Callback callback) {
        // An empty or null list makes no request and completes with no result and no error; the
        // membership methods accept a null callback.
        if (members == null || members.isEmpty()) {
            if (callback != null) {
                callback.completion(null, null);
            }
            return;
        }

        final JsonObject payload = new JsonObject();
        final JsonArray jsonArray = new JsonArray();
        // Each contact becomes one entry with the channel id as a string and both role flags
        // false; two contacts give a members array of two objects.
        for (ContactItem contact : members) {
            JsonObject object = new JsonObject();
            object.addProperty("channelId", Long.toString(channelId));
            object.addProperty("userId", contact.getUserId());
            object.addProperty("isAdmin", false);
            object.addProperty("isOwner", false);
            jsonArray.add(object);
        }
        payload.add("members", jsonArray);

        // On success invitations go out for exactly the contacts that were sent, and the callback
        // receives the parsed member list.
        groupNetworkHelper.addMembers(channelId, payload, new TypeToken<List<Member>>() {
        }, new NetworkResponseCallback() {
            @Override
            public <T> void onSuccess(T response) {
                // TODO is there any way to do this within the create rooms callback?
                xmppChatRoomManager.inviteUsers(groupJID, members);
                if (callback != null) {
                    callback.completion(response, null);
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (callback != null) {
                    callback.completion(null, ErrorHelper.addNewGroupMembersError());
                }
            }
        });
    }

    public void removeGroupMembers(
            final long channelId,
            final String groupJID,
            final List<Member> members,
            final Callback callback) {
        if (members == null || members.isEmpty()) {
            if (callback != null) {
                callback.completion(null, null);
            }
            return;
        }

        final JsonObject payload = new JsonObject();
        final JsonArray jsonArray = new JsonArray();
        // Entries use the same shape as additions, both flags false, and are sent through
        // deleteMembers.
        for (Member member : members) {
            JsonObject object = new JsonObject();
            object.addProperty("channelId", Long.toString(channelId));
            object.addProperty("userId", member.getUserId());
            object.addProperty("isAdmin", false);
            object.addProperty("isOwner", false);
            jsonArray.add(object);
        }
        payload.add("members", jsonArray);

        groupNetworkHelper.deleteMembers(channelId, payload, new TypeToken<List<Member>>() {
        }, new NetworkResponseCallback() {
            @Override
            public <T> void onSuccess(T response) {
                // Room removal follows only a successful server delete; on error the room is
                // untouched and removeGroupMembersError is returned.
                xmppChatRoomManager.removeMembers(groupJID, members);
                if (callback != null) {
                    callback.completion(response, null);
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (callback != null) {
                    callback.completion(null, ErrorHelper.removeGroupMembersError());
                }
            }
        });
    }
}
