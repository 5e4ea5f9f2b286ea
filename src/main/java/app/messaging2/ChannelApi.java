/*
 * Builds relative channel and room paths and hands them to the ApiClient verbs, which prepend
 * ApiConfig.baseUrl. The usersPath and roomsPath constants end in a slash while channelsPath does
 * not, so each method adds the separator itself.
 */
package app.messaging2;

import android.content.Context;

import com.pelvivio.chat.network.NetworkResponseCallback;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

public class ChannelApi extends ApiClient {
    private static final String usersPath = "api/users/";
    private static final String channelsPath = "api/channels";
    private static final String roomsPath = "api/rooms/";
    private static final String channelsSegment = "/channels/";
    private static final String partialUpdateSuffix = "/partial-update";
    private static final String membersSuffix = "/members";
    private static final String quitSuffix = "/quit";
    private static final String slash = "/";
    public ChannelApi(Context context) {
        super(context);
    }
    public void addChannelMembers(Long channelId, JsonObject requestParams, TypeToken responseTypeToken, NetworkResponseCallback httpEngine) {
        // POSTs to api/channels/{channelId}/members; with channelId 42 the path is
        // "api/channels/42/members".
        post(channelsPath + "/" + channelId + membersSuffix, requestParams, responseTypeToken, httpEngine);
    }
    public void createChannel(JsonObject requestParams, TypeToken responseTypeToken, NetworkResponseCallback httpEngine) {
        post(channelsPath, requestParams, responseTypeToken, httpEngine);
    }
    public void deleteChannel(Long channelId, NetworkResponseCallback httpEngine) {
        // Sends no body and expects a String reply, so the caller receives only success or an
        // error string.
        delete(channelsPath + "/" + channelId, null, new TypeToken<String>() {
        }, httpEngine);
    }
    public void removeChannelMembers(Long channelId, JsonObject requestParams, TypeToken responseTypeToken, NetworkResponseCallback httpEngine) {
        // DELETE that carries requestParams as a JSON body when they are non-null.
        delete(channelsPath + "/" + channelId + membersSuffix, requestParams, responseTypeToken, httpEngine);
    }
    public void getChannel(Long channelId, TypeToken responseTypeToken, NetworkResponseCallback httpEngine) {
        get(channelsPath + "/" + channelId, null, responseTypeToken, httpEngine);
    }
    /**
     * The path ends in a slash: userId 7 gives "api/users/7/channels/".
     */
    public void getUserChannels(Long userId, TypeToken responseTypeToken, NetworkResponseCallback httpEngine) {
        get(usersPath + userId + channelsSegment, null, responseTypeToken, httpEngine);
    }
    /**
     * roomJid is appended as given, with no URL encoding.
     */
    public void getRoom(String roomJid, TypeToken responseTypeToken, NetworkResponseCallback httpEngine) {
        get(roomsPath + roomJid, null, responseTypeToken, httpEngine);
    }
    public void quitChannel(Long channelId, Long userId, NetworkResponseCallback httpEngine) {
        // An empty JsonObject forces the body path even though nothing is sent. User 7 in channel
        // 42 gives "api/channels/42/members/7/quit".
        post(channelsPath + slash + channelId + membersSuffix + slash + userId + quitSuffix, new JsonObject(), new TypeToken<String>() {
        }, httpEngine);
    }
    public void updateChannel(Long channelId, JsonObject requestParams, TypeToken responseTypeToken, NetworkResponseCallback httpEngine) {
        // PUT to the partial-update path, with requestParams as the body.
        put(channelsPath + "/" + channelId + partialUpdateSuffix, requestParams, responseTypeToken, httpEngine);
    }
}
