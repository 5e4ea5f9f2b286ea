/*
 * Stand-in for the app's chat REST API (the messaging service's api/... routes that
 * com.pelvivio.chat.network.jumpforward's helpers call). Not the real service: the chat users are
 * the stand-in's users, and contacts and channels are kept in memory, seeded from the
 * "ChatContacts" and "ChatChannels" lists of stubs/server-data.json. Every route needs the caller's
 * session key in the JF-Messaging-Authorize header. api/xmpp/settings names the XMPP server that
 * XmppServer runs (Debian's prosody, an account per user with their chat token as password); where
 * prosody is not installed it answers 503 with a plain-text page, as a gateway does for a service
 * that is down (the app's request then fails, and it signs in to chat locally if it can).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import standin.server.StandInServer.HttpError;
import standin.server.StandInServer.RestCall;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A single instance, built in register, keeps contact rows and channels in memory as deep copies
 * of the seed's lists, and every route is bound with the JF-Messaging-Authorize header. Before
 * touching state, handlers check the caller through self, answerer or memberChannel. Contact rows
 * move from PENDING to APPROVED or REJECTED, and a REJECTED row is replaced when a new request is
 * made between the same two users. Methods that read or change contacts or channels are
 * synchronized on the instance, and new channel ids come from an atomic counter that starts at
 * 1000, so the first id given is 1001. xmppSettings passes every user's id and hash-derived token
 * to XmppServer.get and answers 503 when that returns null.
 */
final class ChatEndpoints {

    static final String HEADER = "JF-Messaging-Authorize";
    static final String DOMAIN = "chat.college.example";

    private static final int PENDING = 1;
    private static final int APPROVED = 2;
    private static final int REJECTED = 3;

    private final ServerData data;
    /** Contact requests: requester userId, friendId, statusId (ContactStatusId's ordinals). */
    private final List<JsonObject> contacts = new ArrayList<>();
    private final Map<Long, JsonObject> channels = new ConcurrentHashMap<>();
    private final AtomicLong nextChannelId = new AtomicLong(1000);

    private ChatEndpoints(ServerData data, JsonObject seed) {
        this.data = data;
        if (seed.has("ChatContacts")) {
            seed.getAsJsonArray("ChatContacts").forEach(e -> contacts.add(e.getAsJsonObject().deepCopy()));
        }
        if (seed.has("ChatChannels")) {
            for (JsonElement e : seed.getAsJsonArray("ChatChannels")) {
                JsonObject channel = e.getAsJsonObject().deepCopy();
                channels.put(channel.get("channelId").getAsLong(), channel);
            }
        }
    }

    static void register(StandInServer server, JsonObject seed) {
        ChatEndpoints chat = new ChatEndpoints(server.data, seed);
        XmppServer.prepareTrust(DOMAIN);
        server.rest("GET", "api/xmpp/settings", HEADER, call -> chat.xmppSettings(call));
        server.rest("GET", "api/users/{userId}", HEADER, call -> chat.user(call.id("userId"), call));
        server.rest("GET", "api/users/{userId}/contacts", HEADER, call -> chat.contactsOf(chat.self(call), APPROVED, false));
        server.rest("GET", "api/users/{userId}/pending-requests", HEADER, call -> chat.contactsOf(chat.self(call), PENDING, true));
        server.rest("GET", "api/users/{userId}/candidate-contacts", HEADER, call -> chat.candidates(chat.self(call), call.query.get("search")));
        server.rest("GET", "api/users/{userId}/contacts/{contactId}/profile", HEADER, call -> chat.summary(chat.known(call.id("contactId"))));
        server.rest("POST", "api/users/{userId}/contacts/{contactId}", HEADER, call -> chat.request(chat.self(call), chat.known(call.id("contactId"))));
        // An answer is keyed by the requester, then the caller who answers (the app's
        // JFRosterManager sends api/users/{requester}/contacts/{me}/approve).
        server.rest("PUT", "api/users/{userId}/contacts/{contactId}/approve", HEADER, call -> chat.answer(call.id("userId"), chat.answerer(call), APPROVED));
        server.rest("PUT", "api/users/{userId}/contacts/{contactId}/deny", HEADER, call -> chat.answer(call.id("userId"), chat.answerer(call), REJECTED));
        server.rest("DELETE", "api/users/{userId}/contacts/{contactId}", HEADER, call -> chat.unfriend(chat.self(call), call.id("contactId")));
        server.rest("GET", "api/users/{userId}/channels", HEADER, call -> chat.channelsOf(chat.self(call)));
        server.rest("GET", "api/channels/{channelId}", HEADER, call -> chat.channel(call.id("channelId"), call));
        server.rest("POST", "api/channels", HEADER, call -> chat.create(call));
        server.rest("PUT", "api/channels/{channelId}/partial-update", HEADER, call -> chat.update(call));
        server.rest("DELETE", "api/channels/{channelId}", HEADER, call -> chat.delete(call));
        server.rest("POST", "api/channels/{channelId}/members", HEADER, call -> chat.addMembers(call));
        server.rest("DELETE", "api/channels/{channelId}/members", HEADER, call -> chat.removeMembers(call));
        server.rest("POST", "api/channels/{channelId}/members/{userId}/quit", HEADER, call -> chat.quit(call));
    }

