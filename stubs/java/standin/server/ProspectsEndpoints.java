/*
 * Stand-in for the app's back-end: the Prospects endpoints of standin.server.StandInServer (the
 * coach's paged, searchable list of prospects; archiving prospects and converting them to
 * student-athletes for an academic year).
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
                if (p.get("SportId").getAsInt() != sportId || isArchived(p)) continue;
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
            d.addProperty("FilterDescription", describe(term == null ? "" : term.trim(), schoolId, clubId, matches));
            d.add("Prospects", rows);
            return ServerData.envelope(d);
        });

        // Body: SessionHashKey, SportID, RecruitIds, ExcludedRecruitIds. Archives the listed prospects of
        // the sport (less the excluded ones): they leave the list.
        server.session("Prospects/ArchiveRecruits", call -> {
            int sportId = call.integer("SportID", 0);
            if (!call.user.sports.contains(sportId)) {
                return ServerData.envelope(false, "You do not have access to this sport.");
            }
            List<JsonObject> chosen = chosen(data, call, sportId);
            if (chosen.isEmpty()) return ServerData.envelope(false, "No prospects were selected.");
            for (JsonObject p : chosen) p.addProperty("Archived", true);
            return ServerData.envelope(true, chosen.size() + " prospect" + (chosen.size() > 1 ? "s" : "") + " archived.");
        });

        // Body: SessionHashKey, SportID. The academic years a prospect may be converted for: the
        // institution's current one and the next.
        server.session("Prospects/GetInstitutionAcademicYearsForPSAtoSAConversion", call -> {
            int current = data.institution.get("AcademicYearId").getAsInt();
            JsonArray years = new JsonArray();
            for (int year = current; year <= current + 1; year++) {
                JsonObject y = new JsonObject();
                y.addProperty("Key", String.valueOf(year));
                y.addProperty("Value", year + "-" + (year + 1));
                years.add(y);
            }
            return ServerData.envelope(years);
        });

        // Body: SessionHashKey, SportID, RecruitIds, ExcludedRecruitIds, ConvertedAcademicYearId. Each
        // chosen prospect becomes a student-athlete of the sport for that year and leaves the prospects.
        server.session("Prospects/ConvertPSAsToSAs", call -> {
            int sportId = call.integer("SportID", 0);
            if (!call.user.sports.contains(sportId)) {
                return ServerData.envelope(false, "You do not have access to this sport.");
            }
            int year = call.integer("ConvertedAcademicYearId", 0);
            int current = data.institution.get("AcademicYearId").getAsInt();
            if (year < current || year > current + 1) return ServerData.envelope(false, "Choose an academic year.");
            List<JsonObject> chosen = chosen(data, call, sportId);
            if (chosen.isEmpty()) return ServerData.envelope(false, "No prospects were selected.");
            int nextId = 0;
            for (JsonObject sa : data.studentAthletes) nextId = Math.max(nextId, sa.get("UID").getAsInt());
            for (JsonObject p : chosen) {
                JsonObject sa = new JsonObject();
                sa.addProperty("UID", ++nextId);
                sa.addProperty("JFID", p.get("RID").getAsInt());
                sa.add("FN", p.get("FN"));
                sa.add("LN", p.get("LN"));
                sa.add("HS", p.get("HS"));
                sa.addProperty("POS", "");
                sa.addProperty("PLS", "Active");
                sa.addProperty("JN", "");
                sa.addProperty("MN", p.has("MPH") ? p.get("MPH").getAsString() : "");
                sa.addProperty("EM", p.has("PEM") ? p.get("PEM").getAsString() : "");
                sa.addProperty("AcademicYearId", year);
                JsonArray sports = new JsonArray();
                sports.add(sportId);
                sa.add("SportIds", sports);
                data.studentAthletes.add(sa);
                data.prospects.remove(p);
            }
            return ServerData.envelope(true, chosen.size() + " prospect" + (chosen.size() > 1 ? "s" : "")
                    + " converted to student-athletes for " + year + "-" + (year + 1) + ".");
        });
    }

    private static boolean isArchived(JsonObject p) {
        return p.has("Archived") && p.get("Archived").getAsBoolean();
    }

    /** The sport's listed (RecruitIds), not archived, not excluded (ExcludedRecruitIds) prospects. */
    private static List<JsonObject> chosen(ServerData data, Call call, int sportId) {
        List<Integer> ids = ids(call, "RecruitIds");
        List<Integer> excluded = ids(call, "ExcludedRecruitIds");
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonObject p : data.prospects) {
            int id = p.get("RID").getAsInt();
            if (p.get("SportId").getAsInt() == sportId && !isArchived(p) && ids.contains(id) && !excluded.contains(id)) {
                chosen.add(p);
            }
        }
        return chosen;
    }

    private static List<Integer> ids(Call call, String key) {
        List<Integer> ids = new ArrayList<>();
        if (call.body.has(key) && call.body.get(key).isJsonArray()) {
            call.body.getAsJsonArray(key).forEach(e -> ids.add(e.getAsInt()));
        }
        return ids;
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

    /**
     * "High school #… (…)" when the list is narrowed to a high school; null when no filter is on;
     * on an empty page, what found nothing ("No prospects match "…".").
     */
    private static String describe(String term, int schoolId, int clubId, List<JsonObject> matches) {
        List<String> parts = new ArrayList<>();
        if (schoolId != 0) {
            parts.add("High school #" + schoolId
                    + (matches.isEmpty() || !matches.get(0).has("HSN") ? "" : " (" + matches.get(0).get("HSN").getAsString() + ")"));
        }
        if (clubId != 0) parts.add("Club #" + clubId);
        if (matches.isEmpty()) {
            return "No prospects" + (term.isEmpty() ? "" : " match \"" + term + "\"")
                    + (parts.isEmpty() ? "" : " in " + String.join(", ", parts)) + ".";
        }
        return parts.isEmpty() ? null : String.join(", ", parts);
    }
}
