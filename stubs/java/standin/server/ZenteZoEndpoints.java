/*
 * Stand-in for the app's back-end: the global search, filter, profile and mass-communication
 * endpoints of standin.server.StandInServer. The coach's list endpoints (CoachListEndpoints) pass
 * their rows through searched() so that a request carrying a SearchTerm answers only the matches.
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class ZenteZoEndpoints {

    private ZenteZoEndpoints() {
    }

    static void register(StandInServer server) {
    }

    /**
     * The rows of which one of [fields] contains the request's SearchTerm, ignoring case; all the
     * rows when the request has no SearchTerm or a blank one.
     */
    static List<JsonObject> searched(StandInServer.Call call, List<JsonObject> rows, String... fields) {
        String term = call.string("SearchTerm");
        if (term == null || term.trim().isEmpty()) {
            return rows;
        }
        String needle = term.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : rows) {
            for (String field : fields) {
                JsonElement value = row.get(field);
                if (value != null && !value.isJsonNull()
                        && value.getAsString().toLowerCase(Locale.ROOT).contains(needle)) {
                    found.add(row);
                    break;
                }
            }
        }
        return found;
    }
}
