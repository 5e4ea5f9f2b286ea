/*
 * Stand-in for the app's back-end: the Settings endpoints of standin.server.StandInServer (the
 * prospect info fields a coach picks for the profile tabs, per sport, or takes from the MyJF layout,
 * and the user's default prospect database, school or club, kept as the QueryHSInfo setting).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.server.StandInServer.Call;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class SettingsEndpoints {

    private SettingsEndpoints() {
    }

    /**
     * Seed (key "CustomInfoSettings"): "Fields", the info fields a coach may show ({ID, D, TID,
     * FKID}), "Selected", the fields shown until a user submits a choice ({ID, PC, SO, FKID}), and
     * "MyJFLayout", the fields (FKIDs) of the MyJF layout in its order.
     */
    static void register(StandInServer server, JsonObject seed) {
        ServerData data = server.data;
        JsonObject settings = seed.has("CustomInfoSettings") ? seed.getAsJsonObject("CustomInfoSettings") : new JsonObject();
        JsonArray fields = settings.has("Fields") ? settings.getAsJsonArray("Fields") : new JsonArray();
        JsonArray defaults = settings.has("Selected") ? settings.getAsJsonArray("Selected") : new JsonArray();
        JsonArray myJfLayout = settings.has("MyJFLayout") ? settings.getAsJsonArray("MyJFLayout") : new JsonArray();
        // The selection each user submitted, by "userId/sportId".
        Map<String, JsonArray> selected = new ConcurrentHashMap<>();

        // Body: SessionHashKey, SportId. Answers the fields and the user's selection for the sport.
        server.session("Settings/GetCustomInfoSettings", call -> {
            int sportId = sport(call);
            if (!call.user.sports.contains(sportId)) {
                return ServerData.envelope(false, "This sport is not one of yours.");
            }
            return ServerData.envelope(customInfo(fields, selected.getOrDefault(key(call.user, sportId), defaults), sportId));
        });

        // Body: SessionHashKey, SportId, CustomInfoTabSelectedFields. Keeps the selection (each a
        // known field, once) and answers the settings as the next read gives them.
        server.session("Settings/SubmitCustomInfoSettings", call -> {
            int sportId = sport(call);
            if (!call.user.sports.contains(sportId)) {
                return ServerData.envelope(false, "This sport is not one of yours.");
            }
            if (call.user.userType != 8) {
                return ServerData.envelope(false, "Only coaches customise the prospect info.");
            }
            JsonElement list = call.body.get("CustomInfoTabSelectedFields");
            if (list == null || !list.isJsonArray()) {
                return ServerData.envelope(false, "No fields were sent.");
            }
            Set<Integer> known = new HashSet<>();
            for (JsonElement f : fields) known.add(f.getAsJsonObject().get("FKID").getAsInt());
            Set<Integer> seen = new HashSet<>();
            JsonArray kept = new JsonArray();
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject f = e.getAsJsonObject();
                int fkid = f.has("FKID") ? f.get("FKID").getAsInt() : -1;
                if (!known.contains(fkid)) {
                    return ServerData.envelope(false, "Unknown field " + fkid + ".");
                }
                if (seen.add(fkid)) kept.add(f.deepCopy());
            }
            selected.put(key(call.user, sportId), kept);
            return ServerData.envelope(customInfo(fields, kept, sportId));
        });

        // Body: SessionHashKey, SportId. The user's info fields for the sport become the MyJF
        // layout's (seed "MyJFLayout": FKIDs in the layout's order), as the next read gives them.
        server.session("Prospect/ApplyMyJFTab", call -> {
            int sportId = sport(call);
            if (!call.user.sports.contains(sportId)) {
                return ServerData.envelope(false, "This sport is not one of yours.");
            }
            if (call.user.userType != 8) {
                return ServerData.envelope(false, "Only coaches apply the MyJF layout.");
            }
            JsonArray kept = new JsonArray();
            for (JsonElement id : myJfLayout) {
                for (JsonElement e : fields) {
                    JsonObject f = e.getAsJsonObject();
                    if (f.get("FKID").getAsInt() == id.getAsInt()) {
                        JsonObject pick = new JsonObject();
                        pick.add("ID", f.get("ID"));
                        pick.add("PC", f.get("TID"));
                        pick.addProperty("SO", kept.size() + 1);
                        pick.add("FKID", f.get("FKID"));
                        kept.add(pick);
                    }
                }
            }
            selected.put(key(call.user, sportId), kept);
            return ServerData.envelope(true, "");
        });

        // Body: SessionHashKey, SportId, QueryHSInfo ("True" school, "False" club, none for the
        // sport's default). Keeps the user's choice.
        server.session("Settings/SetUserSettingDisplayHSMobile", call -> {
            String value = call.string("QueryHSInfo");
            if (value == null || value.trim().isEmpty()) {
                data.queryHSInfo.remove(call.user.userId);
            } else if (value.equalsIgnoreCase("True") || value.equalsIgnoreCase("False")) {
                data.queryHSInfo.put(call.user.userId, value);
            } else {
                return ServerData.envelope(false, "QueryHSInfo is True, False or empty.");
            }
            return ServerData.envelope(true, "");
        });
    }

    private static int sport(Call call) {
        int sportId = call.integer("SportId", -1);
        return sportId != -1 ? sportId : call.integer("SportID", -1);
    }

    private static String key(ServerData.User user, int sportId) {
        return user.userId + "/" + sportId;
    }

    private static JsonObject customInfo(JsonArray fields, JsonArray selected, int sportId) {
        JsonObject d = new JsonObject();
        d.add("CustomInfoTabFields", fields.deepCopy());
        d.add("CustomInfoTabSelectedFields", selected.deepCopy());
        d.addProperty("SportID", sportId);
        return d;
    }
}
