package app.chat.crypto;

import com.pelvivio.chat.models.contacts.ContactItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.jivesoftware.smack.util.MD5;

import com.google.gson.JsonObject;
import com.google.gson.JsonArray;

/**
 * Helper for building room objects and their JSON parameters to fit the
 * web API's format.
 */
public class GroupRoomBuilder {
    private Long ownerId;
    private String subject;
    private String domain;

    /**
     * Second resolution: calls in the same second by the same owner produce the same room id.
     */
    private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String CONFERENCE_SUFFIX = "@conference.";

    private static final String NAME_KEY = "name";
    private static final String ROOM_JID_KEY = "roomJid";
    private static final String NATURAL_NAME_KEY = "naturalName";
    private static final String MEMBERS_KEY = "members";
    private static final String DESCRIPTION_KEY = "description";
    private static final String USER_ID_KEY = "userId";
    private static final String IS_OWNER_KEY = "isOwner";
    private static final String IS_ADMIN_KEY = "isAdmin";

    public GroupRoomBuilder(Long ownerId, String subject, String domain) {
        this.ownerId = ownerId;
        this.subject = subject;
        this.domain = domain;
    }

    /** Builds the JSON array of members for the given contacts plus the owner. */
    private JsonArray buildMemberList(List<ContactItem> contacts) {
        // One entry per contact, never owner or admin; an empty contact list yields only the owner
        // entry.
        final JsonArray list = new JsonArray();

        for (ContactItem contact : contacts) {
            JsonObject obj = new JsonObject();
            obj.addProperty(USER_ID_KEY, contact.getUserId());
            obj.addProperty(IS_OWNER_KEY, false);
            obj.addProperty(IS_ADMIN_KEY, false);

            list.add(obj);
        }

        // Insert the owner as the last element of the list.
        JsonObject ownerObj = new JsonObject();
        // The owner is always isOwner true and isAdmin false, and is added even if also among the
        // contacts.
        ownerObj.addProperty(USER_ID_KEY, ownerId);
        ownerObj.addProperty(IS_OWNER_KEY, true);
        ownerObj.addProperty(IS_ADMIN_KEY, false);
        list.add(ownerObj);

        return list;
    }

    /** Builds the payload for updating the given room field. */
    public JsonObject buildUpdateParams(String field, String value) {
        JsonObject params = new JsonObject();
        // Only these two exact labels map to a key; any other label returns empty params, and a
        // null field throws.
        if (field.equals("Group name")) {
            params.addProperty(NATURAL_NAME_KEY, value);
        } else if (field.equals("Group purpose")) {
            params.addProperty(DESCRIPTION_KEY, value);
        }
        return params;
    }

    /** Builds the room jid from a room id. */
    public String buildRoomJid(String roomId) {
        return roomId + CONFERENCE_SUFFIX + domain;
    }

    /** Builds the room object params to fit web API's format. */
    public JsonObject buildCreateParams(String name, String roomId, String naturalName, String description,
                                 List<ContactItem> contacts) {
        JsonObject params = new JsonObject();
        params.addProperty(NAME_KEY, name);
        params.addProperty(ROOM_JID_KEY, roomId);
        params.addProperty(NATURAL_NAME_KEY, naturalName);
        params.addProperty(DESCRIPTION_KEY, description);
        params.add(MEMBERS_KEY, buildMemberList(contacts));

        return params;
    }

    /** Creates a unique string used to identify a chatroom jid. */
    public String generateRoomId() {
        // A new formatter per call, since SimpleDateFormat is not thread-safe; it uses the default
        // time zone.
        final SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_PATTERN);
        final String dateString = dateFormat.format(new Date());
        // Owner id, underscore, first 8 hex chars of the MD5 of the timestamp: owner 42 gives
        // "42_" plus 8 hex digits.
        return ownerId + "_" + MD5.hex(dateString).substring(0, 8);
    }
}
