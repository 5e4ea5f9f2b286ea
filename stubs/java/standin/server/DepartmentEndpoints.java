/*
 * Stand-in for the app's back-end: the compliance departments endpoints of standin.server.StandInServer
 * (the Departments screen's list of the institution's staff, and the profile a roster or department
 * row opens).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.server.StandInServer.Call;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Serves two session endpoints from the in-memory rosters: a department list and a single person's
 * profile, both refused to callers of user type 8 or 16. The department list keeps RosterStaff
 * entries whose UTID matches the requested UserType (0 keeps everyone), passes them through the
 * search and department filters, sorts them by last then first name, and returns copies without
 * their Sports. The profile looks in RosterCoaches for UserType 8 and in RosterStaff otherwise,
 * keeping the last entry whose UID matches. It then turns sport ids into names and the MN and EM
 * fields into one-entry phone and e-mail lists.
 */
final class DepartmentEndpoints {

    /** The phone type of a person's roster number (MN), and the e-mail type of their address (EM). */
    private static final int MOBILE_PHONE = 3;
    private static final int WORK_EMAIL = 1;

    private DepartmentEndpoints() {
    }

    static void register(StandInServer server) {
        ServerData data = server.data;

        // Body: SessionHashKey, UserType (a department's user type; absent or 0 for all). Answers
        // the institution's staff of that department, by last and first name.
        server.session("Departments/GetDepartments", call -> departments(data, call));

        // Body: UserType (8 for a coach, else a staff member's user type), UID, SessionHashKey.
        server.session("Department/GetDepartmentUserProfile", call -> profile(data, call));
    }

    private static boolean complianceOnly(Call call) {
        return call.user.userType == 8 || call.user.userType == 16;
    }

    private static JsonObject departments(ServerData data, Call call) {
        if (complianceOnly(call)) {
            return ServerData.envelope(false, "The departments are open to compliance staff only.");
        }
        int userType = call.integer("UserType", 0);
        List<JsonObject> people = new ArrayList<>();
        for (JsonObject person : data.rosters.get("RosterStaff")) {
            if (userType == 0 || person.get("UTID").getAsInt() == userType) {
                people.add(person);
            }
        }
        people = ZenteZoEndpoints.searched(call, people, "FN", "LN");
        people = ZenteZoEndpoints.departmentUsersFiltered(data, call, people);
        people.sort(Comparator.comparing((JsonObject p) -> p.get("LN").getAsString())
                .thenComparing(p -> p.get("FN").getAsString()));
        JsonArray rows = new JsonArray();
        for (JsonObject person : people) {
            JsonObject row = person.deepCopy();
            row.remove("Sports");
            rows.add(row);
        }
        JsonObject d = new JsonObject();
        d.add("Users", rows);
        d.addProperty("IsActive", false);
        return ServerData.envelope(d);
    }

    private static JsonObject profile(ServerData data, Call call) {
        if (complianceOnly(call)) {
            return ServerData.envelope(false, "Profiles are open to compliance staff only.");
        }
        int uid = call.integer("UID", -1);
        String roster = call.integer("UserType", 0) == 8 ? "RosterCoaches" : "RosterStaff";
        JsonObject person = null;
        for (JsonObject p : data.rosters.get(roster)) {
            if (p.get("UID").getAsInt() == uid) {
                person = p;
            }
        }
        if (person == null) {
            return ServerData.envelope(false, "This person is not on the institution's rosters.");
        }

        JsonObject d = new JsonObject();
        d.addProperty("UID", uid);
        d.addProperty("JFID", person.get("JFID").getAsInt());
        d.addProperty("HS", person.get("HS").getAsString());
        d.addProperty("FN", person.get("FN").getAsString());
        d.addProperty("MN", text(person, "MiddleName"));
        d.addProperty("LN", person.get("LN").getAsString());
        d.addProperty("STS", text(person, "STS"));
        d.addProperty("TTL", text(person, "TTL"));
        d.addProperty("DPT", person.has("DPT") ? text(person, "DPT") : text(person, "CAT"));
        JsonArray sports = new JsonArray();
        for (JsonElement id : person.getAsJsonArray("Sports")) {
            JsonObject sport = data.sports.get(id.getAsInt());
            if (sport != null) {
                JsonObject item = new JsonObject();
                item.addProperty("Name", sport.get("SportName").getAsString());
                item.addProperty("Value", sport.get("SportName").getAsString());
                sports.add(item);
            }
        }
        d.add("Sports", sports);
        if (person.has("Address")) {
            JsonObject address = new JsonObject();
            address.addProperty("Address", person.get("Address").getAsString());
            d.add("Address", address);
        }
        d.add("Phones", contacts(text(person, "MN"), MOBILE_PHONE));
        d.add("Emails", contacts(text(person, "EM"), WORK_EMAIL));
        d.add("PhoneTypes", data.institution.getAsJsonArray("PhoneTypes").deepCopy());
        d.add("EmailTypes", data.institution.getAsJsonArray("EmailTypes").deepCopy());
        return ServerData.envelope(d);
    }

    /** The person's one number or address of that type, none when they have none. */
    private static JsonArray contacts(String value, int type) {
        JsonArray list = new JsonArray();
        if (!value.isEmpty()) {
            JsonObject item = new JsonObject();
            item.addProperty("Value", value);
            item.addProperty("Description", String.valueOf(type));
            list.add(item);
        }
        return list;
    }

    private static String text(JsonObject person, String key) {
        return person.has(key) ? person.get(key).getAsString() : "";
    }
}
