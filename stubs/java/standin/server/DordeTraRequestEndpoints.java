/*
 * Stand-in for the app's back-end: the comp-ticket request endpoints of standin.server.StandInServer
 * that a coach uses from a prospect's profile (the sports, the events whose request window is open
 * with the tickets left for requests, a new request's form, saving a request, the prospect's requests
 * with their status, an existing request's form). Not the real service; the requests are those of
 * DordeTraEndpoints (the ticket inbox), on the events of the seed's "dordetraAdmin".
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.server.StandInServer.Call;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.IntUnaryOperator;

final class DordeTraRequestEndpoints {

    private final ServerData data;
    private final JsonArray events;
    private final List<JsonObject> requests;
    /** The tickets of an event still free for requests. */
    private final IntUnaryOperator ticketsLeft;
    private final AtomicLong nextRequestId = new AtomicLong(8600);

    private DordeTraRequestEndpoints(ServerData data, JsonArray events, List<JsonObject> requests, IntUnaryOperator ticketsLeft) {
        this.data = data;
        this.events = events;
        this.requests = requests;
        this.ticketsLeft = ticketsLeft;
    }

    static void register(StandInServer server, JsonObject seedData, List<JsonObject> requests, IntUnaryOperator ticketsLeft) {
        if (!seedData.has("dordetraAdmin")) return;
        DordeTraRequestEndpoints e = new DordeTraRequestEndpoints(server.data,
                seedData.getAsJsonObject("dordetraAdmin").getAsJsonArray("Events"), requests, ticketsLeft);
        // Body: SessionHashKey. Answers the user's sports as Key/Value pairs.
        server.session("Prospect/GetSportsWithAll", e::sports);
        // Body: SessionHashKey, SportId ("0": all the user's sports), RecruitId. Answers the events
        // with their request windows, the tickets left for requests and whether the prospect has one.
        server.session("Prospect/GetTicketEvents", e::events);
        // Body: SessionHashKey, RecruitId, EventId. Answers a new request's form for the prospect.
        server.session("DordeTra/GetNewCompTicketRequestDetail", e::newRequest);
        // Body: SessionHashKey, RecruitId, Data (the form). Saves a new request (pending) or an
        // existing one's details.
        server.session("DordeTra/UpdateCompTicketRequestDetail", e::save);
        // Body: SessionHashKey, RecruitId. Answers the prospect's requests with their status.
        server.session("Prospect/GetTicketRequest", e::prospectRequests);
        // Body: SessionHashKey, CompTicketRequestId. Answers the request's form.
        server.session("DordeTra/GetCompTicketRequestDetail", e::requestDetail);
    }

    private static JsonObject refused(String message) {
        return ServerData.envelope(false, message);
    }

    private static long number(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsLong();
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private JsonObject event(long id) {
        for (JsonElement e : events) {
            if (e.getAsJsonObject().get("SportingEventId").getAsLong() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject prospect(long id) {
        for (JsonObject p : data.prospects) {
            if (number(p, "RID") == id) return p;
        }
        return null;
    }

    private boolean windowOpen(JsonObject event) {
        String now = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date());
        String start = text(event, "WindowStart"), end = text(event, "WindowEnd");
        return !start.isEmpty() && start.compareTo(now) <= 0 && (end.isEmpty() || end.compareTo(now) > 0);
    }

    private JsonObject sports(Call call) {
        JsonArray rows = new JsonArray();
        for (int id : call.user.sports) {
            JsonObject sport = data.sports.get(id);
            if (sport == null) continue;
            JsonObject row = new JsonObject();
            row.addProperty("Key", String.valueOf(id));
            row.addProperty("Value", sport.get("SportName").getAsString());
            rows.add(row);
        }
        return ServerData.envelope(rows);
    }

    private JsonObject events(Call call) {
        long sportId = number(call.body, "SportId"), recruitId = number(call.body, "RecruitId");
        JsonArray rows = new JsonArray();
        for (JsonElement element : events) {
            JsonObject e = element.getAsJsonObject();
            int sport = e.get("SportId").getAsInt();
            if (!call.user.sports.contains(sport) || (sportId != 0 && sport != sportId)) continue;
            long id = e.get("SportingEventId").getAsLong();
            boolean asked = false;
            for (JsonObject r : requests) {
                if (number(r, "SportingEventId") == id && number(r, "RecruitId") == recruitId) asked = true;
            }
            JsonObject row = new JsonObject();
            row.addProperty("EventId", id);
            row.addProperty("TicketsAvailablePSA", windowOpen(e) ? ticketsLeft.applyAsInt((int) id) : 0);
            row.addProperty("IsAllreadyAssignedToProspect", asked);
            row.addProperty("Opponent", text(e, "Opponent"));
            row.addProperty("SportingEventDate", text(e, "Start"));
            row.addProperty("EventSite", text(e, "Location"));
            row.addProperty("EventFacility", text(e, "Facility"));
            row.addProperty("TimeZone", text(e, "TimeZone"));
            row.addProperty("EventStartTime", text(e, "Start"));
            row.addProperty("EventEndTime", text(e, "End"));
            row.addProperty("WindowOpenTime", text(e, "WindowStart"));
            row.addProperty("WindowCloseTime", text(e, "WindowEnd"));
            row.addProperty("WindowOpenUTC", text(e, "WindowStart"));
            row.addProperty("WindowCloseUTC", text(e, "WindowEnd"));
            rows.add(row);
        }
        return ServerData.envelope(rows);
    }

    /** The request's form: the prospect's details with the fields shown, and the ticket count. */
    private JsonObject form(JsonObject request) {
        JsonObject d = new JsonObject();
        d.add("CompTicketRequestId", request.get("CompTicketRequestId"));
        d.addProperty("CompTicketRequestType", number(request, "RequestTypeId"));
        d.addProperty("CompTicketRequestUserFirstName", text(request, "CreatedBy").split(" ", 2)[0]);
        d.addProperty("CompTicketRequestUserLastName", text(request, "CreatedBy").contains(" ") ? text(request, "CreatedBy").split(" ", 2)[1] : "");
        // The app reads this as "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"; a request without a creation time answers none.
        String created = text(request, "Created");
        d.addProperty("DateCreatedUtc", created.isEmpty() ? null : created.endsWith("Z") ? created : created + ".000Z");
        d.addProperty("SportingEventId", number(request, "SportingEventId"));
        d.addProperty("RequestedSportId", number(request, "RequestedSportId"));
        for (String field : new String[]{"FirstName", "LastName", "Email", "MobilePhone", "Notes"}) {
            d.addProperty(field, text(request, field));
            d.addProperty(field + "Visible", true);
            d.addProperty(field + "Required", field.endsWith("Name"));
        }
        int tickets = (int) Math.max(1, number(request, "TicketCount"));
        d.addProperty("GuestCount", tickets);
        // The event's limit (seed "MaxGuestNumber"; the screen allows one ticket less than it).
        int max = (int) number(event(number(request, "SportingEventId")), "MaxGuestNumber");
        d.addProperty("MaxGuestNumber", max);
        // The request's guests (a ticket each, past the requester's own), then the free places.
        JsonArray guests = new JsonArray();
        for (int i = 1; i < max; i++) {
            JsonObject guest = new JsonObject();
            guest.addProperty("CompticketRequestGuestId", i < tickets ? number(request, "CompTicketRequestId") * 10 + i : 0);
            guest.addProperty("IsVisible", i < tickets);
            guests.add(guest);
        }
        d.add("Guests", guests);
        return d;
    }

    private JsonObject newRequest(Call call) {
        JsonObject p = prospect(number(call.body, "RecruitId"));
        JsonObject e = event(number(call.body, "EventId"));
        if (p == null || e == null || !call.user.sports.contains(e.get("SportId").getAsInt())) {
            return refused("This prospect or event is not one of your sports'.");
        }
        JsonObject draft = new JsonObject();
        draft.add("CompTicketRequestId", null);
        draft.addProperty("RequestTypeId", 1);
        draft.addProperty("SportingEventId", e.get("SportingEventId").getAsLong());
        draft.add("RequestedSportId", p.get("SportId"));
        draft.add("FirstName", p.get("FN"));
        draft.add("LastName", p.get("LN"));
        draft.add("Email", p.get("PEM"));
        draft.add("MobilePhone", p.get("MPH"));
        draft.addProperty("TicketCount", 1);
        return ServerData.envelope(form(draft));
    }

    private JsonObject request(long id) {
        for (JsonObject r : requests) {
            if (number(r, "CompTicketRequestId") == id) return r;
        }
        return null;
    }

    private JsonObject save(Call call) {
        JsonObject form = call.body.getAsJsonObject("Data");
        if (form == null) return refused("The request has no details.");
        if (text(form, "FirstName").isEmpty() || text(form, "LastName").isEmpty()) {
            return refused("The request needs the guest's first and last name.");
        }
        int tickets = (int) Math.max(1, number(form, "GuestCount"));
        JsonObject r = request(number(form, "CompTicketRequestId"));
        JsonObject e = event(r == null ? number(form, "SportingEventId") : number(r, "SportingEventId"));
        if (e == null || !call.user.sports.contains(e.get("SportId").getAsInt())) {
            return refused("This event is not one of your sports' events.");
        }
        int eventId = e.get("SportingEventId").getAsInt();
        if (tickets > number(e, "MaxGuestNumber") - 1) {
            return refused("Up to " + (number(e, "MaxGuestNumber") - 1) + " tickets can be requested for this event.");
        }
        if (r == null) {
            long recruitId = number(call.body, "RecruitId");
            JsonObject p = prospect(recruitId);
            if (p == null) return refused("This prospect is not one of yours.");
            if (!windowOpen(e)) return refused("The request window of this event is not open.");
            if (tickets > ticketsLeft.applyAsInt(eventId)) return refused("Not enough tickets are left for this event.");
            r = new JsonObject();
            r.addProperty("CompTicketRequestId", nextRequestId.getAndIncrement());
            r.addProperty("SportingEventId", eventId);
            r.add("SportId", e.get("SportId"));
            long sport = number(form, "RequestedSportId") == 0 ? number(p, "SportId") : number(form, "RequestedSportId");
            r.addProperty("RequestedSportId", sport);
            r.addProperty("RequestedSportDesc", data.sports.get((int) sport).get("SportName").getAsString());
            r.addProperty("RequestTypeId", 1);
            r.addProperty("RequestType", "PSA");
            r.addProperty("RecruitId", recruitId);
            r.add("GradYear", p.get("PY"));
            r.addProperty("CreatedBy", call.user.name);
            r.addProperty("Created", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date()));
            r.addProperty("StatusId", 1);
            requests.add(r);
        } else if (number(r, "StatusId") == 2 && tickets > number(r, "TicketCount") + ticketsLeft.applyAsInt(eventId)) {
            return refused("Not enough tickets are left for this event.");
        }
        for (String field : new String[]{"FirstName", "LastName", "Email", "MobilePhone", "Notes"}) {
            r.addProperty(field, text(form, field));
        }
        r.addProperty("TicketCount", tickets);
        r.addProperty("GuestCount", tickets - 1);
        return ServerData.envelope(true, "The request was saved.");
    }

    private JsonObject prospectRequests(Call call) {
        long recruitId = number(call.body, "RecruitId");
        JsonArray rows = new JsonArray();
        for (JsonObject r : requests) {
            if (number(r, "RecruitId") != recruitId || !call.user.sports.contains((int) number(r, "SportId"))) continue;
            JsonObject e = event(number(r, "SportingEventId"));
            JsonObject row = new JsonObject();
            row.add("SportName", r.get("RequestedSportDesc"));
            row.addProperty("EventName", e == null ? "" : (e.get("IsHome").getAsBoolean() ? "vs " : "at ") + text(e, "Opponent"));
            row.addProperty("EventDate", text(e, "Start"));
            row.addProperty("TicketCounts", number(r, "TicketCount"));
            row.addProperty("Status", number(r, "StatusId"));
            row.addProperty("Location", text(e, "Location"));
            row.addProperty("EventFacility", text(e, "Facility"));
            row.add("EventId", r.get("SportingEventId"));
            row.add("CompTicketRequestId", r.get("CompTicketRequestId"));
            rows.add(row);
        }
        return ServerData.envelope(rows);
    }

    private JsonObject requestDetail(Call call) {
        JsonObject r = request(number(call.body, "CompTicketRequestId"));
        if (r == null || !call.user.sports.contains((int) number(r, "SportId"))) {
            return refused("This request is not one of your sports' requests.");
        }
        return ServerData.envelope(form(r));
    }
}