    // ---- users ----

    /** The caller, who may only act as themself. */
    private long self(RestCall call) {
        long id = call.id("userId");
        if (id != call.user.userId) throw new HttpError(403, "Not your account");
        return id;
    }

    /** The caller, who may only answer requests made to themself. */
    private long answerer(RestCall call) {
        long id = call.id("contactId");
        if (id != call.user.userId) throw new HttpError(403, "Not your request to answer");
        return id;
    }

    private ServerData.User known(long userId) {
        ServerData.User user = data.usersById.get((int) userId);
        if (user == null) throw new HttpError(404, "No user " + userId);
        return user;
    }

    static String jabberId(long userId) {
        return userId + "@" + DOMAIN;
    }

    private static String userType(int type) {
        switch (type) {
            case 8: return "Coach";
            case 16: return "Student-Athlete";
            default: return "Compliance";
        }
    }

    private JsonObject summary(ServerData.User user) {
        JsonObject o = new JsonObject();
        int space = user.name.indexOf(' ');
        o.addProperty("userId", user.userId);
        o.addProperty("firstName", space < 0 ? user.name : user.name.substring(0, space));
        o.addProperty("lastName", space < 0 ? "" : user.name.substring(space + 1));
        o.addProperty("email", user.email);
        o.addProperty("jabberId", jabberId(user.userId));
        o.addProperty("headshotUrl", "https://media.example/headshots/users/" + user.userId + ".jpg");
        o.addProperty("userType", userType(user.userType));
        o.addProperty("userTypeId", user.userType);
        Integer sport = user.sports.isEmpty() ? null : user.sports.get(0);
        JsonObject sportRow = sport == null ? null : data.sports.get(sport);
        if (sportRow != null && sportRow.has("SportName")) o.addProperty("sportName", sportRow.get("SportName").getAsString());
        return o;
    }

    /** A user's chat account; their own carries the token that signs them in to chat. */
    private JsonElement user(long userId, RestCall call) {
        JsonObject o = summary(known(userId));
        if (userId == call.user.userId) {
            o.addProperty("token", token(call.user));
        }
        return o;
    }

    private static String token(ServerData.User user) {
        return Integer.toHexString((user.loginId + "@" + DOMAIN).hashCode());
    }

    /** Where the XMPP server is: prosody, started on first call with every user's account. */
    private JsonElement xmppSettings(RestCall call) {
        List<String[]> accounts = new ArrayList<>();
        for (ServerData.User user : data.usersById.values()) {
            accounts.add(new String[] {String.valueOf(user.userId), token(user)});
        }
        XmppServer xmpp = XmppServer.get(DOMAIN, accounts);
        if (xmpp == null) throw new HttpError(503, "No XMPP server is available", true);
        JsonObject o = new JsonObject();
        o.addProperty("xmppDomain", xmpp.domain);
        o.addProperty("serverHostName", xmpp.host);
        o.addProperty("xmppPort", xmpp.port);
        return o;
    }

    // ---- contacts ----

    private JsonObject requestRow(JsonObject request, long other) {
        JsonObject o = request.deepCopy();
        o.addProperty("id", request.get("userId").getAsLong() + "-" + request.get("friendId").getAsLong());
        o.add("contactInfo", summary(known(other)));
        o.add("user", summary(known(request.get("userId").getAsLong())));
        return o;
    }

    private JsonObject between(long a, long b) {
        for (JsonObject c : contacts) {
            long u = c.get("userId").getAsLong(), f = c.get("friendId").getAsLong();
            if ((u == a && f == b) || (u == b && f == a)) return c;
        }
        return null;
    }

    /** Approved contacts of the user, or the pending requests made to them. */
    private synchronized JsonElement contactsOf(long userId, int status, boolean incomingOnly) {
        JsonArray list = new JsonArray();
        for (JsonObject c : contacts) {
            if (c.get("statusId").getAsInt() != status) continue;
            long u = c.get("userId").getAsLong(), f = c.get("friendId").getAsLong();
            if (f == userId) list.add(requestRow(c, u));
            else if (u == userId && !incomingOnly) list.add(requestRow(c, f));
        }
        return list;
    }

