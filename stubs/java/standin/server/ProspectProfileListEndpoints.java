/*
 * Stand-in for the app's back-end, second part of ProspectProfileEndpoints: the prospect profile's
 * list tabs on the prospect's stored record: family (guardians, siblings), notes, documents
 * (folders, multipart upload, download of the bytes sent), olympic-sport events, history with
 * its filters, and the recruiting-board audit trail. Not the real service.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static standin.server.ProspectProfileEndpoints.Profiles;
import static standin.server.ProspectProfileEndpoints.Record;
import static standin.server.ProspectProfileEndpoints.blank;
import static standin.server.ProspectProfileEndpoints.history;
import static standin.server.ProspectProfileEndpoints.number;

/**
 * Registers the prospect-profile list handlers: most are bound through server.session and read or
 * change the Record that profiles.of picks for the call, while GetActivityTypeList is bound
 * through server.open and upload and download are raw HttpServer contexts. Guardians, notes,
 * olympic events, history, audit and documents are JSON arrays on the record, and uploaded bytes
 * sit in the record's files map, keyed by the same path string the Documents entry carries.
 * Several saves, removals and uploads also append a history entry tagged with one of the
 * activity-type constants. Document handlers locate the record from the path's second segment
 * through owner. Renames and removals then act on every Documents entry whose path starts with the
 * given one, so a folder's contents follow it. Uploads are parsed by scanning the raw body for the
 * multipart boundary bytes.
 */
final class ProspectProfileListEndpoints {

    /** History activity types (the seed's ActivityTypeList keys). */
    private static final int NOTE = 1;
    private static final int FAMILY = 2;
    private static final int DOCUMENT = 3;
    private static final int EVENT = 4;

    private ProspectProfileListEndpoints() {
    }

