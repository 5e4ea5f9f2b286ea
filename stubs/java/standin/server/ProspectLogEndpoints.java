/*
 * Stand-in for the app's back-end: the compliance log endpoints of a prospect's profile (phone
 * calls, texts, e-mails and the compliance overview) for standin.server.StandInServer. Logs are
 * kept in memory, seeded from the "prospectLogs" key of stubs/server-data.json; a saved log is
 * returned by the next list read, and rule results (violations, counts) are computed from the logs.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.server.StandInServer.Call;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

final class ProspectLogEndpoints {

    /** Stored date-time of a log, as the app sends and reads it. */
    private static final String ISO = "yyyy-MM-dd'T'HH:mm:ss";
    /** The history filter's dates. */
    private static final String US_DATE = "MM/dd/yyyy";
    private static final long WEEK_MS = 7L * 24 * 60 * 60 * 1000;

    /** Person kinds of a spoke-with option ("UserAreaTypeId,UserId"). */
    static final int AREA_PROSPECT = 1;
    static final int AREA_GUARDIAN = 2;

    private final ServerData data;
    private final JsonObject seed;
    private final List<JsonObject> phoneCalls = new ArrayList<>();
    private final List<JsonObject> texts = new ArrayList<>();
    private final List<JsonObject> emails = new ArrayList<>();
    private final List<JsonObject> contacts = new ArrayList<>();
    private final List<JsonObject> evaluations = new ArrayList<>();
    private final AtomicInteger nextId = new AtomicInteger(5000);

    private ProspectLogEndpoints(ServerData data, JsonObject seed) {
        this.data = data;
        this.seed = seed;
        addAll(seed, "PhoneCalls", phoneCalls);
        addAll(seed, "Texts", texts);
        addAll(seed, "Emails", emails);
        addAll(seed, "Contacts", contacts);
        addAll(seed, "Evaluations", evaluations);
    }

    private static void addAll(JsonObject seed, String key, List<JsonObject> into) {
        if (seed.has(key)) seed.getAsJsonArray(key).forEach(e -> into.add(e.getAsJsonObject().deepCopy()));
    }

    static void register(StandInServer server, JsonObject fullSeed) {
        JsonObject seed = fullSeed.has("prospectLogs") ? fullSeed.getAsJsonObject("prospectLogs") : new JsonObject();
        ProspectLogEndpoints logs = new ProspectLogEndpoints(server.data, seed);

        server.session("Prospect/GetPhoneCallDetail", logs::phoneCallDetail);
        server.session("Prospect/SavePhoneCall", logs::savePhoneCall);
        server.session("Prospect/GetPhoneCalls", logs::phoneCalls);
        server.session("Prospect/GetPhonesForAddPhoneCallAndText", logs::phonesForLog);
        server.session("Prospect/GetRecruitComplianceTextDetail", logs::textDetail);
        server.session("Prospect/UpsertRecruitComplianceText", logs::saveText);
        server.session("Prospect/GetRecruitComplianceText", logs::texts);
        server.session("Prospect/GetRecruitComplianceEmailByComId", logs::emailDetail);
        server.session("Prospect/UpsertRecruitComplianceEmail", logs::saveEmail);
        server.session("Prospect/GetRecruitComplianceEmails", logs::emails);
        server.session("Prospects/AddBulkRecruitComplianceEmail", logs::saveBulkEmail);
        server.session("Prospect/GetContact", logs::contactDetail);
        server.session("Prospect/GetContactRuleResult", logs::contactRuleResult);
        server.session("Prospect/SaveContact", logs::saveContact);
        server.session("Prospect/GetContacts", logs::contactList);
        server.session("Prospect/GetRecruitEvaluation", logs::evaluationDetail);
        server.session("Prospect/GetTournamentById", logs::tournament);
        server.session("Prospect/GetEvaluationRuleResult", logs::evaluationRuleResult);
        server.session("Prospect/SaveEvaluation", logs::saveEvaluation);
        server.session("Prospect/GetEvaluations", logs::evaluationList);
        server.session("Prospect/GetComplianceOverallData", logs::complianceOverall);
    }

    // ---- prospects and people ----

    private JsonObject prospect(Call call, long recruitId) {
        for (JsonObject p : data.prospects) {
            if (p.get("RID").getAsLong() == recruitId && call.user.sports.contains(p.get("SportId").getAsInt())) {
                return p;
            }
        }
        return null;
    }

    private static JsonObject notFound() {
        return ServerData.envelope(false, "The prospect was not found.");
    }

    private JsonArray guardians(long recruitId) {
        JsonArray out = new JsonArray();
        if (seed.has("Guardians")) {
            for (JsonElement e : seed.getAsJsonArray("Guardians")) {
                if (e.getAsJsonObject().get("RecruitId").getAsLong() == recruitId) out.add(e);
            }
        }
        return out;
    }

    /** The people a coach can log a call or text with: the prospect and the prospect's guardians. */
    private JsonArray spokeWithOptions(JsonObject prospect) {
        JsonArray out = new JsonArray();
        long rid = prospect.get("RID").getAsLong();
        out.add(option(AREA_PROSPECT + "," + rid, prospect.get("FN").getAsString() + " " + prospect.get("LN").getAsString()));
        for (JsonElement e : guardians(rid)) {
            JsonObject g = e.getAsJsonObject();
            out.add(option(AREA_GUARDIAN + "," + g.get("GuardianId").getAsInt(), g.get("Name").getAsString()));
        }
        return out;
    }

    /** The coach's own numbers, each as "UserId,Number". */
    private static JsonArray myNumbers(ServerData.User user) {
        JsonArray out = new JsonArray();
        if (user.smsPhone != null && !user.smsPhone.isEmpty()) out.add(option(user.userId + "," + user.smsPhone, user.smsPhone));
        return out;
    }

    private static JsonObject option(String value, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("value", value);
        o.addProperty("text", text);
        return o;
    }

    private JsonArray seededOptions(String key) {
        return seed.has(key) ? seed.getAsJsonArray(key).deepCopy() : new JsonArray();
    }

    // ---- phone calls ----

    /** Body: SessionHashKey, UserAreaTypeId (1 prospect, 2 guardian), SpokeWithId. Data: the person's numbers. */
    private JsonObject phonesForLog(Call call) {
        int area = call.integer("UserAreaTypeId", 0);
        long id = call.integer("SpokeWithId", 0);
        JsonArray numbers = new JsonArray();
        if (area == AREA_PROSPECT) {
            JsonObject p = prospect(call, id);
            if (p == null) return notFound();
            for (String key : new String[] {"MPH", "HPH"}) {
                if (p.has(key) && !p.get(key).getAsString().isEmpty()) numbers.add(p.get(key).getAsString());
            }
        } else if (area == AREA_GUARDIAN && seed.has("Guardians")) {
            for (JsonElement e : seed.getAsJsonArray("Guardians")) {
                JsonObject g = e.getAsJsonObject();
                if (g.get("GuardianId").getAsInt() == id && prospect(call, g.get("RecruitId").getAsLong()) != null) {
                    g.getAsJsonArray("Phones").forEach(numbers::add);
                }
            }
        } else {
            return ServerData.envelope(false, "Unknown person.");
        }
        return ServerData.envelope(numbers);
    }

    /** Body: SessionHashKey, RecruitId, SportId, CommunicationId (0 for a new call). Data: the call and its options. */
    private JsonObject phoneCallDetail(Call call) {
        long rid = call.body.get("RecruitId").getAsLong();
        JsonObject p = prospect(call, rid);
        if (p == null) return notFound();
        int id = call.integer("CommunicationId", 0);
        JsonObject d;
        if (id == 0) {
            d = new JsonObject();
            d.addProperty("CommunicationId", 0);
            d.addProperty("Direction", 0);
            d.addProperty("HasNLI", false);
            d.addProperty("Official", false);
            d.addProperty("Violation", false);
            d.addProperty("Reactive", false);
            d.addProperty("RecruitId", rid);
        } else {
            JsonObject stored = find(phoneCalls, id, rid);
            if (stored == null) return ServerData.envelope(false, "The phone call was not found.");
            d = stored.deepCopy();
        }
        JsonObject options = new JsonObject();
        JsonArray directions = new JsonArray();
        directions.add(option("0", "Outbound (I made the call)"));
        directions.add(option("1", "Inbound (I was called)"));
        options.add("Directions", directions);
        options.add("CallTypes", seededOptions("CallTypes"));
        options.add("MyNumbers", myNumbers(call.user));
        options.add("SpokeWiths", spokeWithOptions(p));
        d.add("PhoneCallOptions", options);
        return ServerData.envelope(d);
    }

    private static JsonObject find(List<JsonObject> logs, int id, long rid) {
        for (JsonObject log : logs) {
            if (log.get("CommunicationId").getAsInt() == id && log.get("RecruitId").getAsLong() == rid) return log;
        }
        return null;
    }

    /**
     * Body: SessionHashKey, RecruitId, Data {DateSent, CallDuration, CallTypeId, Direction (0 out, 1 in),
     * MyNumber, Note, OperateUserId, SpokeWithUserAreaId, SpokeWithUserId, TheirNumber, CommunicationId}.
     * Adds the call (or replaces the one with that CommunicationId). Data: true.
     */
    private JsonObject savePhoneCall(Call call) {
        long rid = call.body.get("RecruitId").getAsLong();
        if (prospect(call, rid) == null) return notFound();
        JsonObject in = call.body.getAsJsonObject("Data");
        Date sent = parse(str(in, "DateSent"), ISO);
        if (sent == null) return ServerData.envelope(false, "Date and time is required.");
        int duration;
        try {
            duration = Integer.parseInt(str(in, "CallDuration").trim());
        } catch (RuntimeException e) {
            return ServerData.envelope(false, "Duration must be a number of minutes.");
        }
        String callType = str(in, "CallTypeId");
        if (callType == null || callType.isEmpty()) return ServerData.envelope(false, "Type is required.");
        String spokeWith = str(in, "SpokeWithUserId");
        if (spokeWith == null || spokeWith.isEmpty()) return ServerData.envelope(false, "Spoke with is required.");
        int direction = "1".equals(str(in, "Direction")) ? 1 : 0;

        int id = in.has("CommunicationId") ? in.get("CommunicationId").getAsInt() : 0;
        JsonObject log = id == 0 ? null : find(phoneCalls, id, rid);
        if (id != 0 && log == null) return ServerData.envelope(false, "The phone call was not found.");
        if (log == null) {
            log = new JsonObject();
            log.addProperty("CommunicationId", nextId.incrementAndGet());
            log.addProperty("RecruitId", rid);
            phoneCalls.add(log);
        }
        int spokeWithId = Integer.parseInt(spokeWith);
        log.addProperty("Direction", direction);
        log.addProperty("DateSent", new SimpleDateFormat(ISO, Locale.US).format(sent));
        log.addProperty("CallDuration", duration);
        log.addProperty("CommunicationCallTypeId", Integer.parseInt(callType));
        log.addProperty("Note", str(in, "Note"));
        log.addProperty("SenderId", direction == 0 ? call.user.userId : spokeWithId);
        log.addProperty("ReceiverId", direction == 0 ? spokeWithId : call.user.userId);
        log.addProperty("PhoneNumberFrom", direction == 0 ? str(in, "MyNumber") : str(in, "TheirNumber"));
        log.addProperty("PhoneNumberTo", direction == 0 ? str(in, "TheirNumber") : str(in, "MyNumber"));
        log.addProperty("HasNLI", false);
        log.addProperty("Official", officialCallType(callType));
        log.addProperty("Reactive", direction == 1);
        log.addProperty("Violation", false);
        recomputeCallViolations(rid);
        return ServerData.envelope(new com.google.gson.JsonPrimitive(true));
    }

    private boolean officialCallType(String callType) {
        for (JsonElement e : seededOptions("CallTypes")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("value").getAsString().equals(callType)) return o.has("Official") && o.get("Official").getAsBoolean();
        }
        return false;
    }

    /**
     * Rule: a coach may make OfficialCallsPerWeek official outbound calls to a prospect in any 7 days;
     * each official outbound call beyond that, in date order, is a violation.
     */
    private void recomputeCallViolations(long rid) {
        int limit = seed.has("OfficialCallsPerWeek") ? seed.get("OfficialCallsPerWeek").getAsInt() : 1;
        List<JsonObject> counted = new ArrayList<>();
        for (JsonObject c : phoneCalls) {
            if (c.get("RecruitId").getAsLong() != rid) continue;
            c.addProperty("Violation", false);
            if (c.get("Official").getAsBoolean() && c.get("Direction").getAsInt() == 0) counted.add(c);
        }
        counted.sort((a, b) -> a.get("DateSent").getAsString().compareTo(b.get("DateSent").getAsString()));
        for (int i = 0; i < counted.size(); i++) {
            Date at = parse(counted.get(i).get("DateSent").getAsString(), ISO);
            int inWindow = 0;
            for (int j = 0; j < i; j++) {
                Date before = parse(counted.get(j).get("DateSent").getAsString(), ISO);
                if (at.getTime() - before.getTime() < WEEK_MS) inWindow++;
            }
            if (inWindow >= limit) counted.get(i).addProperty("Violation", true);
        }
    }

    /**
     * Body: SessionHashKey, RecruitId, StartDate, EndDate (MM/dd/yyyy, both days included), OfficialFilter
     * (0 all, 1 official, 2 unofficial, 3 violations), DirectionFilterType (0 all, 1 outbound, 2 inbound).
     * Data: the matching calls, newest first, with Direction as the filter's value.
     */
    private JsonObject phoneCalls(Call call) {
        long rid = call.body.get("RecruitId").getAsLong();
        if (prospect(call, rid) == null) return notFound();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : phoneCalls) {
            if (c.get("RecruitId").getAsLong() != rid) continue;
            if (!inRange(call, c.get("DateSent").getAsString())) continue;
            if (!matchesOfficial(call.string("OfficialFilter"), c)) continue;
            String dir = call.string("DirectionFilterType");
            int direction = c.get("Direction").getAsInt();
            if ("1".equals(dir) && direction != 0 || "2".equals(dir) && direction != 1) continue;
            found.add(c);
        }
        found.sort((a, b) -> b.get("DateSent").getAsString().compareTo(a.get("DateSent").getAsString()));
        JsonArray rows = new JsonArray();
        for (JsonObject c : found) {
            JsonObject row = new JsonObject();
            row.addProperty("CommunicationId", c.get("CommunicationId").getAsInt());
            row.addProperty("Direction", String.valueOf(c.get("Direction").getAsInt() + 1));
            row.addProperty("DateSent", c.get("DateSent").getAsString());
            row.addProperty("Violation", c.get("Violation").getAsBoolean());
            rows.add(row);
        }
        return ServerData.envelope(rows);
    }

    private static boolean matchesOfficial(String filter, JsonObject log) {
        boolean official = log.has("Official") && log.get("Official").getAsBoolean();
        boolean violation = log.has("Violation") && log.get("Violation").getAsBoolean();
        if ("1".equals(filter)) return official;
        if ("2".equals(filter)) return !official;
        if ("3".equals(filter)) return violation;
        return true;
    }

    private static boolean inRange(Call call, String isoDate) {
        Date at = parse(isoDate, ISO);
        Date start = parse(call.string("StartDate"), US_DATE);
        Date end = parse(call.string("EndDate"), US_DATE);
        if (at == null) return false;
        if (start != null && at.before(start)) return false;
        return end == null || at.getTime() < end.getTime() + 24L * 60 * 60 * 1000;
    }

    // ---- texts ----

    private static JsonArray directionOptions(String outbound, String inbound) {
        JsonArray directions = new JsonArray();
        directions.add(option("0", outbound));
        directions.add(option("1", inbound));
        return directions;
    }

    /** Body: SessionHashKey, RecruitId, SportId, CommunicationId (0 for a new text). Data: the text and its options. */
    private JsonObject textDetail(Call call) {
        long rid = call.body.get("RecruitId").getAsLong();
        JsonObject p = prospect(call, rid);
        if (p == null) return notFound();
        int id = call.integer("CommunicationId", 0);
        JsonObject d;
        if (id == 0) {
            d = new JsonObject();
            d.addProperty("CommunicationId", 0);
            d.addProperty("Direction", 0);
            d.addProperty("RecruitId", rid);
        } else {
            JsonObject stored = find(texts, id, rid);
            if (stored == null) return ServerData.envelope(false, "The text was not found.");
            d = stored.deepCopy();
        }
        JsonObject options = new JsonObject();
        options.add("Directions", directionOptions("Outbound (I sent the text)", "Inbound (I received the text)"));
        options.add("TextWith", spokeWithOptions(p));
        d.add("TextOptions", options);
        return ServerData.envelope(d);
    }

    /** The name of a spoke-with person ("UserAreaTypeId", "UserId") of the prospect. */
    private String personName(JsonObject prospect, String area, String userId) {
        for (JsonElement e : spokeWithOptions(prospect)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("value").getAsString().equals(area + "," + userId)) return o.get("text").getAsString();
        }
        return null;
    }

    /**
     * Body: SessionHashKey, RecruitId, DateSent, Direction (0 out, 1 in), Message, TextWithUserAreaId,
     * TextWithUserId, TheirNumber, CommunicationId (0 adds). Data: true.
     */
    private JsonObject saveText(Call call) {
        long rid = call.body.get("RecruitId").getAsLong();
        JsonObject p = prospect(call, rid);
        if (p == null) return notFound();
        JsonObject in = call.body;
        Date sent = parse(str(in, "DateSent"), ISO);
        if (sent == null) return ServerData.envelope(false, "Date and time is required.");
        String name = personName(p, str(in, "TextWithUserAreaId"), str(in, "TextWithUserId"));
        if (name == null) return ServerData.envelope(false, "Text with is required.");
        String number = str(in, "TheirNumber");
        if (number == null || number.trim().isEmpty()) return ServerData.envelope(false, "Their number is required.");
        String message = str(in, "Message");
        if (message == null || message.trim().isEmpty()) return ServerData.envelope(false, "Message is required.");
        int direction = in.has("Direction") && in.get("Direction").getAsInt() == 1 ? 1 : 0;

        int id = call.integer("CommunicationId", 0);
        JsonObject log = id == 0 ? null : find(texts, id, rid);
        if (id != 0 && log == null) return ServerData.envelope(false, "The text was not found.");
        if (log == null) {
            log = new JsonObject();
            log.addProperty("CommunicationId", nextId.incrementAndGet());
            log.addProperty("RecruitId", rid);
            texts.add(log);
        }
        int withId = Integer.parseInt(str(in, "TextWithUserId"));
        log.addProperty("Direction", direction);
        log.addProperty("DateSent", new SimpleDateFormat(ISO, Locale.US).format(sent));
        log.addProperty("PartyName", name);
        log.addProperty("TheirNumber", number);
        log.addProperty("PhoneNumber", call.user.smsPhone);
        log.addProperty("TextBody", message);
        log.addProperty("SenderId", direction == 0 ? call.user.userId : withId);
        log.addProperty("ReceiverId", direction == 0 ? withId : call.user.userId);
        return ServerData.envelope(new com.google.gson.JsonPrimitive(true));
    }

    /**
     * Body: SessionHashKey, RecruitId, Direction (0 all, 1 outbound, 2 inbound), StartDate, EndDate
     * (MM/dd/yyyy). Data: the matching texts, newest first.
     */
    private JsonObject texts(Call call) {
        long rid = call.body.get("RecruitId").getAsLong();
        if (prospect(call, rid) == null) return notFound();
        String dir = call.string("Direction");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : texts) {
            if (t.get("RecruitId").getAsLong() != rid) continue;
            if (!inRange(call, t.get("DateSent").getAsString())) continue;
            int direction = t.get("Direction").getAsInt();
            if ("1".equals(dir) && direction != 0 || "2".equals(dir) && direction != 1) continue;
            found.add(t);
        }
        found.sort((a, b) -> b.get("DateSent").getAsString().compareTo(a.get("DateSent").getAsString()));
        JsonArray rows = new JsonArray();
        for (JsonObject t : found) {
            JsonObject row = new JsonObject();
            row.addProperty("communicationId", t.get("CommunicationId").getAsInt());
            row.addProperty("dateSent", t.get("DateSent").getAsString());
            row.addProperty("partyName", str(t, "PartyName"));
            row.addProperty("direction", t.get("Direction").getAsInt() + 1);
            row.addProperty("textBody", str(t, "TextBody"));
            row.addProperty("phoneNumber", str(t, "TheirNumber"));
            rows.add(row);
        }
        return ServerData.envelope(rows);
    }

    // ---- e-mails ----

    /** Body: SessionHashKey, CommunicationId. Data: that e-mail of one of the coach's prospects. */
    private JsonObject emailDetail(Call call) {
        int id = call.integer("CommunicationId", 0);
        for (JsonObject e : emails) {
            if (e.get("CommunicationId").getAsInt() == id && prospect(call, e.get("RecruitId").getAsLong()) != null) {
                return ServerData.envelope(e.deepCopy());
            }
        }
        return ServerData.envelope(false, "The e-mail was not found.");
    }

    /** Checks and stores one e-mail for [rid]; null when stored, else the error answer. */
    private JsonObject storeEmail(Call call, long rid, int id, JsonObject in) {
        Date sent = parse(str(in, "DateSent"), ISO);
        if (sent == null) return ServerData.envelope(false, "Date and time is required.");
        int direction = in.has("Direction") ? in.get("Direction").getAsInt() : 0;
        if (direction != 1 && direction != 2) return ServerData.envelope(false, "Direction is required.");
        String subject = str(in, "Subject");
        if (subject == null || subject.trim().isEmpty()) return ServerData.envelope(false, "Subject is required.");
        JsonObject log = id == 0 ? null : find(emails, id, rid);
        if (id != 0 && log == null) return ServerData.envelope(false, "The e-mail was not found.");
        if (log == null) {
            log = new JsonObject();
            log.addProperty("CommunicationId", nextId.incrementAndGet());
            log.addProperty("RecruitId", rid);
            emails.add(log);
        }
        log.addProperty("DateSent", new SimpleDateFormat(ISO, Locale.US).format(sent));
        log.addProperty("Direction", direction);
        log.addProperty("Subject", subject);
        log.addProperty("Message", str(in, "Message"));
        log.addProperty("PartyName", call.user.name);
        return null;
    }

    /** Body: SessionHashKey, RecruitId, SportId, CommunicationId (0 adds), DateSent, Direction (1 out, 2 in), Subject, Message. */
    private JsonObject saveEmail(Call call) {
        long rid = call.body.get("RecruitId").getAsLong();
        if (prospect(call, rid) == null) return notFound();
        JsonObject error = storeEmail(call, rid, call.integer("CommunicationId", 0), call.body);
        return error != null ? error : ServerData.envelope(new com.google.gson.JsonPrimitive(true));
    }

    /**
     * Body: SessionHashKey, SportId, SelectedIDs (none meaning every prospect of the sport), ExcludedIDs,
     * DateSent, Direction, Subject, Message. Logs the e-mail for each chosen prospect.
     */
    private JsonObject saveBulkEmail(Call call) {
        int sportId = call.integer("SportId", 0);
        if (!call.user.sports.contains(sportId)) return ServerData.envelope(false, "You do not have access to this sport.");
        List<Long> selected = new ArrayList<>();
        List<Long> excluded = new ArrayList<>();
        if (call.body.has("SelectedIDs")) call.body.getAsJsonArray("SelectedIDs").forEach(e -> selected.add(e.getAsLong()));
        if (call.body.has("ExcludedIDs")) call.body.getAsJsonArray("ExcludedIDs").forEach(e -> excluded.add(e.getAsLong()));
        List<Long> targets = new ArrayList<>();
        for (JsonObject p : data.prospects) {
            long rid = p.get("RID").getAsLong();
            if (p.get("SportId").getAsInt() != sportId || excluded.contains(rid)) continue;
            if (selected.isEmpty() || selected.contains(rid)) targets.add(rid);
        }
        if (targets.isEmpty()) return ServerData.envelope(false, "No prospects were chosen.");
        for (long rid : targets) {
            JsonObject error = storeEmail(call, rid, 0, call.body);
            if (error != null) return error;
        }
        return ServerData.envelope(new com.google.gson.JsonPrimitive(true));
    }

    /**
     * Body: SessionHashKey, SportID, RecruitId, Direction (0 all, 1 outbound, 2 inbound), StartDate,
     * EndDate, PageIndex, PageSize. Data: the page of matching e-mails, newest first.
     */
    private JsonObject emails(Call call) {
        long rid = call.body.get("RecruitId").getAsLong();
        if (prospect(call, rid) == null) return notFound();
        String dir = call.string("Direction");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject e : emails) {
            if (e.get("RecruitId").getAsLong() != rid) continue;
            if (!inRange(call, e.get("DateSent").getAsString())) continue;
            if (dir != null && !dir.equals("0") && !dir.equals(String.valueOf(e.get("Direction").getAsInt()))) continue;
            found.add(e);
        }
        found.sort((a, b) -> b.get("DateSent").getAsString().compareTo(a.get("DateSent").getAsString()));
        int size = Math.max(1, call.integer("PageSize", 99999));
        int from = Math.min(found.size(), call.integer("PageIndex", 0) * size);
        JsonArray rows = new JsonArray();
        for (JsonObject e : found.subList(from, Math.min(found.size(), from + size))) {
            JsonObject row = new JsonObject();
            row.addProperty("communicationId", e.get("CommunicationId").getAsInt());
            row.addProperty("subject", str(e, "Subject"));
            row.addProperty("dateSent", e.get("DateSent").getAsString());
            row.addProperty("partyName", str(e, "PartyName"));
            row.addProperty("direction", e.get("Direction").getAsInt());
            rows.add(row);
        }
        return ServerData.envelope(rows);
    }

    // ---- in-person contacts ----

    /** The coaches who can attend a contact in [sportId], as options (value: user id). */
    private JsonArray coachOptions(int sportId) {
        JsonArray out = new JsonArray();
        data.usersById.values().stream()
                .filter(u -> u.userType == 8 && u.sports.contains(sportId))
                .sorted((a, b) -> Integer.compare(a.userId, b.userId))
                .forEach(u -> out.add(option(String.valueOf(u.userId), u.name)));
        return out;
    }

    /** Body: SessionHashKey, InstitutionId, SportID, RecruitId, ContactId (0 for a new contact). */
    private JsonObject contactDetail(Call call) {
        long rid = call.body.get("RecruitId").getAsLong();
        JsonObject p = prospect(call, rid);
        if (p == null) return notFound();
        int id = call.integer("ContactId", 0);
        JsonObject d;
        if (id == 0) {
            d = new JsonObject();
            d.addProperty("ContactId", 0);
            d.addProperty("ShowRecruitGradYears", false);
            d.addProperty("Violation", false);
        } else {
            JsonObject stored = findContact(id, rid);
            if (stored == null) return ServerData.envelope(false, "The contact was not found.");
            d = stored.deepCopy();
        }
        d.addProperty("SportId", p.get("SportId").getAsInt());
        d.add("EvalSiteOptions", seededOptions("EvalSites"));
        d.add("AttendingCoachOptions", coachOptions(p.get("SportId").getAsInt()));
        return ServerData.envelope(d);
    }

    private JsonObject findContact(int id, long rid) {
        for (JsonObject c : contacts) {
            if (c.get("ContactId").getAsInt() == id && c.get("RecruitId").getAsLong() == rid) return c;
        }
        return null;
    }

    /**
     * Rule: at most ContactsPerYear in-person contacts with a prospect in a calendar year. Answers
     * whether saving a contact on [date] (replacing contact [id], 0 for a new one) breaks it.
     */
    private JsonObject contactRule(long rid, int id, Date date) {
        int limit = seed.has("ContactsPerYear") ? seed.get("ContactsPerYear").getAsInt() : 3;
        String year = new SimpleDateFormat("yyyy", Locale.US).format(date);
        int used = 0;
        for (JsonObject c : contacts) {
            if (c.get("RecruitId").getAsLong() != rid || c.get("ContactId").getAsInt() == id) continue;
            if (c.get("ContactDate").getAsString().startsWith(year)) used++;
        }
        JsonObject r = new JsonObject();
        r.addProperty("CanApplyNewRules", true);
        boolean violation = used >= limit;
        r.addProperty("Violation", violation);
        r.addProperty("CoachMessage", violation
                ? "This would be in-person contact " + (used + 1) + " in " + year + "; " + limit + " are allowed."
                : "Contact " + (used + 1) + " of " + limit + " allowed in " + year + ".");
        r.addProperty("SchoolCoachMessage", "");
        return r;
    }

    /** Checks a contact's fields; the error answer, or null when they are complete. */
    private JsonObject contactError(Call call, JsonObject in, long rid) {
        if (parse(str(in, "contactDate"), ISO) == null) return ServerData.envelope(false, "Contact date/time is required.");
        String site = str(in, "evalSiteCode");
        boolean known = false;
        for (JsonElement e : seededOptions("EvalSites")) known |= e.getAsJsonObject().get("value").getAsString().equals(site);
        if (!known) return ServerData.envelope(false, "Contact site is required.");
        if (!in.has("attendingCoaches") || !in.get("attendingCoaches").isJsonArray() || in.getAsJsonArray("attendingCoaches").size() == 0) {
            return ServerData.envelope(false, "Attending coaches are required.");
        }
        return null;
    }

    /** Body: SessionHashKey, InstitutionId, AcademicYearId, SportId, RecruitId, Data (the contact). */
    private JsonObject contactRuleResult(Call call) {
        long rid = call.body.get("RecruitId").getAsLong();
        if (prospect(call, rid) == null) return notFound();
        JsonObject in = call.body.getAsJsonObject("Data");
        JsonObject error = contactError(call, in, rid);
        if (error != null) return error;
        int id = in.has("contactId") && !in.get("contactId").isJsonNull() ? in.get("contactId").getAsInt() : 0;
        return ServerData.envelope(contactRule(rid, id, parse(str(in, "contactDate"), ISO)));
    }

    /** Body: SessionHashKey, InstitutionId, RecruitId, SportId, Data (the contact; contactId 0 adds). Data: true. */
    private JsonObject saveContact(Call call) {
        long rid = call.body.get("RecruitId").getAsLong();
        if (prospect(call, rid) == null) return notFound();
        JsonObject in = call.body.getAsJsonObject("Data");
        JsonObject error = contactError(call, in, rid);
        if (error != null) return error;
        int id = in.has("contactId") && !in.get("contactId").isJsonNull() ? in.get("contactId").getAsInt() : 0;
        JsonObject log = id == 0 ? null : findContact(id, rid);
        if (id != 0 && log == null) return ServerData.envelope(false, "The contact was not found.");
        Date date = parse(str(in, "contactDate"), ISO);
        JsonObject rule = contactRule(rid, id, date);
        if (log == null) {
            log = new JsonObject();
            log.addProperty("ContactId", nextId.incrementAndGet());
            log.addProperty("RecruitId", rid);
            contacts.add(log);
        }
        log.addProperty("ContactDate", new SimpleDateFormat(ISO, Locale.US).format(date));
        log.addProperty("EvalSiteCode", str(in, "evalSiteCode"));
        if (in.has("countryId") && !in.get("countryId").isJsonNull()) log.addProperty("CountryId", in.get("countryId").getAsInt());
        if (in.has("stateId") && !in.get("stateId").isJsonNull()) log.addProperty("StateId", in.get("stateId").getAsInt());
        log.addProperty("City", str(in, "city"));
        JsonArray coaches = new JsonArray();
        in.getAsJsonArray("attendingCoaches").forEach(e -> coaches.add(e.getAsInt()));
        log.add("AttendingCoaches", coaches);
        log.addProperty("Notes", str(in, "notes"));
        log.addProperty("Violation", rule.get("Violation").getAsBoolean());
        log.addProperty("CoachMessage", rule.get("CoachMessage").getAsString());
        return ServerData.envelope(new com.google.gson.JsonPrimitive(true));
    }

    private String siteName(String code) {
        for (JsonElement e : seededOptions("EvalSites")) {
            if (e.getAsJsonObject().get("value").getAsString().equals(code)) return e.getAsJsonObject().get("text").getAsString();
        }
        return code;
    }

    /** Body: SessionHashKey, RecruitId. Data: the prospect's contacts grouped by year, oldest year first. */
    private JsonObject contactList(Call call) {
        long rid = call.body.get("RecruitId").getAsLong();
        if (prospect(call, rid) == null) return notFound();
        java.util.TreeMap<String, JsonArray> byYear = new java.util.TreeMap<>();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject c : contacts) if (c.get("RecruitId").getAsLong() == rid) mine.add(c);
        mine.sort((a, b) -> b.get("ContactDate").getAsString().compareTo(a.get("ContactDate").getAsString()));
        for (JsonObject c : mine) {
            JsonObject row = new JsonObject();
            row.addProperty("ContactDate", c.get("ContactDate").getAsString());
            row.addProperty("ContactType", siteName(str(c, "EvalSiteCode")));
            row.addProperty("LocationCity", str(c, "City"));
            row.addProperty("RecruitContactId", c.get("ContactId").getAsInt());
            byYear.computeIfAbsent(c.get("ContactDate").getAsString().substring(0, 4), y -> new JsonArray()).add(row);
        }
        JsonArray out = new JsonArray();
        for (var e : byYear.entrySet()) {
            JsonObject year = new JsonObject();
            year.addProperty("AcademicYearId", Integer.parseInt(e.getKey()));
            year.addProperty("Description", e.getKey() + " contacts");
            year.add("EvaluationContacts", e.getValue());
            out.add(year);
        }
        return ServerData.envelope(out);
    }

    // ---- evaluations ----

    private JsonObject findEvaluation(int id, long rid) {
        for (JsonObject e : evaluations) {
            if (e.get("EvalId").getAsInt() == id && e.get("RecruitId").getAsLong() == rid) return e;
        }
        return null;
    }

    private JsonArray tournamentOptions(int sportId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seededOptions("Tournaments")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("SportId").getAsInt() != sportId) continue;
            JsonObject o = new JsonObject();
            o.addProperty("TournamentId", t.get("TournamentId").getAsInt());
            o.addProperty("TournamentName", t.get("TournamentName").getAsString());
            o.addProperty("TournamentTypeId", t.get("TournamentTypeId").getAsInt());
            out.add(o);
        }
        return out;
    }

    /** Body: SessionHashKey, SportID, RecruitId, RecruitEvaluationId (0 for a new one). Data: it with its options. */
    private JsonObject evaluationDetail(Call call) {
        long rid = call.body.get("RecruitId").getAsLong();
        JsonObject p = prospect(call, rid);
        if (p == null) return notFound();
        int sportId = p.get("SportId").getAsInt();
        int id = call.integer("RecruitEvaluationId", 0);
        JsonObject d;
        if (id == 0) {
            d = new JsonObject();
            d.addProperty("EvalId", 0);
            d.addProperty("IsScholasticEvent", false);
            d.addProperty("IsInternationalEvaluation", false);
            d.addProperty("Violation", false);
            d.addProperty("SchoolCoachMessage", "");
            d.addProperty("IsShowRecruitingPersonDay", false);
        } else {
            JsonObject stored = findEvaluation(id, rid);
            if (stored == null) return ServerData.envelope(false, "The evaluation was not found.");
            d = stored.deepCopy();
        }
        d.addProperty("SportId", sportId);
        JsonArray tournaments = tournamentOptions(sportId);
        d.addProperty("IsShowTournamentList", tournaments.size() > 0);
        d.add("TournamentOptions", tournaments);
        d.add("TournamentTypeOptions", seededOptions("TournamentTypes"));
        d.add("EvalSiteOptions", seededOptions("EvalSites"));
        d.add("EvalTypeOptions", seededOptions("EvalTypes"));
        d.add("AttendingCoachOptions", coachOptions(sportId));
        return ServerData.envelope(d);
    }

    /** Body: SessionHashKey, TournamentId. Data: the tournament of one of the coach's sports. */
    private JsonObject tournament(Call call) {
        int id = call.integer("TournamentId", 0);
        for (JsonElement e : seededOptions("Tournaments")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("TournamentId").getAsInt() == id && call.user.sports.contains(t.get("SportId").getAsInt())) {
                return ServerData.envelope(t);
            }
        }
        return ServerData.envelope(false, "The event was not found.");
    }

    /** Checks an evaluation's fields; the error answer, or null when they are complete. */
    private JsonObject evaluationError(JsonObject in) {
        Date start = parse(str(in, "startDate"), ISO);
        Date end = parse(str(in, "endDate"), ISO);
        if (start == null || end == null) return ServerData.envelope(false, "Start and end dates are required.");
        if (end.before(start)) return ServerData.envelope(false, "The end date is before the start date.");
        if (str(in, "evalSiteCode") == null || str(in, "evalSiteCode").isEmpty()) return ServerData.envelope(false, "Evaluation site is required.");
        if (str(in, "evalTypeCode") == null || str(in, "evalTypeCode").isEmpty()) return ServerData.envelope(false, "Evaluation type is required.");
        return null;
    }

    /**
     * Rule: at most EvaluationDaysPerYear days of evaluation of a prospect in a calendar year, each
     * evaluation counting the days from its start to its end date.
     */
    private JsonObject evaluationRule(long rid, int id, Date start, Date end) {
        int limit = seed.has("EvaluationDaysPerYear") ? seed.get("EvaluationDaysPerYear").getAsInt() : 7;
        String year = new SimpleDateFormat("yyyy", Locale.US).format(start);
        int used = 0;
        for (JsonObject e : evaluations) {
            if (e.get("RecruitId").getAsLong() != rid || e.get("EvalId").getAsInt() == id) continue;
            if (!e.get("StartDate").getAsString().startsWith(year)) continue;
            used += days(parse(e.get("StartDate").getAsString(), ISO), parse(e.get("EndDate").getAsString(), ISO));
        }
        int total = used + days(start, end);
        JsonObject r = new JsonObject();
        r.addProperty("CanApplyNewRules", true);
        r.addProperty("Violation", total > limit);
        r.addProperty("CoachMessage", total > limit
                ? "This brings evaluation days in " + year + " to " + total + "; " + limit + " are allowed."
                : "Evaluation days in " + year + ": " + total + " of " + limit + ".");
        r.addProperty("SchoolCoachMessage", "");
        r.addProperty("RecruitingPersonDayCount", total);
        return r;
    }

    private static int days(Date start, Date end) {
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.US);
        long from = parse(day.format(start), "yyyyMMdd").getTime();
        long to = parse(day.format(end), "yyyyMMdd").getTime();
        return (int) ((to - from) / (24L * 60 * 60 * 1000)) + 1;
    }

    /** Body: SessionHashKey, RecruitId, AcademicYearId, Data (the evaluation). */
    private JsonObject evaluationRuleResult(Call call) {
        long rid = call.body.get("RecruitId").getAsLong();
        if (prospect(call, rid) == null) return notFound();
        JsonObject in = call.body.getAsJsonObject("Data");
        JsonObject error = evaluationError(in);
        if (error != null) return error;
        int id = in.has("evalId") && !in.get("evalId").isJsonNull() ? in.get("evalId").getAsInt() : 0;
        return ServerData.envelope(evaluationRule(rid, id, parse(str(in, "startDate"), ISO), parse(str(in, "endDate"), ISO)));
    }

    /** Body: SessionHashKey, RecruitId, SportID, Data (the evaluation; evalId 0 adds). Data: true. */
    private JsonObject saveEvaluation(Call call) {
        long rid = call.body.get("RecruitId").getAsLong();
        if (prospect(call, rid) == null) return notFound();
        JsonObject in = call.body.getAsJsonObject("Data");
        JsonObject error = evaluationError(in);
        if (error != null) return error;
        int id = in.has("evalId") && !in.get("evalId").isJsonNull() ? in.get("evalId").getAsInt() : 0;
        JsonObject log = id == 0 ? null : findEvaluation(id, rid);
        if (id != 0 && log == null) return ServerData.envelope(false, "The evaluation was not found.");
        Date start = parse(str(in, "startDate"), ISO);
        Date end = parse(str(in, "endDate"), ISO);
        JsonObject rule = evaluationRule(rid, id, start, end);
        if (log == null) {
            log = new JsonObject();
            log.addProperty("EvalId", nextId.incrementAndGet());
            log.addProperty("RecruitId", rid);
            evaluations.add(log);
        }
        SimpleDateFormat iso = new SimpleDateFormat(ISO, Locale.US);
        log.addProperty("StartDate", iso.format(start));
        log.addProperty("EndDate", iso.format(end));
        log.addProperty("EvalSiteCode", str(in, "evalSiteCode"));
        log.addProperty("EvalTypeCode", str(in, "evalTypeCode"));
        if (in.has("tournamentId") && !in.get("tournamentId").isJsonNull()) log.addProperty("TournamentId", in.get("tournamentId").getAsInt());
        log.addProperty("City", str(in, "city"));
        log.addProperty("Notes", str(in, "notes"));
        JsonArray coaches = new JsonArray();
        if (in.has("attendingCoaches") && in.get("attendingCoaches").isJsonArray()) in.getAsJsonArray("attendingCoaches").forEach(coaches::add);
        log.add("AttendingCoaches", coaches);
        log.addProperty("IsScholasticEvent", in.has("isScholasticEvent") && !in.get("isScholasticEvent").isJsonNull() && in.get("isScholasticEvent").getAsBoolean());
        log.addProperty("IsInternationalEvaluation", in.has("isInternationalEvaluation") && !in.get("isInternationalEvaluation").isJsonNull() && in.get("isInternationalEvaluation").getAsBoolean());
        log.addProperty("Violation", rule.get("Violation").getAsBoolean());
        log.addProperty("CoachMessage", rule.get("CoachMessage").getAsString());
        return ServerData.envelope(new com.google.gson.JsonPrimitive(true));
    }

    /** Body: SessionHashKey, RecruitId. Data: the prospect's evaluations grouped by year. */
    private JsonObject evaluationList(Call call) {
        long rid = call.body.get("RecruitId").getAsLong();
        if (prospect(call, rid) == null) return notFound();
        java.util.TreeMap<String, JsonArray> byYear = new java.util.TreeMap<>();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject e : evaluations) if (e.get("RecruitId").getAsLong() == rid) mine.add(e);
        mine.sort((a, b) -> b.get("StartDate").getAsString().compareTo(a.get("StartDate").getAsString()));
        for (JsonObject e : mine) {
            JsonObject row = new JsonObject();
            row.addProperty("DateStarted", e.get("StartDate").getAsString());
            row.addProperty("DateEnded", e.get("EndDate").getAsString());
            row.addProperty("Type", str(e, "EvalTypeCode"));
            row.addProperty("LocationCity", str(e, "City"));
            row.addProperty("RecruitEvaluationId", e.get("EvalId").getAsInt());
            byYear.computeIfAbsent(e.get("StartDate").getAsString().substring(0, 4), y -> new JsonArray()).add(row);
        }
        JsonArray out = new JsonArray();
        for (var y : byYear.entrySet()) {
            JsonObject year = new JsonObject();
            year.addProperty("AcademicYearId", Integer.parseInt(y.getKey()));
            year.addProperty("Description", y.getKey() + " evaluations");
            year.add("EvaluationContacts", y.getValue());
            out.add(year);
        }
        return ServerData.envelope(out);
    }

    // ---- helpers ----

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Date parse(String text, String pattern) {
        if (text == null || text.isEmpty()) return null;
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Body: SessionHashKey, Data {SportID, RecruitId, AcademicYearId}. The compliance tab's overview:
     * this year's in-person contacts against ContactsPerYear and evaluation days against
     * EvaluationDaysPerYear, the calls, e-mails and texts logged, and the seed's NLI dates.
     */
    private JsonObject complianceOverall(Call call) {
        JsonObject in = call.body.getAsJsonObject("Data");
        long rid = in == null || !in.has("RecruitId") ? -1 : in.get("RecruitId").getAsLong();
        if (prospect(call, rid) == null) return notFound();
        String year = new SimpleDateFormat("yyyy", Locale.US).format(new Date());
        int contactLimit = seed.has("ContactsPerYear") ? seed.get("ContactsPerYear").getAsInt() : 3;
        int dayLimit = seed.has("EvaluationDaysPerYear") ? seed.get("EvaluationDaysPerYear").getAsInt() : 7;
        int contactCount = 0;
        for (JsonObject c : contacts) {
            if (c.get("RecruitId").getAsLong() == rid && c.get("ContactDate").getAsString().startsWith(year)) contactCount++;
        }
        int evaluationDays = 0;
        for (JsonObject e : evaluations) {
            if (e.get("RecruitId").getAsLong() == rid && e.get("StartDate").getAsString().startsWith(year)) {
                evaluationDays += days(parse(e.get("StartDate").getAsString(), ISO), parse(e.get("EndDate").getAsString(), ISO));
            }
        }
        JsonObject section = new JsonObject();
        section.addProperty("CalendarPeriodType", 1);
        section.addProperty("NumberAllowed", contactLimit);
        section.addProperty("OpportunitiesTotal", contactCount + evaluationDays);
        section.addProperty("ContactsLogged", contactCount + " of " + contactLimit);
        section.addProperty("EvaluationsLogged", evaluationDays + " of " + dayLimit + " days");
        section.addProperty("PhoneCallsLogged", String.valueOf(count(phoneCalls, rid)));
        section.addProperty("EmailsLogged", String.valueOf(count(emails, rid)));
        section.addProperty("TextsLogged", String.valueOf(count(texts, rid)));
        section.addProperty("TicketRequestsLogged", "0");
        JsonObject contactRule = new JsonObject();
        contactRule.addProperty("ContactViolation", contactCount > contactLimit);
        contactRule.addProperty("ContactViolationMessage", contactCount > contactLimit
                ? contactCount + " in-person contacts in " + year + "; " + contactLimit + " are allowed." : "");
        section.add("RecruitComplianceContactRuleResponseModel", contactRule);
        JsonObject evaluationRule = new JsonObject();
        evaluationRule.addProperty("EvaluationViolation", evaluationDays > dayLimit);
        evaluationRule.addProperty("EvaluationViolationMessage", evaluationDays > dayLimit
                ? evaluationDays + " evaluation days in " + year + "; " + dayLimit + " are allowed." : "");
        section.add("RecruitComplianceEvaluationRuleResponseModel", evaluationRule);
        JsonObject d = new JsonObject();
        d.add("SectionOfContactEval", section);
        JsonObject nli = new JsonObject();
        if (seed.has("NLI")) {
            for (JsonElement e : seed.getAsJsonArray("NLI")) {
                if (e.getAsJsonObject().get("RecruitId").getAsLong() == rid) nli = e.getAsJsonObject().deepCopy();
            }
        }
        d.add("SectionOfNLI", nli);
        return ServerData.envelope(d);
    }

    private static int count(List<JsonObject> logs, long rid) {
        int n = 0;
        for (JsonObject l : logs) {
            if (l.get("RecruitId").getAsLong() == rid) n++;
        }
        return n;
    }
}
