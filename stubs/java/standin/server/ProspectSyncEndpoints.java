/*
 * Stand-in for the app's back-end: the caller-ID phone-book sync of standin.server.StandInServer
 * (every prospect of a sport with its contact fields, and every phone number of the sport's
 * prospects with its phone type), read by the coach's background refresh.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class ProspectSyncEndpoints {

    /** Phone types by id (the app's phone_type_home and phone_type_mobile). */
    private static final String[][] PHONE_TYPES = {{"1", "Home", "HPH"}, {"2", "Mobile", "MPH"}};

    /** The prospect fields that Prospects/GetAllProspects hands on. */
    private static final String[] FIELDS = {"RID", "FN", "LN", "HS", "HSN", "HSC", "HSS", "PY", "MPH", "HPH", "PEM", "CF"};

    private ProspectSyncEndpoints() {
    }

    static void register(StandInServer server) {
        ServerData data = server.data;

        // Body: SessionHashKey, SportID, CustomField, QueryHSInfo. All of the sport's listed prospects.
        server.session("Prospects/GetAllProspects", call -> {
            int sportId = call.integer("SportID", 0);
            if (!call.user.sports.contains(sportId)) {
                return ServerData.envelope(false, "You do not have access to this sport.");
            }
            JsonArray rows = new JsonArray();
            for (JsonObject p : data.prospects) {
                if (!listed(p, sportId)) continue;
                JsonObject row = new JsonObject();
                for (String field : FIELDS) {
                    if (p.has(field)) row.add(field, p.get(field));
                }
                rows.add(row);
            }
            JsonObject d = new JsonObject();
            d.add("Prospects", rows);
            return ServerData.envelope(d);
        });

        // Body: SessionHashKey, SportID. Each non-empty phone of the sport's listed prospects: ID is
        // the prospect, Value the number, Description the phone type id.
        server.session("Prospects/GetAllPhones", call -> {
            int sportId = call.integer("SportID", 0);
            if (!call.user.sports.contains(sportId)) {
                return ServerData.envelope(false, "You do not have access to this sport.");
            }
            JsonArray types = new JsonArray();
            for (String[] type : PHONE_TYPES) {
                JsonObject t = new JsonObject();
                t.addProperty("Key", Integer.parseInt(type[0]));
                t.addProperty("Value", type[1]);
                types.add(t);
            }
            JsonArray phones = new JsonArray();
            for (JsonObject p : data.prospects) {
                if (!listed(p, sportId)) continue;
                for (String[] type : PHONE_TYPES) {
                    String number = p.has(type[2]) ? p.get(type[2]).getAsString().trim() : "";
                    if (number.isEmpty()) continue;
                    JsonObject phone = new JsonObject();
                    phone.addProperty("ID", p.get("RID").getAsInt());
                    phone.addProperty("Value", number);
                    phone.addProperty("Description", type[0]);
                    phones.add(phone);
                }
            }
            JsonObject d = new JsonObject();
            d.add("PhoneTypes", types);
            d.add("Phones", phones);
            return ServerData.envelope(d);
        });
    }

    private static boolean listed(JsonObject p, int sportId) {
        return p.get("SportId").getAsInt() == sportId && !(p.has("Archived") && p.get("Archived").getAsBoolean());
    }
}
