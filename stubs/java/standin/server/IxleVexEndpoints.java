/*
 * Stand-in for the app's back-end: the recruiting-board (IxleVex) endpoints of
 * standin.server.StandInServer. The boards of a sport that the user owns or shares, one board's
 * columns, a column's athlete cards (built from the seeded prospects and narrowed by the filter the
 * user applied to that board), the user's saved filters, a filter's fields with their options and
 * values, and applying a filter to a board. Seeded from the "boards" key of server-data.json.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import standin.server.ServerData.User;
import standin.server.StandInServer.Call;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

final class IxleVexEndpoints {

    /** Card field data types and display modes, as the app's DataType and DisplayMode read them. */
    private static final int TEXT = 1, HEADSHOT = 18;
    private static final int TWO_ROWS = 1, STANDARD = 2;

    private final ServerData data;
    private final List<JsonObject> boards = new ArrayList<>();
    private final List<JsonObject> filterFields = new ArrayList<>();
    private final List<JsonObject> savedFilters = new ArrayList<>();
    /** The field values (FieldId -> JsonValue) that a user applied to a board, keyed "userId/boardId". */
    private final Map<String, Map<String, String>> applied = new ConcurrentHashMap<>();

    private IxleVexEndpoints(ServerData data, JsonObject seed) {
        this.data = data;
        JsonObject b = seed.has("boards") ? seed.getAsJsonObject("boards") : new JsonObject();
        if (b.has("Boards")) b.getAsJsonArray("Boards").forEach(e -> boards.add(e.getAsJsonObject()));
        if (b.has("FilterFields")) b.getAsJsonArray("FilterFields").forEach(e -> filterFields.add(e.getAsJsonObject()));
        if (b.has("SavedFilters")) b.getAsJsonArray("SavedFilters").forEach(e -> savedFilters.add(e.getAsJsonObject()));
    }

    static void register(StandInServer server, JsonObject seed) {
        IxleVexEndpoints ixleVex = new IxleVexEndpoints(server.data, seed);
        server.session("IxleVex/GetRecruitingBoards", ixleVex::boardList);
        server.session("IxleVex/GetIxleVexInfo", ixleVex::boardInfo);
        server.session("IxleVex/GetIxleVexPositionAthletes", ixleVex::positionAthletes);
        server.session("IxleVex/GetUserBoardFilterList", ixleVex::filterList);
        server.session("IxleVex/GetBoardFilterDetailByFilterId", ixleVex::filterDetail);
        server.session("IxleVex/ApplyBoardFilter", ixleVex::applyFilter);
    }

    /** The sport asked for (SportId, or SportID), which must be one of the user's. */
    private static int sportOf(Call call) {
        int sportId = call.integer("SportId", call.integer("SportID", 0));
        if (!call.user.sports.contains(sportId)) {
            throw new StandInServer.HttpError(403, "Sport " + sportId + " is not one of the user's sports.");
        }
        return sportId;
    }

    private static boolean canSee(JsonObject board, User user) {
        if (board.get("OwnerId").getAsInt() == user.userId) return true;
        for (JsonElement id : board.getAsJsonArray("AccessUserIds")) {
            if (id.getAsInt() == user.userId) return true;
        }
        return false;
    }

    /** The board IxleVexId, or null if there is none; one of another sport or not shared with the user is refused. */
    private JsonObject board(Call call, int sportId) {
        long id = call.body.has("IxleVexId") ? call.body.get("IxleVexId").getAsLong() : -1;
        for (JsonObject board : boards) {
            if (board.get("IxleVexId").getAsLong() == id) {
                if (board.get("SportId").getAsInt() != sportId || !canSee(board, call.user)) {
                    throw new StandInServer.HttpError(403, "Board " + id + " is not shared with this user.");
                }
                return board;
            }
        }
        return null;
    }

    private JsonObject prospect(long id) {
        for (JsonObject p : data.prospects) {
            if (p.get("RID").getAsLong() == id) return p;
        }
        return null;
    }

    private static int athleteCount(JsonObject board) {
        int count = 0;
        for (JsonElement column : board.getAsJsonArray("Columns")) {
            count += column.getAsJsonObject().getAsJsonArray("Athletes").size();
        }
        return count;
    }

    private JsonObject boardList(Call call) {
        int sportId = sportOf(call);
        JsonArray list = new JsonArray();
        for (JsonObject board : boards) {
            if (board.get("SportId").getAsInt() != sportId || !canSee(board, call.user)) continue;
            User owner = data.usersById.get(board.get("OwnerId").getAsInt());
            String[] names = owner == null ? new String[] {"", ""} : owner.name.split(" ", 2);
            JsonObject row = new JsonObject();
            row.add("IxleVexId", board.get("IxleVexId"));
            row.add("Name", board.get("Name"));
            row.add("Status", board.get("Status"));
            row.add("LastModifiedDateUTC", board.get("LastModifiedDateUTC"));
            row.add("OwnerId", board.get("OwnerId"));
            row.addProperty("OwnerFirstName", names[0]);
            row.addProperty("OwnerLastName", names.length > 1 ? names[1] : "");
            row.add("AccessLevel", board.get("AccessLevel"));
            row.add("AccessUsers", board.get("AccessUserIds").deepCopy());
            row.addProperty("AthleteCount", athleteCount(board));
            list.add(row);
        }
        return ServerData.envelope(list);
    }

    private JsonObject boardInfo(Call call) {
        int sportId = sportOf(call);
        JsonObject board = board(call, sportId);
        if (board == null) return ServerData.envelope(false, "No such board.");
        JsonObject info = new JsonObject();
        info.addProperty("SportId", sportId);
        info.add("SportName", data.sports.get(sportId).get("SportName"));
        info.add("IxleVexId", board.get("IxleVexId"));
        info.add("IxleVexName", board.get("Name"));
        info.add("AccessLevel", board.get("AccessLevel"));
        info.add("Status", board.get("Status"));
        info.add("ViewTypeId", board.get("ViewTypeId"));
        info.add("ThemeType", board.get("ThemeType"));
        info.add("IsShowTag", board.get("IsShowTag"));
        JsonArray columns = new JsonArray();
        for (JsonElement e : board.getAsJsonArray("Columns")) {
            JsonObject column = e.getAsJsonObject().deepCopy();
            column.remove("Athletes");
            columns.add(column);
        }
        info.add("Columns", columns);
        JsonArray settings = new JsonArray();
        Map<String, String> values = applied.getOrDefault(key(call.user, board), Map.of());
        for (JsonObject field : filterFields) {
            String value = values.get(field.get("FieldId").getAsString());
            if (value == null || value.isEmpty()) continue;
            JsonObject setting = new JsonObject();
            setting.add("Key", field.get("FieldName"));
            setting.addProperty("Value", value);
            settings.add(setting);
        }
        info.add("FilterSettings", settings);
        info.add("FilterId", JsonNull.INSTANCE);
        return ServerData.envelope(info);
    }

    /** The athletes of the asked positions (PositionIds; none meaning all), in the filter the user applied. */
    private JsonObject positionAthletes(Call call) {
        int sportId = sportOf(call);
        JsonObject board = board(call, sportId);
        if (board == null) return ServerData.envelope(false, "No such board.");
        List<Long> positions = new ArrayList<>();
        if (call.body.has("PositionIds") && call.body.get("PositionIds").isJsonArray()) {
            call.body.getAsJsonArray("PositionIds").forEach(e -> positions.add(e.getAsLong()));
        }
        Map<String, String> values = applied.getOrDefault(key(call.user, board), Map.of());
        JsonArray out = new JsonArray();
        for (JsonElement e : board.getAsJsonArray("Columns")) {
            JsonObject column = e.getAsJsonObject();
            if (!positions.isEmpty() && !positions.contains(column.get("PositionId").getAsLong())) continue;
            JsonObject answer = column.deepCopy();
            JsonArray athletes = new JsonArray();
            for (JsonElement a : column.getAsJsonArray("Athletes")) {
                JsonObject entry = a.getAsJsonObject();
                JsonObject p = prospect(entry.get("AthleteId").getAsLong());
                if (p == null || !matches(p, values)) continue;
                athletes.add(card(entry, p));
            }
            answer.add("Athletes", athletes);
            out.add(answer);
        }
        return ServerData.envelope(out);
    }

    /** Whether the prospect meets every applied field value (a JSON array of choices, or one quoted choice). */
    private boolean matches(JsonObject prospect, Map<String, String> values) {
        for (JsonObject field : filterFields) {
            String value = values.get(field.get("FieldId").getAsString());
            List<String> choices = choices(value);
            if (choices.isEmpty()) continue;
            JsonElement own = prospect.get(field.get("ProspectKey").getAsString());
            if (own == null || !choices.contains(own.getAsString())) return false;
        }
        return true;
    }

    private static List<String> choices(String value) {
        List<String> choices = new ArrayList<>();
        if (value == null || value.isBlank()) return choices;
        JsonElement parsed;
        try {
            parsed = JsonParser.parseString(value);
        } catch (RuntimeException e) {
            throw new StandInServer.HttpError(400, "Not a filter value: " + value);
        }
        if (parsed.isJsonArray()) {
            parsed.getAsJsonArray().forEach(c -> choices.add(c.getAsString()));
        } else if (parsed.isJsonPrimitive() && !parsed.getAsString().isEmpty()) {
            choices.add(parsed.getAsString());
        }
        return choices;
    }

    private static JsonObject field(long id, int row, int col, String label, String value, int dataType, int displayMode) {
        JsonObject f = new JsonObject();
        f.addProperty("FieldId", id);
        f.addProperty("IsCustomeField", false);
        f.addProperty("RowIndex", row);
        f.addProperty("ColIndex", col);
        f.addProperty("SizeTypeId", 1);
        f.addProperty("DisplayModeId", displayMode);
        f.addProperty("IsExpandField", false);
        f.addProperty("Label", label);
        f.addProperty("Value", value);
        f.addProperty("DataTypeId", dataType);
        return f;
    }

    /** A prospect's card: headshot and name, school, grad year and state. */
    private static JsonObject card(JsonObject entry, JsonObject p) {
        JsonObject athlete = new JsonObject();
        athlete.add("AthleteId", entry.get("AthleteId"));
        athlete.add("DisplayOrder", entry.get("DisplayOrder"));
        athlete.add("FirstName", p.get("FN"));
        athlete.add("LastName", p.get("LN"));
        athlete.add("Headshot", p.get("HS"));
        athlete.add("Tags", entry.get("Tags").deepCopy());
        JsonArray fields = new JsonArray();
        fields.add(field(75, 0, 0, "Headshot", p.get("HS").getAsString(), HEADSHOT, STANDARD));
        JsonObject name = field(76, 0, 1, "Athlete Name", p.get("FN").getAsString() + " " + p.get("LN").getAsString(), TEXT, STANDARD);
        name.addProperty("SizeTypeId", 2); // Large: the name spans two columns of the card
        fields.add(name);
        fields.add(field(3, 1, 0, "School Name", p.get("HSN").getAsString(), TEXT, STANDARD));
        fields.add(field(1, 2, 0, "Grad Year", p.get("PY").getAsString(), TEXT, TWO_ROWS));
        fields.add(field(2, 2, 1, "State", p.get("HSS").getAsString(), TEXT, TWO_ROWS));
        athlete.add("Fields", fields);
        return athlete;
    }

    private static String key(User user, JsonObject board) {
        return user.userId + "/" + board.get("IxleVexId").getAsLong();
    }

    /** The user's saved filters of the sport. */
    private JsonObject filterList(Call call) {
        int sportId = sportOf(call);
        JsonArray list = new JsonArray();
        for (JsonObject saved : savedFilters) {
            if (saved.get("UserId").getAsInt() != call.user.userId || saved.get("SportId").getAsInt() != sportId) continue;
            JsonObject row = new JsonObject();
            for (String k : new String[] {"FilterId", "FilterName", "AppliedDt", "ModifiedDt"}) row.add(k, saved.get(k));
            list.add(row);
        }
        return ServerData.envelope(list);
    }

    /**
     * The filter fields with their options (the values the sport's prospects hold) and values: those
     * of the saved filter FilterId, or without one those the user applied to the board.
     */
    private JsonObject filterDetail(Call call) {
        int sportId = sportOf(call);
        JsonObject board = board(call, sportId);
        if (board == null) return ServerData.envelope(false, "No such board.");
        Map<String, String> values;
        JsonElement filterId = call.body.get("FilterId");
        String name = null;
        long id = -1;
        if (filterId != null && !filterId.isJsonNull()) {
            id = filterId.getAsLong();
            JsonObject saved = null;
            for (JsonObject s : savedFilters) {
                if (s.get("FilterId").getAsLong() == id && s.get("UserId").getAsInt() == call.user.userId) saved = s;
            }
            if (saved == null) return ServerData.envelope(false, "No such filter.");
            name = saved.get("FilterName").getAsString();
            values = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> v : saved.getAsJsonObject("Values").entrySet()) {
                values.put(v.getKey(), v.getValue().getAsString());
            }
        } else {
            values = applied.getOrDefault(key(call.user, board), Map.of());
        }
        JsonArray fields = new JsonArray();
        for (JsonObject field : filterFields) {
            JsonObject out = new JsonObject();
            for (String k : new String[] {"FieldId", "FieldName", "FieldType", "IsFixed", "IsShow", "Sequence", "UniqueId"}) {
                out.add(k, field.get(k));
            }
            TreeSet<String> seen = new TreeSet<>();
            for (JsonObject p : data.prospects) {
                if (p.get("SportId").getAsInt() == sportId && p.has(field.get("ProspectKey").getAsString())) {
                    seen.add(p.get(field.get("ProspectKey").getAsString()).getAsString());
                }
            }
            String value = values.getOrDefault(field.get("FieldId").getAsString(), "");
            List<String> chosen = choices(value);
            JsonArray options = new JsonArray();
            for (String option : seen) {
                JsonObject o = new JsonObject();
                o.addProperty("Text", option);
                o.addProperty("Value", option);
                o.addProperty("Selected", chosen.contains(option));
                options.add(o);
            }
            JsonObject groups = new JsonObject();
            groups.add("Options", options);
            out.add("FieldOptions", groups);
            out.addProperty("JsonValue", value);
            fields.add(out);
        }
        JsonObject detail = new JsonObject();
        detail.add("Fields", fields);
        detail.addProperty("FilterId", id);
        if (name != null) detail.addProperty("FilterName", name);
        return ServerData.envelope(detail);
    }

    /** Keeps the sent fields' values (Fields: key -> field with FieldId and JsonValue) as the user's filter of the board. */
    private JsonObject applyFilter(Call call) {
        int sportId = sportOf(call);
        JsonObject board = board(call, sportId);
        if (board == null) return ServerData.envelope(false, "No such board.");
        if (!call.body.has("Fields") || !call.body.get("Fields").isJsonObject()) {
            return ServerData.envelope(false, "No filter fields were sent.");
        }
        Map<String, String> values = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : call.body.getAsJsonObject("Fields").entrySet()) {
            JsonObject field = e.getValue().getAsJsonObject();
            JsonElement value = field.get("JsonValue");
            String text = value == null || value.isJsonNull() ? "" : value.getAsString();
            choices(text);
            values.put(field.get("FieldId").getAsString(), text);
        }
        applied.put(key(call.user, board), values);
        return ServerData.envelope(true, "");
    }
}
