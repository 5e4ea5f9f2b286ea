/*
 * Stand-in for the app's back-end: the school, club and student-athlete profile endpoints of
 * standin.server.StandInServer (School/GetSchoolProfile and SubmitSchoolProfile, Club/GetClubProfile
 * and SubmitClubProfile, FenroVan/GetFenroVanProfile, GetRosterSAProfile and SubmitFenroVanProfile), the compliance
 * check before a call to a prospect (Prospect/GetProspectComplianceItem) and the calls logged when
 * one ends (Prospect/SubmitProspectCallInformation, SubmitProspectInboundCallInformation). Profiles
 * and calls are kept in memory, profiles seeded from the "zentezoProfiles" key of the data file; an
 * edit is read back on the next load.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ZenteZoProfileEndpoints {

    private final ServerData data;
    private final JsonObject seed;
    /** Profiles by "kind:id" (school HSID, club CID, student-athlete UID), made on first load. */
    private final Map<String, JsonObject> profiles = new HashMap<>();
    /** The calls logged through Submit(Inbound)ProspectCallInformation, as posted, with the user and prospect. */
    final List<JsonObject> calls = new ArrayList<>();

    private ZenteZoProfileEndpoints(ServerData data, JsonObject seed) {
        this.data = data;
        this.seed = seed.has("zentezoProfiles") ? seed.getAsJsonObject("zentezoProfiles") : new JsonObject();
    }

    static ZenteZoProfileEndpoints register(StandInServer server, JsonObject seedData) {
        ZenteZoProfileEndpoints p = new ZenteZoProfileEndpoints(server.data, seedData);
        server.session("School/GetSchoolProfile", call -> p.load(call, "Schools", "HSID", p.data.schools, "SchoolId"));
        server.session("School/SubmitSchoolProfile", call -> p.submitCoach(call, "Schools", "HSID", p.data.schools, "SchoolId"));
        server.session("Club/GetClubProfile", call -> p.load(call, "Clubs", "CID", p.data.clubs, "ClubId"));
        server.session("Club/SubmitClubProfile", call -> p.submitCoach(call, "Clubs", "CID", p.data.clubs, "ClubId"));
        server.session("FenroVan/GetFenroVanProfile", call -> p.loadAthlete(call, p.data.studentAthletes));
        server.session("FenroVan/GetRosterSAProfile", call -> p.loadAthlete(call, p.data.rosters.get("RosterStudentAthletes")));
        server.session("FenroVan/SubmitFenroVanProfile", p::submitAthlete);
        server.session("Prospect/GetProspectComplianceItem", p::complianceItem);
        server.session("Prospect/SubmitProspectCallInformation", call -> p.logCall(call, "CallInfo", "NumberCalled"));
        server.session("Prospect/SubmitProspectInboundCallInformation", call -> p.logCall(call, "CallInfo", "FromNumber"));
        return p;
    }

    /** The home or campus address [id] of a student-athlete profile (the seed's, or as last saved), or null. */
    synchronized JsonObject keptAddress(int id) {
        for (JsonObject row : data.studentAthletes) {
            for (String kind : new String[] {"Home", "Campus"}) {
                JsonObject a = athlete(row).getAsJsonObject(kind);
                if (a != null && a.has("ID") && a.get("ID").getAsInt() == id) return a;
            }
        }
        return null;
    }

    // ---- calls to prospects ----

    private JsonObject prospect(StandInServer.Call call, int recruitId) {
        for (JsonObject p : data.prospects) {
            if (p.get("RID").getAsInt() == recruitId && call.user.sports.contains(p.get("SportId").getAsInt())) return p;
        }
        return null;
    }

    /**
     * The compliance check of a call to [prospect]: the check applies (OS) in a sport with a
     * recruiting period; a call is impermissible before the prospect's junior year (graduation
     * year PY more than two years after the institution's academic year) or in a dead period, and
     * a violation when a call to the prospect was already logged within the last seven days. CW
     * tells why.
     */
    private synchronized JsonObject check(JsonObject prospect) {
        JsonObject sport = data.sports.get(prospect.get("SportId").getAsInt());
        String period = sport == null ? "" : text(sport, "RecruitingPeriod");
        int yearsLeft = prospect.get("PY").getAsInt() - data.institution.get("AcademicYearId").getAsInt();
        boolean impermissible = yearsLeft > 2 || period.equalsIgnoreCase("Dead");
        long weekAgo = System.currentTimeMillis() - 7L * 24 * 3600 * 1000;
        boolean violation = false;
        for (JsonObject logged : calls) {
            if (logged.get("RID").getAsInt() == prospect.get("RID").getAsInt() && logged.get("LoggedAt").getAsLong() > weekAgo) violation = true;
        }
        JsonObject d = new JsonObject();
        d.addProperty("OS", !period.isEmpty());
        d.addProperty("IsImpermissible", impermissible);
        d.addProperty("HasViolation", violation);
        d.addProperty("CW", impermissible ? (yearsLeft > 2 ? "Calls to the class of " + prospect.get("PY").getAsInt() + " are not yet permitted"
                : "No calls in a dead period") : violation ? "A call to this prospect was already logged this week" : "");
        return d;
    }

    /** Body: SessionHashKey, SportID, RecruitID. Data: the check of a call to that prospect (check). */
    private JsonObject complianceItem(StandInServer.Call call) {
        JsonObject prospect = prospect(call, call.integer("RecruitID", 0));
        if (prospect == null) {
            return ServerData.envelope(false, "The prospect was not found.");
        }
        return ServerData.envelope(check(prospect));
    }

    /**
     * Body: SessionHashKey, SportID, JFDataId and CallInfo (CallNote, CallTypeID, Duration in
     * seconds, the start and end times, the number called or calling ([number]), RID and, outgoing,
     * the receiver). The call is kept with the user, the prospect and the time it was logged.
     * Data: the compliance check the call was made under.
     */
    private synchronized JsonObject logCall(StandInServer.Call call, String key, String number) {
        JsonElement info = call.body.get(key);
        if (info == null || !info.isJsonObject()) {
            return ServerData.envelope(false, "The call information is required.");
        }
        JsonObject c = info.getAsJsonObject();
        JsonObject prospect = prospect(call, c.has("RID") ? c.get("RID").getAsInt() : 0);
        if (prospect == null) {
            return ServerData.envelope(false, "The prospect was not found.");
        }
        if (blank(c, number) || !c.has("Duration") || c.get("Duration").getAsDouble() < 0) {
            return ServerData.envelope(false, "The number and duration of the call are required.");
        }
        JsonObject checked = check(prospect);
        JsonObject logged = c.deepCopy();
        logged.addProperty("UserId", call.user.userId);
        logged.addProperty("Inbound", number.equals("FromNumber"));
        logged.addProperty("LoggedAt", System.currentTimeMillis());
        calls.add(logged);
        return ServerData.envelope(checked);
    }

    /** The body's id under [key], whatever the case of its letters (the screens send SchoolId, SchoolID, ...). */
    private static int id(StandInServer.Call call, String key) {
        for (Map.Entry<String, JsonElement> e : call.body.entrySet()) {
            if (e.getKey().equalsIgnoreCase(key) && !e.getValue().isJsonNull()) return e.getValue().getAsInt();
        }
        return 0;
    }

    /** The row of [rows] with [idKey] [id] that belongs to a sport of the user, or null. */
    private static JsonObject row(StandInServer.Call call, java.util.List<JsonObject> rows, String idKey, int id) {
        for (JsonObject r : rows) {
            if (r.get(idKey).getAsInt() != id) continue;
            for (JsonElement s : r.getAsJsonArray(r.has("SportIds") ? "SportIds" : "Sports")) {
                if (call.user.sports.contains(s.getAsInt())) return r;
            }
        }
        return null;
    }

    /** The stored profile of a school or club: its seeded record, or a head coach with empty fields. */
    private synchronized JsonObject coachProfile(String kind, int id) {
        return profiles.computeIfAbsent(kind + ":" + id, k -> {
            JsonObject found = null;
            if (seed.has(kind)) {
                for (JsonElement e : seed.getAsJsonArray(kind)) {
                    if (e.getAsJsonObject().get("ID").getAsInt() == id) found = e.getAsJsonObject().deepCopy();
                }
            }
            if (found == null) {
                found = new JsonObject();
                found.addProperty("ID", id);
            }
            if (!found.has("HC")) {
                JsonObject hc = new JsonObject();
                for (String f : new String[] {"FirstName", "LastName", "Email", "HomePhone", "MobilePhone", "OfficePhone"}) hc.addProperty(f, "");
                found.add("HC", hc);
            }
            if (!found.has("AC")) found.add("AC", new JsonArray());
            return found;
        });
    }

    /**
     * Body: SessionHashKey, SportID and the school's or club's id. Data: the head coach (HC), the
     * assistant coaches (AC) and the school's (HSID, HSMP, HSRC) or club's (CLID, CLMP, CLAL) own
     * fields.
     */
    private JsonObject load(StandInServer.Call call, String kind, String idKey, java.util.List<JsonObject> rows, String bodyKey) {
        int id = id(call, bodyKey);
        if (row(call, rows, idKey, id) == null) {
            return ServerData.envelope(false, "The profile was not found.");
        }
        JsonObject stored = coachProfile(kind, id);
        JsonObject d = new JsonObject();
        boolean school = kind.equals("Schools");
        d.addProperty(school ? "HSID" : "CLID", id);
        d.add("HC", stored.get("HC").deepCopy());
        d.add("AC", stored.get("AC").deepCopy());
        d.add(school ? "HSMP" : "CLMP", stored.get("Motto"));
        d.add(school ? "HSRC" : "CLAL", stored.get("Code"));
        return ServerData.envelope(d);
    }

    /**
     * Body: SessionHashKey, SportID, the school's or club's id and the head coach (HC: ID,
     * FirstName, LastName, MobilePhone, HomePhone, OfficePhone, Email). The head coach's first and
     * last name are required and an e-mail, when given, must be an address; the coach is kept.
     */
    private synchronized JsonObject submitCoach(StandInServer.Call call, String kind, String idKey, java.util.List<JsonObject> rows, String bodyKey) {
        int id = id(call, bodyKey);
        if (row(call, rows, idKey, id) == null) {
            return ServerData.envelope(false, "The profile was not found.");
        }
        JsonElement hc = call.body.get("HC");
        if (hc == null || !hc.isJsonObject()) {
            return ServerData.envelope(false, "The head coach is required.");
        }
        JsonObject coach = hc.getAsJsonObject();
        if (blank(coach, "FirstName") || blank(coach, "LastName")) {
            return ServerData.envelope(false, "The head coach's first and last name are required.");
        }
        if (!blank(coach, "Email") && !coach.get("Email").getAsString().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return ServerData.envelope(false, "The head coach's e-mail is invalid.");
        }
        JsonObject stored = coachProfile(kind, id);
        JsonObject kept = stored.getAsJsonObject("HC");
        for (String key : new String[] {"FirstName", "LastName", "MobilePhone", "HomePhone", "OfficePhone", "Email"}) {
            kept.addProperty(key, coach.has(key) && !coach.get(key).isJsonNull() ? coach.get(key).getAsString().trim() : "");
        }
        if (!kept.has("ID")) kept.addProperty("ID", id * 10);
        return ServerData.envelope(true, "Profile saved.");
    }

    private static boolean blank(JsonObject o, String key) {
        return !o.has(key) || o.get(key).isJsonNull() || o.get(key).getAsString().trim().isEmpty();
    }

    // ---- student-athletes ----

    /** Option list [key] of the seed's SAOptions, the option whose text is [selected] marked Selected. */
    private JsonArray options(String key, String selected) {
        JsonArray out = new JsonArray();
        JsonObject all = seed.has("SAOptions") ? seed.getAsJsonObject("SAOptions") : new JsonObject();
        if (!all.has(key)) return out;
        int n = 0;
        for (JsonElement e : all.getAsJsonArray(key)) {
            String text = e.getAsString();
            JsonObject o = new JsonObject();
            o.addProperty("ID", String.valueOf(++n));
            for (String k : new String[] {"Label", "Value", "Text", "Name"}) o.addProperty(k, text);
            o.addProperty("Selected", text.equals(selected));
            out.add(o);
        }
        return out;
    }

    /** An address as the profile shows it: ID, Value (one line) and FormattedText (two lines). */
    private static JsonObject address(JsonObject a) {
        JsonObject o = new JsonObject();
        o.addProperty("ID", a.has("ID") ? a.get("ID").getAsInt() : 0);
        String street = a.has("Street") ? a.get("Street").getAsString() : "";
        String place = a.has("City") ? String.format("%s, %s %s", a.get("City").getAsString(),
                a.get("State").getAsString(), a.get("Zip").getAsString()).trim() : "";
        o.addProperty("Value", street.isEmpty() ? place : street + ", " + place);
        o.addProperty("FormattedText", street + "<br/>" + place);
        return o;
    }

    /** The kept profile of student-athlete [row]: the list's record with the seed's extra fields, made once. */
    private synchronized JsonObject athlete(JsonObject row) {
        return profiles.computeIfAbsent("SA:" + row.get("UID").getAsInt(), k -> {
            JsonObject p = new JsonObject();
            if (seed.has("StudentAthletes")) {
                for (JsonElement e : seed.getAsJsonArray("StudentAthletes")) {
                    if (e.getAsJsonObject().get("UID").getAsInt() == row.get("UID").getAsInt()) p = e.getAsJsonObject().deepCopy();
                }
            }
            JsonArray phones = new JsonArray();
            if (!row.get("MN").getAsString().isEmpty()) phones.add(contact("3", row.get("MN").getAsString(), 1));
            JsonArray emails = new JsonArray();
            if (!row.get("EM").getAsString().isEmpty()) emails.add(contact("1", row.get("EM").getAsString(), 1));
            p.add("Phones", phones);
            p.add("Emails", emails);
            for (String a : new String[] {"Home", "Campus"}) {
                if (!p.has(a)) p.add(a, new JsonObject());
            }
            return p;
        });
    }

    private static JsonObject contact(String typeId, String detail, int rank) {
        JsonObject c = new JsonObject();
        c.addProperty("TypeID", typeId);
        c.addProperty("Score", typeId);
        c.addProperty("Detail", detail);
        c.addProperty("Value", detail);
        c.addProperty("Rank", rank);
        return c;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /**
     * Body: SessionHashKey, SportID, UID. Data: the profile of that student-athlete of [rows] (the
     * coach's student-athletes, or the compliance roster's for FenroVan/GetRosterSAProfile): names, jersey (JN),
     * the other text fields, the phones and e-mails with their types, the home and campus
     * addresses, the sports and the choice lists, the current choices Selected (position and
     * playing status from the roster's record).
     */
    private JsonObject loadAthlete(StandInServer.Call call, List<JsonObject> rows) {
        JsonObject row = row(call, rows, "UID", id(call, "UID"));
        if (row == null) {
            return ServerData.envelope(false, "The student-athlete was not found.");
        }
        JsonObject p = athlete(row);
        JsonObject d = new JsonObject();
        d.addProperty("UID", row.get("UID").getAsInt());
        d.addProperty("JFID", row.get("JFID").getAsInt());
        d.addProperty("HS", text(row, "HS"));
        d.addProperty("FN", text(row, "FN"));
        d.addProperty("LN", text(row, "LN"));
        d.addProperty("JN", text(row, "JN"));
        for (String key : new String[] {"MN", "WT", "MJ", "SIB", "SID", "RMT", "ACN", "MKN", "DOB"}) {
            d.addProperty(key, text(p, key));
        }
        d.add("Phones", p.get("Phones").deepCopy());
        d.add("Emails", p.get("Emails").deepCopy());
        d.add("PhoneTypes", data.institution.get("PhoneTypes").deepCopy());
        d.add("EmailTypes", data.institution.get("EmailTypes").deepCopy());
        d.add("HomeAddress", address(p.getAsJsonObject("Home")));
        d.add("CampusAddress", address(p.getAsJsonObject("Campus")));
        d.add("RPO", options("RPO", text(row, "POS")));
        d.add("PLSO", options("PLSO", text(row, "PLS")));
        for (String[] o : new String[][] {{"HTO", "HT"}, {"AGYO", "AGY"}, {"PUO", "PC"}, {"ATTO", "ATT"}, {"ASTO", "AST"}}) {
            d.add(o[0], options(o[0], text(p, o[1])));
        }
        d.add("SYTO", new JsonArray());
        JsonArray sports = new JsonArray();
        for (JsonElement s : row.getAsJsonArray(row.has("SportIds") ? "SportIds" : "Sports")) {
            JsonObject sport = data.sports.get(s.getAsInt());
            JsonObject item = new JsonObject();
            item.addProperty("Name", s.getAsString());
            item.addProperty("Value", sport == null ? s.getAsString() : text(sport, "SportName"));
            sports.add(item);
        }
        d.add("Sports", sports);
        return ServerData.envelope(d);
    }

    /**
     * Body: SessionHashKey, SportID, UID, JFID and ProfileData (the edit screen's fields: FN, MN,
     * LN, WT, JN, ..., single choices by label (HT, AGY, RP, PC, PLS, ATT, AST), an edited
     * HomeAddress or CampusAddress, new phones and e-mails (PA, EA: rank 0), changed ones (PU, EU:
     * their rank) and the ranks of removed ones (PD phones, ED e-mails)). First and last name are
     * required. The names, jersey, position and playing status go to the roster's record as well.
     * Data: the address ids and the phones and e-mails now kept.
     */
    private synchronized JsonObject submitAthlete(StandInServer.Call call) {
        JsonObject row = row(call, data.studentAthletes, "UID", id(call, "UID"));
        if (row == null) {
            return ServerData.envelope(false, "The student-athlete was not found.");
        }
        JsonElement pd = call.body.get("ProfileData");
        if (pd == null || !pd.isJsonObject()) {
            return ServerData.envelope(false, "The profile is required.");
        }
        JsonObject in = pd.getAsJsonObject();
        if (blank(in, "FN") || blank(in, "LN")) {
            return ServerData.envelope(false, "First and last name are required.");
        }
        JsonObject p = athlete(row);
        row.addProperty("FN", text(in, "FN").trim());
        row.addProperty("LN", text(in, "LN").trim());
        row.addProperty("JN", text(in, "JN").trim());
        if (!blank(in, "RP")) row.addProperty("POS", text(in, "RP"));
        if (!blank(in, "PLS")) row.addProperty("PLS", text(in, "PLS"));
        for (String key : new String[] {"MN", "WT", "MJ", "SIB", "SID", "RMT", "ACN", "MKN", "DOB"}) {
            if (in.has(key) && !in.get(key).isJsonNull()) p.addProperty(key, text(in, key).trim());
        }
        for (String key : new String[] {"HT", "AGY", "PC", "ATT", "AST"}) {
            if (!blank(in, key)) p.addProperty(key, text(in, key));
        }
        String[][] addresses = {{"HomeAddress", "Home"}, {"CampusAddress", "Campus"}};
        for (String[] a : addresses) {
            if (!in.has(a[0]) || !in.get(a[0]).isJsonObject()) continue;
            JsonObject details = in.getAsJsonObject(a[0]).getAsJsonObject("Details");
            if (details == null) continue;
            JsonObject kept = p.getAsJsonObject(a[1]);
            if (!kept.has("ID")) kept.addProperty("ID", row.get("UID").getAsInt() * 10 + (a[1].equals("Home") ? 1 : 2));
            for (String key : new String[] {"Street", "Street2", "City", "State", "Zip"}) kept.addProperty(key, text(details, key));
        }
        edit(p.getAsJsonArray("Phones"), in, "PD", "PU", "PA");
        edit(p.getAsJsonArray("Emails"), in, "ED", "EU", "EA");
        JsonObject d = new JsonObject();
        d.addProperty("HomeAddressID", address(p.getAsJsonObject("Home")).get("ID").getAsInt());
        d.addProperty("CampusAddressID", address(p.getAsJsonObject("Campus")).get("ID").getAsInt());
        d.add("Phones", p.get("Phones").deepCopy());
        d.add("Emails", p.get("Emails").deepCopy());
        return ServerData.envelope(d);
    }

    /** Removes the [removed] ranks from [kept], changes the [changed] ones and adds the [added] ones. */
    private static void edit(JsonArray kept, JsonObject in, String removed, String changed, String added) {
        if (in.has(removed) && in.get(removed).isJsonArray()) {
            for (JsonElement r : in.getAsJsonArray(removed)) {
                for (int i = kept.size() - 1; i >= 0; i--) {
                    if (kept.get(i).getAsJsonObject().get("Rank").getAsInt() == r.getAsInt()) kept.remove(i);
                }
            }
        }
        int next = 1;
        for (JsonElement k : kept) next = Math.max(next, k.getAsJsonObject().get("Rank").getAsInt() + 1);
        if (in.has(changed) && in.get(changed).isJsonArray()) {
            for (JsonElement c : in.getAsJsonArray(changed)) {
                JsonObject item = c.getAsJsonObject();
                for (JsonElement k : kept) {
                    JsonObject o = k.getAsJsonObject();
                    if (o.get("Rank").getAsInt() == item.get("Rank").getAsInt()) {
                        o.addProperty("Detail", text(item, "Detail"));
                        o.addProperty("Value", text(item, "Detail"));
                        o.addProperty("Score", text(item, "Score"));
                        o.addProperty("TypeID", text(item, "Score"));
                    }
                }
            }
        }
        if (in.has(added) && in.get(added).isJsonArray()) {
            for (JsonElement a : in.getAsJsonArray(added)) {
                JsonObject item = a.getAsJsonObject();
                kept.add(contact(text(item, "Score"), text(item, "Detail"), next++));
            }
        }
    }
}
