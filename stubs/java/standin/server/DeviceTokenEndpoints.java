/*
 * Stand-in for the app's push-notification service: the UserDeviceToken endpoints of
 * standin.server.StandInServer, keeping each user's device tokens in memory.
 */
package standin.server;

import com.google.gson.JsonPrimitive;

import standin.server.StandInServer.Call;
import standin.server.StandInServer.HttpError;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class DeviceTokenEndpoints {

    /** The service key that the app sends in x-api-token. */
    static final String API_TOKEN = "API_TOKEN_PLACEHOLDER";

    private DeviceTokenEndpoints() {
    }

    static void register(StandInServer server) {
        ServerData data = server.data;

        server.open("api/UserDeviceToken/RegisterUserDeviceToken", call -> {
            long userId = checked(data, call);
            String token = call.string("token");
            data.deviceTokens.computeIfAbsent(userId, id -> ConcurrentHashMap.newKeySet()).add(token);
            return new JsonPrimitive("Registered");
        });

        server.open("api/UserDeviceToken/UnregisterUserDeviceToken", call -> {
            long userId = checked(data, call);
            Set<String> tokens = data.deviceTokens.get(userId);
            boolean removed = tokens != null && tokens.remove(call.string("token"));
            return new JsonPrimitive(removed ? "Unregistered" : "The token is not registered.");
        });
    }

    /** The call's user id, after the service key, the user and the token have been checked. */
    private static long checked(ServerData data, Call call) {
        if (!API_TOKEN.equals(call.headers.getFirst("x-api-token"))) {
            throw new HttpError(401, "Missing or wrong x-api-token");
        }
        long userId = call.body.has("userId") ? call.body.get("userId").getAsLong() : -1;
        if (!data.usersById.containsKey((int) userId)) {
            throw new HttpError(404, "No user " + userId);
        }
        String token = call.string("token");
        if (token == null || token.isEmpty()) {
            throw new HttpError(400, "No token");
        }
        return userId;
    }
}