    static void register(StandInServer server, Profiles profiles, HttpServer http) {
        JsonObject layout = profiles.layout;

        // ---- family ----
        server.session("Prospect/GetRecruitGuardiansTypeOptions", call -> ServerData.envelope(layout.get("GuardianTypes")));
        server.session("Prospect/GetGenders", call -> ServerData.envelope(layout.get("Genders")));
        server.session("Prospect/GetRecruitFamilyInfo", call -> ServerData.envelope(profiles.of(call).list("Guardians")));
        // The section holds the form's fields by their camel-case names; guardianId 0 adds one.
        server.session("Prospect/SaveRecruitGuardian", call -> {
            Record r = profiles.of(call);
            JsonObject section = call.body.getAsJsonObject("RecruitGuardianInfoSection");
            for (String[] required : new String[][]{{"guardianTypeId", "Type"}, {"firstName", "First name"},
                    {"lastName", "Last name"}, {"genderTypeCode", "Gender"}}) {
                if (section == null || blank(section.get(required[0]))) {
                    return ServerData.envelope(false, required[1] + " is required.");
                }
            }
            long id = number(section, "guardianId", 0);
            JsonObject guardian = id == 0 ? null : find(r.list("Guardians"), "GuardianId", id);
            if (guardian == null) {
                if (id != 0) return ServerData.envelope(false, "Guardian not found.");
                guardian = new JsonObject();
                guardian.addProperty("GuardianId", profiles.nextId());
                guardian.addProperty("JFDataId", r.rid);
                r.list("Guardians").add(guardian);
            }
            for (Map.Entry<String, JsonElement> e : section.entrySet()) {
                if (e.getKey().equals("guardianId") || e.getKey().equals("headShotData")) continue;
                guardian.add(Character.toUpperCase(e.getKey().charAt(0)) + e.getKey().substring(1), e.getValue());
            }
            for (JsonElement t : layout.getAsJsonArray("GuardianTypes")) {
                if (t.getAsJsonObject().get("Key").getAsString().equals(section.get("guardianTypeId").getAsString())) {
                    guardian.add("Title", t.getAsJsonObject().get("Value"));
                }
            }
            history(r, call.user, FAMILY, (id == 0 ? "Added " : "Updated ") + guardian.get("Title").getAsString().toLowerCase(Locale.ROOT)
                    + " " + guardian.get("FirstName").getAsString() + " " + guardian.get("LastName").getAsString());
            return ServerData.envelope(new JsonPrimitive(true));
        });
        server.session("Prospect/RemoveRecruitGuardian", call -> {
            Record r = profiles.of(call);
            JsonObject guardian = find(r.list("Guardians"), "GuardianId", number(call.body, "RecruitGuardianId", -1));
            if (guardian == null) return ServerData.envelope(false, "Guardian not found.");
            r.list("Guardians").remove(guardian);
            history(r, call.user, FAMILY, "Removed " + guardian.get("FirstName").getAsString() + " " + guardian.get("LastName").getAsString());
            return ServerData.envelope(new JsonPrimitive(true));
        });
        server.session("Prospect/GetRecruitSiblingsInfo", call -> {
            Record r = profiles.of(call);
            JsonObject d = new JsonObject();
            d.add("SiblingInfo", r.o.has("Siblings") ? r.o.get("Siblings") : new JsonPrimitive(""));
            d.addProperty("JFDataId", r.rid);
            return ServerData.envelope(d);
        });
        server.session("Prospect/UpsertRecruitSiblingsInfo", call -> {
            Record r = profiles.of(call);
            r.o.addProperty("Siblings", call.string("SiblingsInfo") == null ? "" : call.string("SiblingsInfo"));
            return ServerData.envelope(new JsonPrimitive(true));
        });

        // ---- notes (newest first) ----
        server.session("IxleVex/GetRecruitNotes", call -> {
            JsonArray out = new JsonArray();
            List<JsonElement> notes = new ArrayList<>();
            profiles.of(call).list("Notes").forEach(notes::add);
            notes.sort((a, b) -> b.getAsJsonObject().get("DateObtained").getAsString()
                    .compareTo(a.getAsJsonObject().get("DateObtained").getAsString()));
            notes.forEach(out::add);
            return ServerData.envelope(out);
        });
        server.session("IxleVex/SaveRecruitNote", call -> {
            Record r = profiles.of(call);
            String text = call.string("Note");
            if (text == null || text.isBlank()) return ServerData.envelope(false, "Note is required.");
            long id = number(call.body, "NoteId", 0);
            JsonObject note = id == 0 ? null : find(r.list("Notes"), "NoteId", id);
            if (note == null) {
                if (id != 0) return ServerData.envelope(false, "Note not found.");
                note = new JsonObject();
                note.addProperty("NoteId", profiles.nextId());
                note.addProperty("InstitutionId", profiles.data.institution.get("InstitutionId").getAsLong());
                note.addProperty("SportId", number(call.body, "SportId", 0));
                note.addProperty("AcademicYearId", 0);
                note.addProperty("RecruitId", r.rid);
                note.addProperty("UserId", call.user.userId);
                note.addProperty("UserFirstName", call.user.name.split(" ")[0]);
                note.addProperty("UserLastName", call.user.name.contains(" ") ? call.user.name.substring(call.user.name.indexOf(' ') + 1) : "");
                note.addProperty("DateCreated", ProspectProfileEndpoints.now());
                note.addProperty("BoardId", number(call.body, "IxleVexId", 0));
                note.addProperty("PositionId", number(call.body, "IxleVexPositionId", 0));
                r.list("Notes").add(note);
                history(r, call.user, NOTE, "Added a note");
            }
            note.addProperty("Note", text);
            note.addProperty("DateObtained", blank(call.body.get("DateObtained")) ? ProspectProfileEndpoints.now() : call.string("DateObtained"));
            note.addProperty("DateLastModified", ProspectProfileEndpoints.now());
            return ServerData.envelope(note.deepCopy());
        });
        server.session("IxleVex/DeleteRecruitNote", call -> {
            Record r = profiles.of(call);
            JsonObject note = find(r.list("Notes"), "NoteId", number(call.body, "NoteId", -1));
            if (note == null) return ServerData.envelope(false, "Note not found.");
            r.list("Notes").remove(note);
            return ServerData.envelope(new JsonPrimitive(true));
        });

        // ---- olympic-sport events ----
        server.session("Prospect/GetOlympicSportOptions", call -> ServerData.envelope(layout.get("OlympicOptions")));
        server.session("Prospect/GetOlympicSportsData", call -> ServerData.envelope(profiles.of(call).list("OlympicEvents")));
        server.session("Prospect/AddOlympicSportData", call -> {
            Record r = profiles.of(call);
            JsonObject options = layout.getAsJsonObject("OlympicOptions");
            String event = option(options, "EventType", call.string("EventType"));
            if (event == null) return ServerData.envelope(false, "Event is required.");
            JsonObject e = new JsonObject();
            e.addProperty("RecruitOlympicEventId", profiles.nextId());
            e.addProperty("OlympicEvent", event);
            e.addProperty("Distance", option(options, "Distance", call.string("SwimmingDistanceId")));
            e.addProperty("SwimmingType", option(options, "PoolType", call.string("SwimmingTypeId")));
            e.addProperty("Season", option(options, "Season", call.string("TrackSeasonId")));
            for (String n : new String[]{"1", "2"}) {
                e.addProperty("Best" + n + "Time", call.string("Best" + n + "Time"));
                e.addProperty("Best" + n + "Score", call.string("Best" + n + "Score"));
                e.addProperty("Best" + n + "Date", call.string("Best" + n + "Date"));
                e.addProperty("Best" + n + "Description", call.string("Best" + n + "DiveDescription"));
                String best = null;
                for (String k : new String[]{"Time", "Score", "FieldDistance", "RowingDistanceMeters"}) {
                    if (best == null && !blank(call.body.get("Best" + n + k))) best = call.string("Best" + n + k);
                }
                e.addProperty("Best" + n, best);
            }
            r.list("OlympicEvents").add(e);
            history(r, call.user, EVENT, "Added event " + event);
            return ServerData.envelope(new JsonPrimitive(true));
        });
        server.session("Prospect/DelOlympicSportData", call -> {
            long id = number(call.body, "RecruitOlympicEventId", -1);
            for (Record r : profiles.byId.values()) {
                JsonObject e = find(r.list("OlympicEvents"), "RecruitOlympicEventId", id);
                if (e != null) {
                    profiles.of(call.user, r.rid);
                    r.list("OlympicEvents").remove(e);
                    return ServerData.envelope(new JsonPrimitive(true));
                }
            }
            return ServerData.envelope(false, "Event not found.");
        });

        // ---- history (TypeFilter: an activity type key; TimeFilter: a number of days; "0" or empty: all) ----
        // The app asks for the filter lists with no body (no session key): they are the same for all.
        server.open("Prospect/GetActivityTypeList", call -> {
            JsonObject d = new JsonObject();
            d.add("ActivityTypeList", layout.get("ActivityTypes"));
            d.add("TimeFilterList", layout.get("TimeFilters"));
            return ServerData.envelope(d);
        });
        server.session("Prospect/GetRecruitHistory", call -> {
            Record r = profiles.of(call);
            String type = call.string("TypeFilter");
            String days = call.string("TimeFilter");
            LocalDate since = days == null || days.isBlank() || days.equals("0") ? null : LocalDate.now().minusDays(Long.parseLong(days));
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement e : r.list("History")) {
                JsonObject h = e.getAsJsonObject();
                boolean typeOk = type == null || type.isBlank() || type.equals("0") || h.get("ActivityType").getAsString().equals(type);
                boolean timeOk = since == null || !LocalDate.parse(h.get("ModifiedDateUtc").getAsString().substring(0, 10)).isBefore(since);
                if (typeOk && timeOk) items.add(h);
            }
            items.sort((a, b) -> b.get("ModifiedDateUtc").getAsString().compareTo(a.get("ModifiedDateUtc").getAsString()));
            JsonArray out = new JsonArray();
            items.forEach(out::add);
            return ServerData.envelope(out);
        });
        server.session("IxleVex/GetAuditTrail", call -> ServerData.envelope(profiles.of(call).list("Audit")));

