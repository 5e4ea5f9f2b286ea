/*
 * Stand-in for the app's back-end: the endpoints of the prospect profile's tabs (personal,
 * athletic and contact info, web links, MyJF, family, notes, documents, headshot, olympic-sport
 * events, history and recruiting-board audit) of standin.server.StandInServer. Each prospect's
 * stored record starts from the "prospectProfile" key of stubs/server-data.json: its "Records" (one
 * a prospect, by RID) over the key's field layouts and option lists. Edits are kept in memory and
 * read back by the next load. Not the real service.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

final class ProspectProfileEndpoints {

    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private ProspectProfileEndpoints() {
    }

    /** One prospect's stored profile: the seed's record over the layouts, with the edits made since. */
    static final class Record {
        final long rid;
        final JsonObject o;
        /** The bytes of each uploaded document, by its path. */
        final Map<String, byte[]> files = new LinkedHashMap<>();
        byte[] headShot;

        Record(long rid, JsonObject o) {
            this.rid = rid;
            this.o = o;
        }

        JsonArray list(String key) {
            if (!o.has(key) || !o.get(key).isJsonArray()) o.add(key, new JsonArray());
            return o.getAsJsonArray(key);
        }

        JsonObject object(String key) {
            if (!o.has(key) || !o.get(key).isJsonObject()) o.add(key, new JsonObject());
            return o.getAsJsonObject(key);
        }
    }

    static final class Profiles {
        final ServerData data;
        final JsonObject layout;
        final Map<Long, Record> byId = new LinkedHashMap<>();
        final AtomicLong ids = new AtomicLong(5000);

        Profiles(ServerData data, JsonObject seed) {
            this.data = data;
            layout = seed.has("prospectProfile") ? seed.getAsJsonObject("prospectProfile") : new JsonObject();
            if (layout.has("Records")) {
                for (JsonElement e : layout.getAsJsonArray("Records")) {
                    JsonObject r = e.getAsJsonObject().deepCopy();
                    byId.put(r.get("RID").getAsLong(), new Record(r.get("RID").getAsLong(), r));
                }
            }
        }

        /** The record of the prospect the body names (RecruitId or JFDataId), when it is of one of the user's sports. */
        synchronized Record of(StandInServer.Call call) {
            long rid = number(call.body, "RecruitId", number(call.body, "JFDataId", -1L));
            return of(call.user, rid);
        }

        synchronized Record of(ServerData.User user, long rid) {
            JsonObject row = null;
            for (JsonObject p : data.prospects) {
                if (p.get("RID").getAsLong() == rid) row = p;
            }
            if (row == null || user == null || !user.sports.contains(row.get("SportId").getAsInt())) {
                throw new StandInServer.HttpError(404, "Prospect not found.");
            }
            JsonObject prospect = row;
            return byId.computeIfAbsent(rid, id -> {
                JsonObject o = new JsonObject();
                o.addProperty("RID", id);
                JsonObject values = new JsonObject();
                values.add("firstName", prospect.get("FN"));
                values.add("lastName", prospect.get("LN"));
                o.add("Values", values);
                return new Record(id, o);
            });
        }

        long nextId() {
            return ids.incrementAndGet();
        }
    }

    static void register(StandInServer server, JsonObject seed, HttpServer http) {
        Profiles profiles = new Profiles(server.data, seed);
        JsonObject layout = profiles.layout;

        // Personal info and web links: the layout's fields with the record's values. A save
        // (ModifyRecruitProfile) sends one section: the fields by name, or the contact entries.
        server.session("Prospect/GetRecruitProfilePersonalInfo",
                call -> ServerData.envelope(fields("Personal info", layout, "PersonalInfo", profiles.of(call))));
        server.session("Prospect/GetRecruitWebLinks",
                call -> ServerData.envelope(fields("Web links", layout, "WebLinks", profiles.of(call))));
        server.session("Prospect/GetAthleticRelatedInfo",
                call -> ServerData.envelope(athletic(layout, profiles.of(call))));
        server.session("Prospect/GetRecruitContactInfo", call -> ServerData.envelope(contact(layout, profiles.of(call))));
        server.session("Prospect/ModifyRecruitProfile", call -> {
            Record r = profiles.of(call);
            String refused;
            if (call.body.has("RecruitPersonalInfoSection")) {
                refused = setValues(layout, "PersonalInfo", r, call.body.getAsJsonObject("RecruitPersonalInfoSection"));
            } else if (call.body.has("RecruitWebLinksSection")) {
                refused = setValues(layout, "WebLinks", r, webLinks(layout, call.body.getAsJsonObject("RecruitWebLinksSection")));
            } else if (call.body.has("RecruitAthleticInfoSection")) {
                JsonObject athletic = athletic(layout, r);
                // The app sends the section's keys camel-cased; the record keeps the names it reads
                // back (the server binds them case-insensitively).
                call.body.getAsJsonObject("RecruitAthleticInfoSection").entrySet().forEach(e -> athletic.add(
                        Character.toUpperCase(e.getKey().charAt(0)) + e.getKey().substring(1), e.getValue()));
                r.o.add("Athletic", athletic);
                refused = null;
            } else if (call.body.has("RecruitContactInfoSection")) {
                refused = saveContact(profiles, layout, r, call.body.getAsJsonObject("RecruitContactInfoSection"));
            } else {
                refused = "Nothing to save.";
            }
            if (refused != null) return ServerData.envelope(false, refused);
            history(r, call.user, 5, "Profile updated");
            return ServerData.envelope(new JsonPrimitive(true));
        });

        // MyJF: the layout's fields (lower-case keys, as the app reads them) with the record's values.
        server.session("Prospect/GetMyJFDetails", call -> {
            JsonObject d = new JsonObject();
            d.addProperty("name", "MyJF");
            d.add("fields", fields("MyJF", layout, profiles.of(call)));
            return ServerData.envelope(d);
        });
        server.session("Prospect/UpdateRecruitMyJFDetail", call -> {
            Record r = profiles.of(call);
            String refused = setValues(layout, "MyJF", r, call.body.getAsJsonObject("MyJFModel"));
            if (refused != null) return ServerData.envelope(false, refused);
            history(r, call.user, 5, "MyJF details updated");
            return ServerData.envelope(new JsonPrimitive(true));
        });

        server.session("IxleVex/UploadHeadshot", call -> {
            Record r = profiles.of(call);
            String image = call.string("ImageBase64");
            if (image == null || image.isBlank()) return ServerData.envelope(false, "No image was sent.");
            r.headShot = Base64.getMimeDecoder().decode(image);
            String url = server.url() + "Prospect/HeadShotImage?rid=" + r.rid + "&v=" + profiles.nextId();
            for (JsonObject p : server.data.prospects) {
                if (p.get("RID").getAsLong() == r.rid) p.addProperty("HS", url);
            }
            JsonObject d = new JsonObject();
            d.addProperty("HeadShotURL", url);
            return ServerData.envelope(d);
        });
        http.createContext("/Prospect/HeadShotImage", exchange -> {
            Record r = profiles.byId.get(Long.parseLong(query(exchange).getOrDefault("rid", "-1")));
            send(exchange, r == null || r.headShot == null ? 404 : 200, "image/jpeg", r == null || r.headShot == null ? new byte[0] : r.headShot);
        });
        ProspectProfileListEndpoints.register(server, profiles, http);
        registerAddress(server, profiles, layout);
        registerSchoolClub(server, profiles);
    }

    /** The contact tab's address of one type (AddressType), as the address editor reads it. */
    private static void registerAddress(StandInServer server, Profiles profiles, JsonObject layout) {
        server.session("Prospect/GetRecruitAddress", call -> {
            Record r = profiles.of(call);
            for (JsonElement e : contact(layout, r).getAsJsonArray("Addresses")) {
                JsonObject entry = e.getAsJsonObject();
                if (entry.get("AddressType").getAsInt() != call.integer("AddressType", 1)) continue;
                JsonObject a = entry.getAsJsonObject("Address");
                JsonObject d = new JsonObject();
                d.addProperty("AddressId", a.has("AddressId") ? a.get("AddressId").getAsInt() : 0);
                d.addProperty("AddressTypeId", entry.get("AddressType").getAsString());
                for (String[] k : new String[][]{{"AddressLine1", "AddressLine1"}, {"AddressLine2", "AddressLine2"}, {"City", "City"},
                        {"StateId", "StateId"}, {"State", "State"}, {"CountryId", "CountryId"}, {"ZipCode", "PostalCode"}}) {
                    if (a.has(k[1]) && !a.get(k[1]).isJsonNull()) d.addProperty(k[0], a.get(k[1]).getAsString());
                }
                return ServerData.envelope(d);
            }
            return ServerData.envelope(false, "No address of this type.");
        });
    }

    // ---- high school and clubs ----

    private static void registerSchoolClub(StandInServer server, Profiles profiles) {
        ServerData data = server.data;
        server.session("Prospect/GetRecruitSchoolInfo", call -> {
            Record r = profiles.of(call);
            JsonObject row = row(data, r.rid);
            JsonObject d = new JsonObject();
            JsonObject school = school(data, row.has("HSID") ? row.get("HSID").getAsInt() : -1);
            d.add("School", school == null ? JsonNull.INSTANCE : schoolInfo(school));
            d.add("PreviusSchools", r.list("PreviousSchools"));
            JsonArray coaches = new JsonArray();
            for (ServerData.User u : data.usersById.values()) {
                if (u.userType == 8 && u.sports.contains(row.get("SportId").getAsInt())) {
                    JsonObject o = new JsonObject();
                    o.addProperty("value", String.valueOf(u.userId));
                    o.addProperty("text", u.name);
                    coaches.add(o);
                }
            }
            d.add("RecruitingCoaches", coaches);
            d.add("RecruitingCoachId", r.o.get("RecruitingCoachId"));
            d.add("Members", new JsonArray());
            d.add("SchoolNotes", new JsonArray());
            return ServerData.envelope(d);
        });
        server.session("Prospect/GetSchoolListForPSAProfile", call -> {
            String filter = call.string("Filter") == null ? "" : call.string("Filter").toLowerCase();
            JsonArray out = new JsonArray();
            for (JsonObject s : data.schools) {
                if (s.get("HSN").getAsString().toLowerCase().contains(filter)
                        && s.getAsJsonArray("SportIds").contains(new JsonPrimitive(call.integer("SportId", 0)))) {
                    JsonObject e = new JsonObject();
                    e.addProperty("SchoolId", s.get("HSID").getAsInt());
                    e.addProperty("SchoolName", s.get("HSN").getAsString());
                    e.addProperty("SchoolTypeId", 1);
                    e.add("Address1", s.get("HSAL"));
                    e.add("City", s.get("HSC"));
                    e.add("State", s.get("HSS"));
                    e.add("PostalCode", s.get("HSZ"));
                    e.addProperty("Country", "USA");
                    out.add(e);
                }
            }
            return ServerData.envelope(out);
        });
        // The current high school moves to the previous ones when another becomes current.
        server.session("Prospect/UpdateRecruitHighschool", call -> {
            Record r = profiles.of(call);
            JsonObject row = row(data, r.rid);
            JsonObject school = school(data, call.integer("HighSchoolId", -1));
            if (school == null) return ServerData.envelope(false, "School not found.");
            boolean current = call.body.has("IsCurrent") && call.body.get("IsCurrent").getAsBoolean();
            JsonObject old = row.has("HSID") ? school(data, row.get("HSID").getAsInt()) : null;
            JsonObject previous = !current ? school : old != school ? old : null;
            if (previous != null) {
                JsonObject p = new JsonObject();
                p.addProperty("RecruitHighschoolId", profiles.nextId());
                p.addProperty("SchoolId", previous.get("HSID").getAsInt());
                p.add("SchoolName", previous.get("HSN"));
                p.add("AddressLine1", previous.get("HSAL"));
                p.add("City", previous.get("HSC"));
                p.add("State", previous.get("HSS"));
                p.add("PostalCode", previous.get("HSZ"));
                p.addProperty("Country", "USA");
                r.list("PreviousSchools").add(p);
            }
            if (current) {
                row.add("HSID", school.get("HSID"));
                row.add("HSN", school.get("HSN"));
                row.add("HSC", school.get("HSC"));
                row.add("HSS", school.get("HSS"));
            }
            return ServerData.envelope(new JsonPrimitive(true));
        });

        // Clubs: the record's clubs (Source 0) and the questionnaire's (Source 1); one may be preferred.
        server.session("Prospect/GetRecruitClubDetails", call -> ServerData.envelope(clubs(data, profiles.of(call))));
        server.session("Prospect/AcceptQuestionnaireClub", call -> {
            for (JsonElement e : clubs(data, profiles.of(call))) e.getAsJsonObject().addProperty("Source", 0);
            return ServerData.envelope(new JsonPrimitive(true));
        });
        server.session("Prospect/DeleteQuestionnaireClub", call -> {
            JsonArray clubs = clubs(data, profiles.of(call));
            List<JsonElement> gone = new ArrayList<>();
            clubs.forEach(e -> {
                if (e.getAsJsonObject().get("Source").getAsInt() == 1) gone.add(e);
            });
            gone.forEach(clubs::remove);
            return ServerData.envelope(new JsonPrimitive(true));
        });
        server.session("Prospect/SetPreferredClubData", call -> {
            int id = call.integer("clubId", -1);
            boolean found = false;
            for (JsonElement e : clubs(data, profiles.of(call))) {
                boolean preferred = e.getAsJsonObject().get("ClubId").getAsInt() == id;
                e.getAsJsonObject().addProperty("IsPreferred", preferred);
                found |= preferred;
            }
            return found ? ServerData.envelope(new JsonPrimitive(true)) : ServerData.envelope(false, "Club not found.");
        });
        server.session("Prospect/SearchClubData", call -> {
            String name = call.string("ClubName") == null ? "" : call.string("ClubName").toLowerCase();
            String team = call.string("TeamName") == null ? "" : call.string("TeamName").toLowerCase();
            JsonArray out = new JsonArray();
            for (JsonObject c : data.clubs) {
                if (c.get("CN").getAsString().toLowerCase().contains(name) && c.get("CTN").getAsString().toLowerCase().contains(team)
                        && c.getAsJsonArray("SportIds").contains(new JsonPrimitive(call.integer("SportId", 0)))) {
                    out.add(club(c, 0));
                }
            }
            return ServerData.envelope(out);
        });
        server.session("Prospect/UpsertClubData", call -> {
            JsonArray clubs = clubs(data, profiles.of(call));
            JsonObject fields = call.body.getAsJsonObject("Data");
            if (fields == null || blank(fields.get("ClubName"))) return ServerData.envelope(false, "Club name is required.");
            JsonObject club = null;
            for (JsonElement e : clubs) {
                if (fields.has("ClubId") && e.getAsJsonObject().get("ClubId").getAsInt() == fields.get("ClubId").getAsInt()) club = e.getAsJsonObject();
            }
            if (club == null) {
                club = new JsonObject();
                club.addProperty("ClubId", fields.has("ClubId") ? fields.get("ClubId").getAsLong() : profiles.nextId());
                club.addProperty("IsPreferred", false);
                club.addProperty("Source", 0);
                clubs.add(club);
            }
            for (Map.Entry<String, JsonElement> e : fields.entrySet()) club.add(e.getKey(), e.getValue());
            return ServerData.envelope(new JsonPrimitive(true));
        });
        server.session("Prospect/DeleteClubData", call -> {
            JsonArray clubs = clubs(data, profiles.of(call));
            for (JsonElement e : clubs) {
                if (e.getAsJsonObject().get("ClubId").getAsInt() == call.integer("ClubId", -1)) {
                    clubs.remove(e);
                    return ServerData.envelope(new JsonPrimitive(true));
                }
            }
            return ServerData.envelope(false, "Club not found.");
        });
    }

    private static JsonObject row(ServerData data, long rid) {
        for (JsonObject p : data.prospects) {
            if (p.get("RID").getAsLong() == rid) return p;
        }
        throw new StandInServer.HttpError(404, "Prospect not found.");
    }

    private static JsonObject school(ServerData data, int id) {
        for (JsonObject s : data.schools) {
            if (s.get("HSID").getAsInt() == id) return s;
        }
        return null;
    }

    private static JsonObject schoolInfo(JsonObject s) {
        JsonObject o = new JsonObject();
        o.addProperty("SchoolId", s.get("HSID").getAsInt());
        o.add("SchoolName", s.get("HSN"));
        o.addProperty("SchoolType", 1);
        o.addProperty("SchoolTypeName", "High school");
        o.add("AddressLine1", s.get("HSAL"));
        o.add("City", s.get("HSC"));
        o.add("State", s.get("HSS"));
        o.add("PostalCode", s.get("HSZ"));
        o.addProperty("Country", "USA");
        return o;
    }

    /** The record's clubs, first made from the prospect's clubs in the list (ClubIds) and the record's questionnaire clubs. */
    private static JsonArray clubs(ServerData data, Record r) {
        if (!r.o.has("Clubs")) {
            JsonArray clubs = new JsonArray();
            JsonObject row = row(data, r.rid);
            if (row.has("ClubIds")) {
                for (JsonElement id : row.getAsJsonArray("ClubIds")) {
                    for (JsonObject c : data.clubs) {
                        if (c.get("CID").getAsInt() == id.getAsInt()) clubs.add(club(c, 0));
                    }
                }
            }
            r.list("QuestionnaireClubs").forEach(e -> {
                JsonObject q = e.getAsJsonObject().deepCopy();
                q.addProperty("Source", 1);
                clubs.add(q);
            });
            r.o.add("Clubs", clubs);
        }
        return r.o.getAsJsonArray("Clubs");
    }

    private static JsonObject club(JsonObject c, int source) {
        JsonObject o = new JsonObject();
        o.addProperty("ClubId", c.get("CID").getAsInt());
        o.add("ClubName", c.get("CN"));
        o.add("TeamName", c.get("CTN"));
        o.add("City", c.get("CC"));
        o.add("State", c.get("CS"));
        o.addProperty("IsPreferred", false);
        o.addProperty("Source", source);
        return o;
    }

    // ---- field layouts ----

    /** {Name, Fields}: the layout's fields of [key] with the record's values (PascalCase keys). */
    static JsonObject fields(String name, JsonObject layout, String key, Record r) {
        JsonObject d = new JsonObject();
        d.addProperty("Name", name);
        d.add("Fields", fields(key, layout, r));
        return d;
    }

    static JsonArray fields(String key, JsonObject layout, Record r) {
        JsonArray out = new JsonArray();
        JsonObject values = r.object("Values");
        for (JsonElement e : layout.getAsJsonArray(key)) {
            JsonObject f = e.getAsJsonObject().deepCopy();
            String valueKey = f.has("Name") ? "Value" : "value";
            String name = f.has("Name") ? f.get("Name").getAsString() : f.get("name").getAsString();
            if (values.has(name)) f.add(valueKey, values.get(name));
            out.add(f);
        }
        return out;
    }

    /** The app sends its links as webLinks [{Url, WebLinkType}]: type n is the layout's n-th link field. */
    static JsonObject webLinks(JsonObject layout, JsonObject section) {
        if (section == null || !section.has("webLinks")) return section;
        JsonArray fields = layout.getAsJsonArray("WebLinks");
        JsonObject byName = new JsonObject();
        for (JsonElement e : section.getAsJsonArray("webLinks")) {
            int type = e.getAsJsonObject().get("WebLinkType").getAsInt();
            if (type < 1 || type > fields.size()) continue;
            JsonElement url = e.getAsJsonObject().get("Url");
            byName.add(fields.get(type - 1).getAsJsonObject().get("Name").getAsString(), url == null ? JsonNull.INSTANCE : url);
        }
        return byName;
    }

    /** Keeps the section's values of the layout's fields; a required field left empty refuses the whole save. */
    static String setValues(JsonObject layout, String key, Record r, JsonObject section) {
        if (section == null) return "Nothing to save.";
        for (JsonElement e : layout.getAsJsonArray(key)) {
            JsonObject f = e.getAsJsonObject();
            String name = (f.has("Name") ? f.get("Name") : f.get("name")).getAsString();
            boolean required = (f.has("Required") ? f.get("Required") : f.has("required") ? f.get("required") : new JsonPrimitive(false)).getAsBoolean();
            if (required && section.has(name) && blank(section.get(name))) {
                return (f.has("Label") ? f.get("Label") : f.get("label")).getAsString() + " is required.";
            }
        }
        JsonObject values = r.object("Values");
        for (JsonElement e : layout.getAsJsonArray(key)) {
            JsonObject f = e.getAsJsonObject();
            String name = (f.has("Name") ? f.get("Name") : f.get("name")).getAsString();
            if (!section.has(name)) continue;
            // A selection's id comes as text and is kept as the number the tabs read back.
            JsonElement v = section.get(name);
            boolean choice = (f.has("FieldType") ? f.get("FieldType") : f.has("type") ? f.get("type") : new JsonPrimitive(0)).getAsInt() == 2;
            values.add(name, choice && v.isJsonPrimitive() && v.getAsString().matches("\\d+") ? new JsonPrimitive(v.getAsLong()) : v);
        }
        return null;
    }

    static JsonObject athletic(JsonObject layout, Record r) {
        JsonObject a = r.o.has("Athletic") ? r.o.getAsJsonObject("Athletic") : new JsonObject();
        if (layout.has("SportPositions")) a.add("SportPositions", layout.get("SportPositions"));
        if (layout.has("EventOptions")) a.add("EventOptions", layout.get("EventOptions"));
        if (!a.has("AthleticHonors")) a.addProperty("AthleticHonors", "");
        return a;
    }

    // ---- contact info: phones, e-mails and addresses by their type's name ----

    static JsonObject contact(JsonObject layout, Record r) {
        JsonObject c = r.object("Contact");
        JsonObject types = layout.getAsJsonObject("ContactTypes");
        for (String kind : new String[]{"PhoneNumbers", "Emails", "Addresses"}) {
            JsonArray entries = r.object("Contact").has(kind) ? c.getAsJsonArray(kind) : new JsonArray();
            JsonArray all = new JsonArray();
            for (JsonElement t : types.getAsJsonArray(kind)) {
                String name = t.getAsJsonObject().get("Name").getAsString();
                JsonObject entry = null;
                for (JsonElement e : entries) {
                    if (e.getAsJsonObject().get("Name").getAsString().equals(name)) entry = e.getAsJsonObject();
                }
                if (entry == null) {
                    entry = new JsonObject();
                    entry.addProperty("Name", name);
                    entry.add(kind.equals("PhoneNumbers") ? "PhoneType" : kind.equals("Emails") ? "EmailType" : "AddressType", t.getAsJsonObject().get("Type"));
                    entry.add(inner(kind), new JsonObject());
                }
                entry.addProperty("Preferred", entry.getAsJsonObject(inner(kind)).has("Preferred")
                        && entry.getAsJsonObject(inner(kind)).get("Preferred").getAsBoolean());
                all.add(entry);
            }
            c.add(kind, all);
        }
        return c;
    }

    private static String inner(String kind) {
        return kind.equals("PhoneNumbers") ? "Phone" : kind.equals("Emails") ? "Email" : "Address";
    }

    /** The section lists {Key: type name, Value: the phone, e-mail or address}; each replaces that entry. */
    static String saveContact(Profiles profiles, JsonObject layout, Record r, JsonObject section) {
        JsonObject c = contact(layout, r);
        for (String kind : new String[]{"PhoneNumbers", "Emails", "Addresses"}) {
            if (!section.has(kind)) continue;
            String idKey = kind.equals("PhoneNumbers") ? "PhoneId" : kind.equals("Emails") ? "EmailId" : "AddressId";
            for (JsonElement e : section.getAsJsonArray(kind)) {
                String name = e.getAsJsonObject().get("Key").getAsString();
                JsonObject value = e.getAsJsonObject().getAsJsonObject("Value");
                if (value == null) continue;
                if (kind.equals("Emails") && !blank(value.get("EmailAddress"))
                        && !value.get("EmailAddress").getAsString().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    return "Enter a valid email address.";
                }
                if (!value.has(idKey) || value.get(idKey).isJsonNull()) value.addProperty(idKey, profiles.nextId());
                for (JsonElement entry : c.getAsJsonArray(kind)) {
                    if (entry.getAsJsonObject().get("Name").getAsString().equals(name)) {
                        entry.getAsJsonObject().add(inner(kind), value.deepCopy());
                    }
                }
            }
        }
        return null;
    }

    // ---- shared ----

    static void history(Record r, ServerData.User user, int activityType, String description) {
        JsonObject h = new JsonObject();
        h.addProperty("ModifiedDateUtc", LocalDateTime.now().format(STAMP));
        h.addProperty("ModifiedBy", user.name);
        h.addProperty("ActionDescription", description);
        h.addProperty("ActivityType", activityType);
        h.addProperty("ItemType", activityType);
        h.add("ItemId", JsonNull.INSTANCE);
        r.list("History").add(h);
    }

    static boolean blank(JsonElement e) {
        return e == null || e.isJsonNull() || (e.isJsonPrimitive() && e.getAsString().isBlank());
    }

    static long number(JsonObject o, String key, long fallback) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isBlank() ? fallback : e.getAsLong();
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static String now() {
        return LocalDateTime.now().format(STAMP);
    }

    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> q = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    static JsonObject jsonBody(HttpExchange exchange) throws IOException {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
