/*
 * Stand-in for the app's back-end: the compliance roster endpoints of standin.server.StandInServer
 * (the student-athletes, coaches and staff lists of the Rosters screen).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.server.StandInServer.Call;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class RosterEndpoints {

    private RosterEndpoints() {
    }

    static void register(StandInServer server) {
        ServerData data = server.data;

        // Body of each: SessionHashKey, SportID (0 for all of the user's sports), UserType, optional
        // SearchTerm. Answers the roster's people of that sport (those whose first or last name
        // matches the search term), by last and first name, under the list's key.
        server.session("StudentAthletes/GetRosterSAs", call ->
                roster(data, call, "RosterStudentAthletes", "StudentAthletes"));

        server.session("Coaches/GetCoaches", call ->
                roster(data, call, "RosterCoaches", "Coaches"));

        server.session("StaffMembers/GetStaffMembers", call ->
                roster(data, call, "RosterStaff", "Users"));
    }

    private static JsonObject roster(ServerData data, Call call, String roster, String listKey) {
        if (call.user.userType == 8 || call.user.userType == 16) {
            return ServerData.envelope(false, "The rosters are open to compliance staff only.");
        }
        int sportId = call.integer("SportID", 0);
        if (sportId != 0 && !call.user.sports.contains(sportId)) {
            return ServerData.envelope(false, "You do not have access to this sport.");
        }

        List<JsonObject> people = new ArrayList<>();
        for (JsonObject person : data.rosters.get(roster)) {
            if (inSport(person, sportId == 0 ? call.user.sports : List.of(sportId))) {
                people.add(person);
            }
        }
        people = ZenteZoEndpoints.searched(call, people, "FN", "LN");
        if (roster.equals("RosterStudentAthletes")) people = ZenteZoEndpoints.rosterAthletesFiltered(data, call, people);
        if (roster.equals("RosterCoaches")) people = ZenteZoEndpoints.coachesFiltered(data, call, people);
        if (roster.equals("RosterStaff")) people = ZenteZoEndpoints.staffFiltered(data, call, people);
        people.sort(Comparator.comparing((JsonObject p) -> p.get("LN").getAsString())
                .thenComparing(p -> p.get("FN").getAsString()));

        JsonArray rows = new JsonArray();
        for (JsonObject person : people) {
            JsonObject row = person.deepCopy();
            row.remove("Sports");
            row.addProperty("SPID", sportId);
            rows.add(row);
        }
        JsonObject d = new JsonObject();
        d.add(listKey, rows);
        d.addProperty("IsActive", false);
        return ServerData.envelope(d);
    }

    /** Whether the person belongs to one of the sports. */
    private static boolean inSport(JsonObject person, List<Integer> sports) {
        for (JsonElement sport : person.getAsJsonArray("Sports")) {
            if (sports.contains(sport.getAsInt())) {
                return true;
            }
        }
        return false;
    }
}