    /** Users other than the caller whose name or email holds the search text, with their contact status. */
    private synchronized JsonElement candidates(long userId, String search) {
        String text = search == null ? "" : search.trim().toLowerCase(Locale.ROOT);
        if (text.isEmpty()) throw new HttpError(400, "Search text is empty");
        JsonArray list = new JsonArray();
        for (ServerData.User user : data.usersById.values()) {
            if (user.userId == userId) continue;
            if (!user.name.toLowerCase(Locale.ROOT).contains(text) && !user.email.toLowerCase(Locale.ROOT).contains(text)) continue;
            JsonObject existing = between(userId, user.userId);
            JsonObject row = new JsonObject();
            row.addProperty("userId", userId);
            row.addProperty("friendId", user.userId);
            row.addProperty("statusId", existing == null ? 0 : existing.get("statusId").getAsInt());
            row.add("contactInfo", summary(user));
            list.add(row);
        }
        return list;
    }

    private synchronized JsonElement request(long userId, ServerData.User friend) {
        if (friend.userId == userId) throw new HttpError(400, "You cannot add yourself");
        JsonObject existing = between(userId, friend.userId);
        if (existing != null && existing.get("statusId").getAsInt() != REJECTED) {
            throw new HttpError(409, "A request is already there");
        }
        if (existing != null) contacts.remove(existing);
        JsonObject c = new JsonObject();
        c.addProperty("userId", userId);
        c.addProperty("friendId", friend.userId);
        c.addProperty("statusId", PENDING);
        contacts.add(c);
        return new JsonPrimitive("Request sent");
    }

    private synchronized JsonElement answer(long requesterId, long approverId, int status) {
        for (JsonObject c : contacts) {
            if (c.get("userId").getAsLong() == requesterId && c.get("friendId").getAsLong() == approverId
                    && c.get("statusId").getAsInt() == PENDING) {
                c.addProperty("statusId", status);
                return new JsonPrimitive(status == APPROVED ? "Approved" : "Denied");
            }
        }
        throw new HttpError(404, "No pending request from " + requesterId);
    }

    private synchronized JsonElement unfriend(long userId, long contactId) {
        JsonObject existing = between(userId, contactId);
        if (existing == null) throw new HttpError(404, "No contact " + contactId);
        contacts.remove(existing);
        return new JsonPrimitive("Deleted");
    }

    // ---- channels ----

    private static boolean isMember(JsonObject channel, long userId) {
        for (JsonElement m : channel.getAsJsonArray("members")) {
            if (m.getAsJsonObject().get("userId").getAsLong() == userId) return true;
        }
        return false;
    }

    private static boolean isOwner(JsonObject channel, long userId) {
        for (JsonElement m : channel.getAsJsonArray("members")) {
            JsonObject o = m.getAsJsonObject();
            if (o.get("userId").getAsLong() == userId) return o.has("isOwner") && o.get("isOwner").getAsBoolean();
        }
        return false;
    }

    /** The channel as the app reads it: each member with their user's summary. */
    private JsonObject view(JsonObject channel) {
        JsonObject o = channel.deepCopy();
        JsonArray members = new JsonArray();
        for (JsonElement m : channel.getAsJsonArray("members")) {
            JsonObject member = m.getAsJsonObject().deepCopy();
            member.addProperty("channelId", channel.get("channelId").getAsLong());
            ServerData.User user = data.usersById.get(member.get("userId").getAsInt());
            if (user != null) member.add("user", summary(user));
            members.add(member);
        }
        o.add("members", members);
        return o;
    }

    private synchronized JsonElement channelsOf(long userId) {
        JsonArray list = new JsonArray();
        channels.values().stream()
                .filter(c -> isMember(c, userId))
                .sorted((a, b) -> Long.compare(a.get("channelId").getAsLong(), b.get("channelId").getAsLong()))
                .forEach(c -> list.add(view(c)));
        return list;
    }

    private JsonObject memberChannel(RestCall call) {
        JsonObject channel = channels.get(call.id("channelId"));
        if (channel == null) throw new HttpError(404, "No channel " + call.params.get("channelId"));
        if (!isMember(channel, call.user.userId)) throw new HttpError(403, "Not a member of this channel");
        return channel;
    }

    private synchronized JsonElement channel(long channelId, RestCall call) {
        return view(memberChannel(call));
    }

    private static JsonObject object(RestCall call) {
        if (!call.body.isJsonObject()) throw new HttpError(400, "The body must be a JSON object");
        return call.body.getAsJsonObject();
    }

