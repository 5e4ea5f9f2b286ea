/*
 * Stand-in for the app's back-end: adding a prospect in standin.server.StandInServer (the add
 * form's choices, Prospects/GetAddProspectInfo; the new prospect, Prospects/SubmitAddProspectInfo,
 * which checks the required fields and, when asked, for a prospect of the same name). Positions,
 * ratings and tags come from seed key "AddProspect", countries from the profile data's countries.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Year;
import java.util.Locale;

final class AddProspectEndpoints {

    /** Class years offered: this year's and the next ones. */
    private static final int CLASS_YEARS = 5;

    private AddProspectEndpoints() {
    }

    static void register(StandInServer server, JsonObject seed) {
        ServerData data = server.data;
        JsonObject choices = seed.has("AddProspect") ? seed.getAsJsonObject("AddProspect") : new JsonObject();
        JsonArray countries = seed.has("FenroVan") ? seed.getAsJsonObject("FenroVan").getAsJsonArray("Countries") : new JsonArray();

        // Body: SessionHashKey, SportID. The choices of the form; the signed-in coach is the
        // recruiting coach and the coming class year the graduation year until the user picks others.
        server.session("Prospects/GetAddProspectInfo", call -> {
            int sportId = call.integer("SportID", 0);
            if (!call.user.sports.contains(sportId)) {
                return ServerData.envelope(false, "You do not have access to this sport.");
            }
            JsonArray coaches = new JsonArray();
            for (ServerData.User u : data.usersById.values()) {
                if (u.userType == 8 && u.sports.contains(sportId)) {
                    coaches.add(item(String.valueOf(u.userId), u.name, u.userId == call.user.userId));
                }
            }
            JsonArray years = new JsonArray();
            int year = Year.now().getValue();
            for (int y = year; y < year + CLASS_YEARS; y++) {
                years.add(item(String.valueOf(y), String.valueOf(y), y == year + 1));
            }
            JsonArray countryItems = new JsonArray();
            for (JsonElement c : countries) {
                JsonObject o = c.getAsJsonObject();
                countryItems.add(item(o.get("ID").getAsString(), o.get("Name").getAsString(), false));
            }
            JsonObject d = new JsonObject();
            d.addProperty("FN", "");
            d.addProperty("LN", "");
            d.add("RC", coaches);
            d.add("GY", years);
            d.add("RP", items(choices, "Positions"));
            d.add("RA", items(choices, "Ratings"));
            d.add("Tag", items(choices, "Tags"));
            d.add("CO", countryItems);
            d.add("ST", new JsonArray());
            return ServerData.envelope(d);
        });

        // Body: SessionHashKey, SportID, ProspectData (FN, LN, RC, GY required; MP, PE, ...),
        // CheckForDuplicate, HSID or CID. Adds the prospect to the sport's list; answers its id.
        server.session("Prospects/SubmitAddProspectInfo", call -> {
            int sportId = call.integer("SportID", 0);
            if (!call.user.sports.contains(sportId)) {
                return ServerData.envelope(false, "You do not have access to this sport.");
            }
            JsonObject p = call.body.has("ProspectData") ? call.body.getAsJsonObject("ProspectData") : new JsonObject();
            String first = text(p, "FN");
            String last = text(p, "LN");
            String[][] required = {{first, "First name"}, {last, "Last name"}, {text(p, "RC"), "Recruiting coach"}, {text(p, "GY"), "Graduation year"}};
            for (String[] field : required) {
                if (field[0].isEmpty()) return ServerData.envelope(false, field[1] + " is required.");
            }
            boolean check = call.body.has("CheckForDuplicate") && call.body.get("CheckForDuplicate").getAsBoolean();
            int nextId = 0;
            for (JsonObject o : data.prospects) {
                nextId = Math.max(nextId, o.get("RID").getAsInt());
                if (check && o.get("SportId").getAsInt() == sportId
                        && first.equalsIgnoreCase(o.get("FN").getAsString()) && last.equalsIgnoreCase(o.get("LN").getAsString())) {
                    return ServerData.envelope(false, String.format(Locale.ROOT,
                            "%s %s is already one of your prospects. Add another prospect of that name?", first, last));
                }
            }
            JsonObject prospect = new JsonObject();
            prospect.addProperty("RID", nextId + 1);
            prospect.addProperty("SportId", sportId);
            prospect.addProperty("FN", first);
            prospect.addProperty("LN", last);
            prospect.addProperty("HS", "");
            if (call.integer("HSID", 0) != 0) prospect.addProperty("HSID", call.integer("HSID", 0));
            prospect.addProperty("HSN", "");
            prospect.addProperty("HSC", text(p, "CI"));
            prospect.addProperty("HSS", "");
            prospect.addProperty("PY", Integer.parseInt(text(p, "GY")));
            prospect.addProperty("CF", "");
            prospect.addProperty("PEM", text(p, "PE"));
            prospect.addProperty("HPH", "");
            prospect.addProperty("MPH", text(p, "MP"));
            JsonArray clubs = new JsonArray();
            if (call.integer("CID", 0) != 0) clubs.add(call.integer("CID", 0));
            prospect.add("ClubIds", clubs);
            data.prospects.add(prospect);
            JsonObject answer = ServerData.envelope(true, first + " " + last + " was added.");
            answer.addProperty("Data", nextId + 1);
            return answer;
        });
    }

    private static JsonObject item(String value, String description, boolean selected) {
        JsonObject o = new JsonObject();
        o.addProperty("Value", value);
        o.addProperty("Description", description);
        o.addProperty("Selected", selected);
        return o;
    }

    private static JsonArray items(JsonObject choices, String key) {
        JsonArray out = new JsonArray();
        if (choices.has(key)) {
            for (JsonElement e : choices.getAsJsonArray(key)) {
                JsonObject o = e.getAsJsonObject();
                out.add(item(o.get("Value").getAsString(), o.get("Description").getAsString(), false));
            }
        }
        return out;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }
}
