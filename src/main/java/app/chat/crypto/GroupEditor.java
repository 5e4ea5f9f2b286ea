/*
 * Each edit calls the ChannelApi first, then reports through the caller's ErrorReporter as
 * reportError(result, error), with a null error on the success paths. Info edits sync the returned
 * channel into the local database. Member edits build one JSON entry per user and send them in a
 * single request; only after the server accepts it are those users invited to or removed from the
 * XMPP room. A failed request leaves the room alone and reports the ErrorInfo chosen for that
 * operation.
 */
package app.chat.crypto;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pelvivio.chat.models.ACError;
import com.pelvivio.chat.models.Callback;
import com.pelvivio.chat.models.contacts.ContactItem;
import com.pelvivio.chat.models.group.jumpforward.JFGroupResponseHelper;
import com.pelvivio.chat.models.messagehistory.jumpforward.JFDataBaseHelper;
import com.pelvivio.chat.network.NetworkResponseCallback;
import com.pelvivio.chat.network.jumpforward.Channel;

import app.errors.ErrorFactory;
import app.errors.ErrorInfo;
import app.errors.ErrorReporter;
import app.messaging2.ChannelApi;
import app.messaging2.ChannelMember;
import app.messaging2.User;
import app.xmpp.XmppClient;

import java.util.List;

/**
 * Edits an existing group for {@link ChatController}: its name or purpose, and its members, on the
 * server's channel first and then on the XMPP room.
 */
public class GroupEditor {
    private final Long userId;
    private final String domain;
    private final ChannelApi remote;
    private final XmppClient client;
    private final JFDataBaseHelper database;
    private final User session;

    public GroupEditor(Long userId, String domain, ChannelApi remote, XmppClient client, JFDataBaseHelper database, User session) {
        this.userId = userId;
        this.domain = domain;
        this.remote = remote;
        this.client = client;
        this.database = database;
        this.session = session;
    }

    /** Saves one field of the group: field is the label ("Group name" or "Group purpose"), value its new text. */
    public void updateGroupInfo(Long groupId, String field, String value, final ErrorReporter reporter) {
        // The builder gets this user's id, the chat domain, and the session's first and last names
        // joined with nothing between them; here it only builds the update params.
        final GroupRoomBuilder builder = new GroupRoomBuilder(userId, session.getFirstName() + session.getLastName(), domain);
        remote.updateChannel(groupId, builder.buildUpdateParams(field, value), new TypeToken<Channel>() {
        }, new NetworkResponseCallback() {
            @Override
            public <T> void onSuccess(T response) {
                // The stored members stay: the channel is synced as an update.
                new JFGroupResponseHelper(database).handleChannelResponse(response, true, new Callback() {
                    @Override
                    public <R> void completion(R group, ACError error) {
                        // Passes on whatever group the helper produced. A saving failure is
                        // reported as saveGroupInfoError, not as the helper's ACError.
                        reporter.reportError(group, error == null ? null : ErrorFactory.saveGroupInfoError());
                    }
                });
            }

            // A network failure reports no result, just saveGroupInfoError.
            @Override
            public void onError(String errorMessage) {
                reporter.reportError(null, ErrorFactory.saveGroupInfoError());
            }
        });
    }

    public void addMembers(Long groupId, final String roomJid, final List<ContactItem> contacts, final ErrorReporter reporter) {
        // A null or empty list ends here with reportError(null, null), so no request is sent and
        // the room is untouched.
        if (contacts == null || contacts.isEmpty()) {
            reporter.reportError(null, null);
            return;
        }
        final JsonArray members = new JsonArray();
        for (ContactItem contact : contacts)
            members.add(member(groupId, contact.getUserId()));
        // add is true, so the entries go to addChannelMembers, and the room invite runs only after
        // the server accepts them.
        send(true, groupId, members, ErrorFactory.addGroupMemberError(), reporter, () -> client.inviteMembers(roomJid, contacts));
    }

    public void removeMembers(Long groupId, final String roomJid, final List<ChannelMember> removed, final ErrorReporter reporter) {
        if (removed == null || removed.isEmpty()) {
            reporter.reportError(null, null);
            return;
        }
        final JsonArray members = new JsonArray();
        for (ChannelMember m : removed)
            members.add(member(groupId, m.getUserId()));
        // Takes the same path as addMembers with add false, so users leave the XMPP room only once
        // the server has removed them.
        send(false, groupId, members, ErrorFactory.removeGroupMemberError(), reporter, () -> client.removeMembers(roomJid, removed));
    }

    /** One member entry of the channel's members request; added or removed members are never owner or admin. */
    private static JsonObject member(Long groupId, Long userId) {
        final JsonObject o = new JsonObject();
        // channelId is sent as a string, so 42 becomes "42", while userId stays numeric.
        o.addProperty("channelId", String.valueOf(groupId));
        o.addProperty("userId", userId);
        o.addProperty("isAdmin", false);
        o.addProperty("isOwner", false);
        return o;
    }

    /** Sends the members to the channel; the XMPP room follows only once the server has taken them. */
    private void send(boolean add, Long groupId, JsonArray members, final ErrorInfo failure, final ErrorReporter reporter, final Runnable onRoom) {
        final JsonObject params = new JsonObject();
        params.add("members", members);
        final TypeToken<List<ChannelMember>> type = new TypeToken<List<ChannelMember>>() {
        };
        final NetworkResponseCallback handler = new NetworkResponseCallback() {
            @Override
            public <T> void onSuccess(T response) {
                // The room change runs before the report, so the caller hears of success only
                // after the invite or removal call has been made. The server's response is passed
                // on as the result.
                onRoom.run();
                reporter.reportError(response, null);
            }

            @Override
            public void onError(String errorMessage) {
                // On this path the room is never touched, and failure is the add or remove
                // ErrorInfo picked by the caller.
                reporter.reportError(null, failure);
            }
        };
        if (add)
            remote.addChannelMembers(groupId, params, type, handler);
        else
            remote.removeChannelMembers(groupId, params, type, handler);
    }
}
