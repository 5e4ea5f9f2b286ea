/*
 * Builds the identifiers and JSON bodies for creating or editing a group: a room name from the
 * owner id and the current time, the room JID on the conference subdomain, and a channel payload
 * listing the members. createGroup uses one creator to make the name and JID, then passes both
 * back into generateGroupJson.
 */
package com.pelvivio.chat.models.group.jumpforward;

import com.pelvivio.chat.models.contacts.ContactItem;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.jivesoftware.smack.util.MD5;

public class JFGroupInfoCreator {

    /**
     * Group json keys
     */
    private static final String GROUP_NAME = "name";

    private static final String GROUP_JID = "roomJid";

    private static final String GROUP_NATURAL_NAME = "naturalName";

    private static final String GROUP_DESCRIPTION = "description";

    private static final String GROUP_MEMBERS = "members";

    /**
     * member json keys
     */
    private static final String USER_ID = "userId";

    private static final String IS_OWNER = "isOwner";

    private static final String IS_ADMIN = "isAdmin";

    /**
     * private keys
     */
    private static final String dateFormat = "yyyy-MM-dd HH:mm:ss";

    private static final String conference = "@conference.";

    private Long userId;

    private String userName;

    private String xmppDomain;

    public JFGroupInfoCreator(Long userId, String userName, String xmppDomain) {

        this.userId = userId;

        this.userName = userName;

        this.xmppDomain = xmppDomain;
    }

    /**
     * Formats the current time to the second, hashes it with MD5, keeps the first 8 hex characters
     * and prefixes the owner id, so userId 42 gives "42_" plus 8 hex digits; two calls in the same
     * second for the same id give the same name.
     */
    public String generateGroupNameStr() {

        String dateStr = new SimpleDateFormat(dateFormat).format(new Date());

        String groupNameStr = userId + "_" + MD5.hex(dateStr).substring(0, 8);

        return groupNameStr;
    }

    public String generateGroupJidStr(String name) {

        String groupJidStr = name + conference + xmppDomain;

        return groupJidStr;
    }

    public JsonObject generateGroupJson(String name, String roomJid, String naturalName, String description, List<ContactItem> members) {

        JsonObject groupJson = new JsonObject();
        groupJson.addProperty(GROUP_NAME, name);
        groupJson.addProperty(GROUP_JID, roomJid);
        groupJson.addProperty(GROUP_NATURAL_NAME, naturalName);
        groupJson.addProperty(GROUP_DESCRIPTION, description);

        JsonArray memberJsonArray = generateGroupMembersJson(members);
        groupJson.add(GROUP_MEMBERS, memberJsonArray);

        return groupJson;
    }

    /**
     * Each invited contact is added as a plain member. The creator from the constructor is
     * appended last with isOwner true, so an empty members list still yields a one-entry array.
     */
    private JsonArray generateGroupMembersJson(List<ContactItem> members) {

        JsonArray memberJsonArray = new JsonArray();

        for (ContactItem item : members) {

            JsonObject memberObject = new JsonObject();
            memberObject.addProperty(USER_ID, item.getUserId());
            memberObject.addProperty(IS_OWNER, false);
            memberObject.addProperty(IS_ADMIN, false);

            memberJsonArray.add(memberObject);
        }

        JsonObject memberObject = new JsonObject();
        memberObject.addProperty(USER_ID, userId);
        memberObject.addProperty(IS_OWNER, true);
        memberObject.addProperty(IS_ADMIN, false);

        memberJsonArray.add(memberObject);

        return memberJsonArray;
    }

    /**
     * Maps a settings label to one field: "Group name" sets naturalName, "Group purpose" sets
     * description, and any other key yields an empty object. key must not be null.
     */
    public JsonObject generateGroupInfoJson(String key, String value) {

        JsonObject groupInfoJson = new JsonObject();

        if (key.equals("Group name")) {

            groupInfoJson.addProperty(GROUP_NATURAL_NAME, value);
        } else if (key.equals("Group purpose")) {

            groupInfoJson.addProperty(GROUP_DESCRIPTION, value);
        }
        return groupInfoJson;
    }
}
