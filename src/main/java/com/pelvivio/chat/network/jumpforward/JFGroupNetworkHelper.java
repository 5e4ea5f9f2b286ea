/*
 * Builds channel, member and room REST paths and sends them through the inherited JSON request
 * methods. Most calls take the caller's TypeToken for parsing, while deleteChannel and quitChannel
 * fix it to String. Adding and removing members share one path and differ only by POST versus
 * DELETE.
 */
package com.pelvivio.chat.network.jumpforward;

import android.content.Context;

import com.pelvivio.chat.network.NetworkResponseCallback;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

public class JFGroupNetworkHelper extends JFNetworkBaseHelper {

    private static final String API_USERS = "api/users/";
    private static final String API_CHANNELS = "api/channels";
    private static final String CHANNELS = "/channels/";
    private static final String API_ROOMS = "api/rooms/";
    private static final String MEMBERS = "/members";
    private static final String QUIT = "/quit";
    private static final String PARTIAL_UPDATE = "/partial-update";
    private static final String SLASH = "/";

    public JFGroupNetworkHelper(Context context) {
        super(context);
    }


    public void fetchChannels(Long userId, TypeToken typeToken, NetworkResponseCallback callback) {
        // Example: userId 5 gives api/users/5/channels/, ending in a slash.
        String path = API_USERS + userId + CHANNELS;
        httpGet(path, null, typeToken, callback);
    }

    public void fetchChannel(Long channelId, TypeToken typeToken, NetworkResponseCallback callback) {
        String path = API_CHANNELS + SLASH + channelId;
        httpGet(path, null, typeToken, callback);
    }

    public void fetchRoom(String roomName, TypeToken typeToken, NetworkResponseCallback callback) {
        // Example: room name lobby gives api/rooms/lobby; the name is appended unchanged.
        String path = API_ROOMS + roomName;
        httpGet(path, null, typeToken, callback);
    }

    public void createChannel(JsonObject data, TypeToken typeToken, NetworkResponseCallback callback) {
        String path = API_CHANNELS;
        httpPost(path, data, typeToken, callback);
    }

    public void deleteChannel(Long channelId, NetworkResponseCallback callback) {
        String path = API_CHANNELS + SLASH + channelId;
        TypeToken typeToken = new TypeToken<String>(){};
        // A null body makes the base helper send the DELETE without any body.
        JsonObject data = null;
        httpDelete(path, data, typeToken, callback);
    }

    public void updateChannel(Long channelId, JsonObject data, TypeToken typeToken, NetworkResponseCallback callback) {
        // Example: channelId 12 gives api/channels/12/partial-update, sent as PUT with the given
        // fields.
        String path = API_CHANNELS + SLASH + channelId + PARTIAL_UPDATE;
        httpPut(path, data, typeToken, callback);
    }

    public void quitChannel(Long channelId, Long userId, NetworkResponseCallback callback) {
        // Example: channel 12 and user 5 give api/channels/12/members/5/quit; the empty object is
        // sent as a {} body.
        String path = API_CHANNELS + SLASH + channelId + MEMBERS + SLASH + userId + QUIT;
        JsonObject data = new JsonObject();
        TypeToken typeToken = new TypeToken<String>(){};
        httpPost(path, data, typeToken, callback);
    }

    public void addMembers(Long channelId, JsonObject data, TypeToken typeToken, NetworkResponseCallback callback) {
        String path = API_CHANNELS + SLASH + channelId + MEMBERS;
        httpPost(path, data, typeToken, callback);
    }

    public void deleteMembers(Long channelId, JsonObject data, TypeToken typeToken, NetworkResponseCallback callback) {
        String path = API_CHANNELS + SLASH + channelId + MEMBERS;
        // Same path as addMembers; a non-null data object is sent as the DELETE body.
        httpDelete(path, data, typeToken, callback);
    }
}
