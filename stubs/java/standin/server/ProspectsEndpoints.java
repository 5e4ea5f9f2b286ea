/*
 * Stand-in for the app's back-end: the Prospects endpoints of standin.server.StandInServer (the
 * coach's paged, searchable list of prospects).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import standin.server.StandInServer.Call;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class ProspectsEndpoints {

    /** Prospects per page of Prospects/GetProspectsPage. */
    static final int PAGE_SIZE = 10;

    private ProspectsEndpoints() {
    }

    static void register(StandInServer server) {
        ServerData data = server.data;

        // Body: SessionHashKey, SportID, Page (1-based), SearchTerm (name or high school), HSID (high
        // school), CID (club). Answers the page's prospects of that sport, with Paging.
        server.session("Prospects/GetProspectsPage", call -> {
            int sportId = call.integer("SportID", 0);
            if (!call.user.sports.contains(sportId)) {
                return ServerData.envelope(false, "You do not have access to this sport.");
            }
            String term = call.string("SearchTerm");
            String search = term == null ? "" : term.trim().toLowerCase(Locale.ROOT);
            int schoolId = call.integer("HSID", 0);
            int clubId = call.integer("CID", 0);

            List<JsonObject> matches = new ArrayList<>();
            for (JsonObject p : data.prospects) {
                if (p.get("SportId").getAsInt() != sportId) continue;
                if (schoolId != 0 && (!p.has("HSID") || p.get("HSID").getAsInt() != schoolId)) continue;
                if (clubId != 0 && !hasClub(p, clubId)) continue;
                if (!search.isEmpty() && !matches(p, search)) continue;
                matches.add(p);
            }

            int total = matches.size();
            int pages = Math.max(1, (total + PAGE_SIZE - 1) / PAGE_SIZE);
            int page = Math.min(Math.max(1, call.integer("Page", 1)), pages);
            JsonArray rows = new JsonArray();
            for (JsonObject p : matches.subList(Math.min(total, (page - 1) * PAGE_SIZE), Math.min(total, page * PAGE_SIZE))) {
                rows.add(row(p));
            }

            JsonObject paging = new JsonObject();
            paging.addProperty("Page", page);
            paging.addProperty("Total", total);
            paging.addProperty("PageSize", PAGE_SIZE);
            paging.addProperty("Pages", pages);
            paging.addProperty("IsActive", pages > 1);

            JsonObject d = new JsonObject();
            d.add("Paging", paging);
            d.addProperty("FilterDescription", describe(schoolId, clubId, matches));
            d.add("Prospects", rows);
            return ServerData.envelope(d);
        });
    }

    private static boolean hasClub(JsonObject p, int clubId) {
        if (!p.has("ClubIds")) return false;
        for (var e : p.getAsJsonArray("ClubIds")) {
            if (e.getAsInt() == clubId) return true;
        }
        return false;
    }

    private static boolean matches(JsonObject p, String search) {
        for (String key : new String[] {"FN", "LN", "HSN"}) {
            if (p.has(key) && p.get(key).getAsString().toLowerCase(Locale.ROOT).contains(search)) return true;
        }
        String full = (p.get("FN").getAsString() + " " + p.get("LN").getAsString()).toLowerCase(Locale.ROOT);
        return full.contains(search);
    }

    /** The list row the app reads: the prospect without the server's own keys. */
    private static JsonObject row(JsonObject p) {
        JsonObject r = p.deepCopy();
        r.remove("SportId");
        r.remove("HSID");
        r.remove("ClubIds");
        return r;
    }

    /** "School: …" when the list is narrowed to a high school; null when no filter is on. */
    private static String describe(int schoolId, int clubId, List<JsonObject> matches) {
        if (schoolId == 0 && clubId == 0) return null;
        List<String> parts = new ArrayList<>();
        if (schoolId != 0) {
            parts.add("High school #" + schoolId
                    + (matches.isEmpty() || !matches.get(0).has("HSN") ? "" : " (" + matches.get(0).get("HSN").getAsString() + ")"));
        }
        if (clubId != 0) parts.add("Club #" + clubId);
        return String.join(", ", parts);
    }
}
