/*
 * Stand-in for the app's back-end: the prospect-profile ("TortaRex") endpoints of
 * standin.server.StandInServer. The profile of a prospect joins the prospect's list row
 * (ServerData.prospects) with its profile details, seeded under the "tortarex" key of
 * stubs/server-data.json ("Profiles", one object a prospect, by RID).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class TortaRexEndpoints {

    private TortaRexEndpoints() {
    }

    /** A prospect's profile details (guardians, compliance, notes, ...), by RID. */
    static final class Profiles {
        final Map<Long, JsonObject> byId = new LinkedHashMap<>();

        Profiles(JsonObject seed) {
            JsonObject tortarex = seed.has("tortarex") ? seed.getAsJsonObject("tortarex") : new JsonObject();
            if (tortarex.has("Profiles")) {
                for (JsonElement e : tortarex.getAsJsonArray("Profiles")) {
                    JsonObject p = e.getAsJsonObject().deepCopy();
                    byId.put(p.get("RID").getAsLong(), p);
                }
            }
        }

        /** The details of [rid], created empty for a prospect the seed gives none. */
        JsonObject of(long rid) {
            return byId.computeIfAbsent(rid, id -> {
                JsonObject p = new JsonObject();
                p.addProperty("RID", id);
                return p;
            });
        }
    }

    static void register(StandInServer server, JsonObject seed) {
        ServerData data = server.data;
        Profiles profiles = new Profiles(seed);

        // Body: SessionHashKey, SportID, RecruitId, QueryHSInfo. The prospect's core profile: name,
        // headshot, high school, class, compliance warning, phones and e-mails with their types,
        // guardians. Refused for a prospect of a sport that is not the user's.
        server.session("Prospect/GetTortaRexCore", call -> {
            JsonObject p = prospect(data, call);
            if (p == null) return ServerData.envelope(false, "Prospect not found.");
            JsonObject details = profiles.of(p.get("RID").getAsLong());
            JsonObject d = new JsonObject();
            d.addProperty("RID", p.get("RID").getAsLong());
            d.addProperty("JFID", details.has("JFID") ? details.get("JFID").getAsLong() : p.get("RID").getAsLong());
            copy(p, d, "HS", "FN", "LN", "PY", "HSN", "HSC", "HSS");

            JsonObject ci = new JsonObject();
            String warning = details.has("CW") ? details.get("CW").getAsString() : "";
            ci.addProperty("CW", warning);
            ci.addProperty("OS", details.has("OS") && details.get("OS").getAsBoolean());
            ci.addProperty("HasViolation", details.has("HasViolation") && details.get("HasViolation").getAsBoolean());
            ci.addProperty("IsImpermissible", details.has("IsImpermissible") && details.get("IsImpermissible").getAsBoolean());
            d.add("CI", ci);

            JsonArray phoneTypes = new JsonArray();
            phoneTypes.add(type(1, "Home"));
            phoneTypes.add(type(2, "Mobile"));
            JsonArray phones = new JsonArray();
            if (nonBlank(p, "HPH")) phones.add(info(p.get("HPH").getAsString(), 1));
            if (nonBlank(p, "MPH")) phones.add(info(p.get("MPH").getAsString(), 2));
            d.add("Phones", phones);
            d.add("PhoneTypes", phoneTypes);

            JsonArray emailTypes = new JsonArray();
            emailTypes.add(type(1, "Personal"));
            JsonArray emails = new JsonArray();
            if (nonBlank(p, "PEM")) emails.add(info(p.get("PEM").getAsString(), 1));
            d.add("Emails", emails);
            d.add("EmailTypes", emailTypes);

            d.add("Guardians", details.has("Guardians") ? details.getAsJsonArray("Guardians").deepCopy() : new JsonArray());
            return ServerData.envelope(d);
        });
    }

    /** The prospect named by the body's RecruitId, when it belongs to one of the user's sports. */
    static JsonObject prospect(ServerData data, StandInServer.Call call) {
        long rid = call.body.has("RecruitId") ? call.body.get("RecruitId").getAsLong()
                : call.body.has("JFDataId") ? call.body.get("JFDataId").getAsLong() : -1L;
        for (JsonObject p : data.prospects) {
            if (p.get("RID").getAsLong() == rid && call.user.sports.contains(p.get("SportId").getAsInt())) {
                return p;
            }
        }
        return null;
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) {
            if (from.has(k)) to.add(k, from.get(k).deepCopy());
        }
    }

    private static boolean nonBlank(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() && !o.get(key).getAsString().isBlank();
    }

    private static JsonObject type(int id, String value) {
        JsonObject t = new JsonObject();
        t.addProperty("ID", id);
        t.addProperty("Value", value);
        return t;
    }

    private static JsonObject info(String value, int typeId) {
        JsonObject i = new JsonObject();
        i.addProperty("Value", value);
        i.addProperty("TypeID", String.valueOf(typeId));
        return i;
    }
}