        registerDocuments(server, profiles, http);
    }

    // ---- documents: paths "documents/<JFDataId>/<folder>/.../<name>", folders end with "/" ----

    private static void registerDocuments(StandInServer server, Profiles profiles, HttpServer http) {
        server.session("Prospect/GetDocuments", call -> {
            Record r = profiles.of(call);
            JsonObject d = new JsonObject();
            d.addProperty("InstitutionId", profiles.data.institution.get("InstitutionId").getAsLong());
            d.addProperty("JFDataId", r.rid);
            d.add("CloudStorageModels", r.list("Documents"));
            return ServerData.envelope(d);
        });
        server.session("Prospect/AddFolder", call -> {
            String parent = call.string("ParentPath");
            String name = call.string("FolderName");
            Record r = owner(profiles, call.user, parent);
            if (name == null || name.isBlank() || name.contains("/")) return ServerData.envelope(false, "Enter a folder name.");
            if (find(r.list("Documents"), "Path", parent + name + "/") != null) {
                return ServerData.envelope(false, "A folder of this name exists already.");
            }
            r.list("Documents").add(item(parent, name + "/", 0));
            return ServerData.envelope(new JsonPrimitive(true));
        });
        // Files: {Path, IsFolder, Name (the new name)}; a folder's contents move with it.
        server.session("Prospect/RenameFiles", call -> {
            for (JsonElement f : call.body.getAsJsonArray("Files")) {
                String path = f.getAsJsonObject().get("Path").getAsString();
                String name = f.getAsJsonObject().has("Name") ? f.getAsJsonObject().get("Name").getAsString() : "";
                Record r = owner(profiles, call.user, path);
                JsonObject item = find(r.list("Documents"), "Path", path);
                if (item == null) return ServerData.envelope(false, "File not found.");
                if (name.isBlank() || name.contains("/")) return ServerData.envelope(false, "Enter a name.");
                boolean folder = item.get("StorageType").getAsInt() == 0;
                String renamed = item.get("ParentPath").getAsString() + name + (folder ? "/" : "");
                if (find(r.list("Documents"), "Path", renamed) != null) return ServerData.envelope(false, name + " exists already.");
                for (JsonElement e : r.list("Documents")) {
                    JsonObject d = e.getAsJsonObject();
                    for (String k : new String[]{"Path", "ParentPath"}) {
                        String p = d.get(k).getAsString();
                        if (p.startsWith(path)) d.addProperty(k, renamed + p.substring(path.length()));
                    }
                }
                item.addProperty("Name", name);
                byte[] bytes = r.files.remove(path);
                if (bytes != null) r.files.put(renamed, bytes);
            }
            return ServerData.envelope(new JsonPrimitive(true));
        });
        server.session("Prospect/RemoveFiles", call -> {
            for (JsonElement f : call.body.getAsJsonArray("Files")) {
                String path = f.getAsJsonObject().get("Path").getAsString();
                Record r = owner(profiles, call.user, path);
                List<JsonElement> gone = new ArrayList<>();
                for (JsonElement e : r.list("Documents")) {
                    if (e.getAsJsonObject().get("Path").getAsString().startsWith(path)) gone.add(e);
                }
                gone.forEach(e -> {
                    r.list("Documents").remove(e);
                    r.files.remove(e.getAsJsonObject().get("Path").getAsString());
                });
            }
            return ServerData.envelope(new JsonPrimitive(true));
        });
        // Multipart form: SessionHashKey, ParentPath, NewFileName, JFDataId, then the file as UploadFile.
        http.createContext("/Prospect/UploadFile", exchange -> {
            try {
                Map<String, byte[]> parts = multipart(exchange);
                ServerData.User user = server.data.userForSession(text(parts.get("SessionHashKey")));
                if (user == null) throw new StandInServer.HttpError(401, "Your session has expired. Please sign in again.");
                String parent = text(parts.get("ParentPath"));
                String name = text(parts.get("NewFileName"));
                byte[] bytes = parts.get("UploadFile");
                Record r = owner(profiles, user, parent);
                if (name.isBlank() || name.contains("/") || bytes == null) throw new StandInServer.HttpError(400, "No file was sent.");
                JsonObject old = find(r.list("Documents"), "Path", parent + name);
                if (old != null) r.list("Documents").remove(old);
                r.list("Documents").add(item(parent, name, 1));
                r.files.put(parent + name, bytes);
                history(r, user, DOCUMENT, "Uploaded " + name);
                ProspectProfileEndpoints.send(exchange, 200, "application/json; charset=utf-8",
                        ServerData.envelope(new JsonPrimitive(true)).toString().getBytes(StandardCharsets.UTF_8));
            } catch (StandInServer.HttpError e) {
                ProspectProfileEndpoints.send(exchange, e.status, "application/json; charset=utf-8",
                        ServerData.envelope(false, e.getMessage()).toString().getBytes(StandardCharsets.UTF_8));
            }
        });
        // A JSON body {institutionId, path, jfDataId} (the URL's query) and the X-JFSessionId header; the bytes sent.
        http.createContext("/Prospect/DownloadDocument", exchange -> {
            try {
                ServerData.User user = server.data.userForLoginSession(String.valueOf(exchange.getRequestHeaders().getFirst("X-JFSessionId")));
                if (user == null) throw new StandInServer.HttpError(401, "Not signed in.");
                JsonObject body = ProspectProfileEndpoints.jsonBody(exchange);
                String path = body.has("path") ? body.get("path").getAsString() : ProspectProfileEndpoints.query(exchange).get("path");
                byte[] bytes = owner(profiles, user, path).files.get(path);
                if (bytes == null) throw new StandInServer.HttpError(404, "File not found.");
                ProspectProfileEndpoints.send(exchange, 200, "application/octet-stream", bytes);
            } catch (StandInServer.HttpError e) {
                ProspectProfileEndpoints.send(exchange, e.status, "text/plain", e.getMessage().getBytes(StandardCharsets.UTF_8));
            }
        });
    }

    /** The record whose documents the path is under ("documents/<JFDataId>/..."), when the user may see it. */
    private static Record owner(Profiles profiles, ServerData.User user, String path) {
        String[] parts = path == null ? new String[0] : path.split("/");
        if (parts.length < 2 || !parts[0].equals("documents") || !parts[1].matches("\\d+")) {
            throw new StandInServer.HttpError(404, "File not found.");
        }
        return profiles.of(user, Long.parseLong(parts[1]));
    }

    private static JsonObject item(String parent, String name, int storageType) {
        JsonObject d = new JsonObject();
        d.addProperty("Name", name.replaceAll("/$", ""));
        d.addProperty("ParentPath", parent);
        d.addProperty("Path", parent + name);
        d.addProperty("StorageType", storageType);
        d.addProperty("LastModified", ProspectProfileEndpoints.now());
        d.addProperty("IsLocked", false);
        return d;
    }

    private static JsonObject find(JsonArray list, String key, Object value) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(String.valueOf(value))) return o;
        }
        return null;
    }

    /** The Name of the option (of the options' list [kind]) whose Value is [value]; null when none. */
    private static String option(JsonObject options, String kind, String value) {
        if (value == null || value.isBlank() || !options.has(kind)) return null;
        for (JsonElement e : options.getAsJsonArray(kind)) {
            if (e.getAsJsonObject().get("Value").getAsString().equals(value)) return e.getAsJsonObject().get("Name").getAsString();
        }
        return null;
    }

    private static String text(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
    }

    /** The parts of a multipart/form-data body, by their field name. */
    private static Map<String, byte[]> multipart(HttpExchange exchange) throws IOException {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) throw new StandInServer.HttpError(400, "Not a multipart body.");
        byte[] body = exchange.getRequestBody().readAllBytes();
        byte[] delimiter = ("--" + type.substring(at + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, byte[]> parts = new LinkedHashMap<>();
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            if (next < 0) break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            int name = headers.indexOf("name=\"");
            if (name >= 0) {
                String field = headers.substring(name + 6, headers.indexOf('"', name + 6));
                byte[] value = new byte[next - 2 - (headersEnd + 4)];
                System.arraycopy(body, headersEnd + 4, value, 0, value.length);
                parts.put(field, value);
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
