/*
 * Stand-in for the app's back-end: the coach's list endpoints of standin.server.StandInServer (the
 * paged clubs and high schools of the selected sport, the schools near a point, and the sport's
 * student-athletes).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class CoachListEndpoints {

    /** Rows per page of Clubs/GetClubsPage and Schools/GetSchoolsPage. */
    static final int PAGE_SIZE = 10;

    private static final double EARTH_RADIUS_MILES = 3958.8;

    private CoachListEndpoints() {
    }

    static void register(StandInServer server) {
        ServerData data = server.data;

        // Body: SessionHashKey, SportID, Page (1-based), optional SearchTerm. Answers that page of the
        // sport's clubs that pass the user's saved clubs filter (and match the search term), with the
        // filter in words as FilterDescription.
        server.session("Clubs/GetClubsPage", call -> {
            int sportId = call.integer("SportID", 0);
            if (!call.user.sports.contains(sportId)) {
                return ServerData.envelope(false, "You do not have access to this sport.");
            }
            JsonObject d = page(ZenteZoEndpoints.searched(call, ZenteZoEndpoints.clubsFiltered(server, call, ofSport(data.clubs, sportId)),
                    "CN", "CTN", "CC"), call.integer("Page", 1), "Clubs");
            d.addProperty("FilterDescription", ZenteZoEndpoints.clubsFilterDescription(server, call));
            return ServerData.envelope(d);
        });

        // Body: SessionHashKey, SportID, Page (1-based), optional SearchTerm. Answers that page of the
        // sport's high schools that pass the user's saved schools filter (and match the search term),
        // with the filter in words as FilterDescription.
        server.session("Schools/GetSchoolsPage", call -> {
            int sportId = call.integer("SportID", 0);
            if (!call.user.sports.contains(sportId)) {
                return ServerData.envelope(false, "You do not have access to this sport.");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject school : ofSport(data.schools, sportId)) {
                JsonObject row = school.deepCopy();
                row.remove("LAT");
                row.remove("LON");
                rows.add(row);
            }
            JsonObject d = page(ZenteZoEndpoints.searched(call, ZenteZoEndpoints.schoolsFiltered(server, call, rows), "HSN", "HSAL", "HSC"),
                    call.integer("Page", 1), "Schools");
            d.addProperty("FilterDescription", ZenteZoEndpoints.schoolsFilterDescription(server, call));
            return ServerData.envelope(d);
        });

        // Body: SessionHashKey, SportID, Radius (miles), UserLatitude, UserLongitude. Answers the
        // sport's high schools within the radius, nearest first, each with its distance DIS in miles.
        server.session("Schools/GetSchoolsByUserLocation", call -> {
            int sportId = call.integer("SportID", 0);
            if (!call.user.sports.contains(sportId)) {
                return ServerData.envelope(false, "You do not have access to this sport.");
            }
            double radius = call.body.get("Radius").getAsDouble();
            double lat = call.body.get("UserLatitude").getAsDouble();
            double lon = call.body.get("UserLongitude").getAsDouble();
            List<JsonObject> near = new ArrayList<>();
            for (JsonObject school : ofSport(data.schools, sportId)) {
                double miles = miles(lat, lon, school.get("LAT").getAsDouble(), school.get("LON").getAsDouble());
                if (miles > radius) continue;
                JsonObject row = school.deepCopy();
                row.addProperty("DIS", miles);
                near.add(row);
            }
            near.sort(Comparator.comparingDouble(r -> r.get("DIS").getAsDouble()));
            JsonArray rows = new JsonArray();
            near.forEach(rows::add);
            return ServerData.envelope(rows);
        });

        // Body: SessionHashKey, SportID. Answers the sport's student-athletes (one list, no paging).
        server.session("StudentAthletes/GetStudentAthletes", call -> {
            int sportId = call.integer("SportID", 0);
            if (!call.user.sports.contains(sportId)) {
                return ServerData.envelope(false, "You do not have access to this sport.");
            }
            JsonArray rows = new JsonArray();
            for (JsonObject athlete : ZenteZoEndpoints.searched(call, ZenteZoEndpoints.studentsFiltered(server, call, ofSport(data.studentAthletes, sportId)), "FN", "LN")) {
                rows.add(athlete);
            }
            JsonObject d = new JsonObject();
            d.add("FilterDescription", null);
            d.addProperty("IsActive", true);
            d.add("StudentAthletes", rows);
            return ServerData.envelope(d);
        });
    }

    /** The entries of [sportId], as the app reads them (without the server's SportIds). */
    private static List<JsonObject> ofSport(List<JsonObject> all, int sportId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : all) {
            boolean inSport = false;
            for (var id : o.getAsJsonArray("SportIds")) {
                if (id.getAsInt() == sportId) inSport = true;
            }
            if (!inSport) continue;
            JsonObject row = o.deepCopy();
            row.remove("SportIds");
            rows.add(row);
        }
        return rows;
    }

    /** Page [page] (clamped to 1..pages) of [rows] under [key], with its Paging and no filter. */
    private static JsonObject page(List<JsonObject> rows, int page, String key) {
        int total = rows.size();
        int pages = Math.max(1, (total + PAGE_SIZE - 1) / PAGE_SIZE);
        int current = Math.min(Math.max(1, page), pages);
        JsonArray list = new JsonArray();
        rows.subList(Math.min(total, (current - 1) * PAGE_SIZE), Math.min(total, current * PAGE_SIZE)).forEach(list::add);

        JsonObject paging = new JsonObject();
        paging.addProperty("CurrentPage", current);
        paging.addProperty("TotalPages", pages);
        paging.addProperty("TotalCount", total);
        paging.addProperty("TotalRecords", total);

        JsonObject d = new JsonObject();
        d.add("FilterDescription", null);
        d.add("Paging", paging);
        d.add(key, list);
        return d;
    }

    /** Great-circle distance in miles. */
    private static double miles(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_MILES * Math.asin(Math.sqrt(a));
    }
}