    /** A new channel from name, roomJid, naturalName, description and members; the caller owns it. */
    private synchronized JsonElement create(RestCall call) {
        JsonObject body = object(call);
        String name = body.has("name") && !body.get("name").isJsonNull() ? body.get("name").getAsString().trim() : "";
        if (name.isEmpty()) throw new HttpError(400, "A channel needs a name");
        JsonObject channel = new JsonObject();
        long id = nextChannelId.incrementAndGet();
        channel.addProperty("channelId", id);
        channel.addProperty("name", name);
        for (String key : new String[] {"roomJid", "naturalName", "description"}) {
            if (body.has(key)) channel.add(key, body.get(key));
        }
        if (!channel.has("roomJid")) channel.addProperty("roomJid", "channel" + id + "@conference." + DOMAIN);
        double now = System.currentTimeMillis();
        channel.addProperty("createdDate", now);
        channel.addProperty("modifiedDate", now);
        channel.addProperty("status", 1);
        JsonArray members = new JsonArray();
        JsonObject owner = new JsonObject();
        owner.addProperty("userId", call.user.userId);
        owner.addProperty("isOwner", true);
        owner.addProperty("isAdmin", false);
        members.add(owner);
        if (body.has("members") && body.get("members").isJsonArray()) {
            for (JsonElement m : body.getAsJsonArray("members")) {
                long userId = m.getAsJsonObject().get("userId").getAsLong();
                known(userId);
                if (userId == call.user.userId) continue;
                JsonObject member = new JsonObject();
                member.addProperty("userId", userId);
                member.addProperty("isOwner", false);
                member.addProperty("isAdmin", false);
                members.add(member);
            }
        }
        channel.add("members", members);
        channels.put(id, channel);
        return view(channel);
    }

    /** Sets the given fields (name, naturalName, description, subject, photoUrl) of the channel. */
    private synchronized JsonElement update(RestCall call) {
        JsonObject channel = memberChannel(call);
        JsonObject body = object(call);
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            switch (e.getKey()) {
                case "name": case "naturalName": case "description": case "subject": case "photoUrl":
                    channel.add(e.getKey(), e.getValue());
                    break;
                default:
                    throw new HttpError(400, "Field " + e.getKey() + " cannot be changed");
            }
        }
        channel.addProperty("modifiedDate", (double) System.currentTimeMillis());
        return view(channel);
    }

    private synchronized JsonElement delete(RestCall call) {
        JsonObject channel = memberChannel(call);
        if (!isOwner(channel, call.user.userId)) throw new HttpError(403, "Only the owner may delete the channel");
        channels.remove(channel.get("channelId").getAsLong());
        return new JsonPrimitive("Deleted");
    }

    private static List<Long> memberIds(RestCall call) {
        JsonObject body = object(call);
        List<Long> ids = new ArrayList<>();
        if (body.has("members") && body.get("members").isJsonArray()) {
            for (JsonElement m : body.getAsJsonArray("members")) {
                ids.add(m.isJsonObject() ? m.getAsJsonObject().get("userId").getAsLong() : m.getAsLong());
            }
        }
        if (ids.isEmpty()) throw new HttpError(400, "No members given");
        return ids;
    }

    private synchronized JsonElement addMembers(RestCall call) {
        JsonObject channel = memberChannel(call);
        for (long userId : memberIds(call)) {
            known(userId);
            if (isMember(channel, userId)) continue;
            JsonObject member = new JsonObject();
            member.addProperty("userId", userId);
            member.addProperty("isOwner", false);
            member.addProperty("isAdmin", false);
            channel.getAsJsonArray("members").add(member);
        }
        return view(channel);
    }

    private synchronized JsonElement removeMembers(RestCall call) {
        JsonObject channel = memberChannel(call);
        if (!isOwner(channel, call.user.userId)) throw new HttpError(403, "Only the owner may remove members");
        List<Long> ids = memberIds(call);
        JsonArray kept = new JsonArray();
        for (JsonElement m : channel.getAsJsonArray("members")) {
            if (!ids.contains(m.getAsJsonObject().get("userId").getAsLong())) kept.add(m);
        }
        channel.add("members", kept);
        return view(channel);
    }

    private synchronized JsonElement quit(RestCall call) {
        JsonObject channel = memberChannel(call);
        if (call.id("userId") != call.user.userId) throw new HttpError(403, "Not your account");
        JsonArray kept = new JsonArray();
        for (JsonElement m : channel.getAsJsonArray("members")) {
            if (m.getAsJsonObject().get("userId").getAsLong() != call.user.userId) kept.add(m);
        }
        channel.add("members", kept);
        return new JsonPrimitive("Left");
    }
}
