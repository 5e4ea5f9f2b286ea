/*
 * Stand-in for the app's back-end: the comp-ticket ("DordeTra") endpoints of standin.server.StandInServer
 * that a user's own tickets and guests use (the sports and events with their ticket windows, assigning
 * a user's tickets to guests or transferring them to colleagues, the guest list with adding, hiding
 * and the edit history). Not the real service; it keeps the seed's "dordetra" data in memory.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import standin.server.StandInServer.Call;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

final class DordeTraEndpoints {

    private final ServerData data;
    private final String reviewMessage;
    private final List<JsonObject> events = new ArrayList<>();
    private final JsonArray relationshipTypes;
    private final JsonArray customQuestions;
    /** The questions the assign-tickets screen asks, each of a sport (SportId); an archived one is no longer asked. */
    private final JsonArray assignQuestions;
    private final List<JsonObject> guests = new CopyOnWriteArrayList<>();
    /** Each ticket of a user that is given to a guest (CompTicketPersonID) or a colleague (TransferUserID). */
    private final List<JsonObject> tickets = new CopyOnWriteArrayList<>();
    private final AtomicInteger nextGuestId = new AtomicInteger(9500);
    private final AtomicInteger nextTicketId = new AtomicInteger(7500);
    /** Ticket requests made for prospects and others (the ticket inbox), with their status. */
    private final List<JsonObject> requests = new CopyOnWriteArrayList<>();
    /** Per event: how many tickets the event sets aside for requests. */
    private final JsonObject requestTicketPools;

    private DordeTraEndpoints(ServerData data, JsonObject seed) {
        this.data = data;
        reviewMessage = seed.get("ReviewMessage").getAsString();
        seed.getAsJsonArray("Events").forEach(e -> events.add(e.getAsJsonObject()));
        relationshipTypes = seed.getAsJsonArray("RelationshipTypes");
        customQuestions = seed.getAsJsonArray("CustomQuestions");
        assignQuestions = seed.getAsJsonArray("AssignQuestions");
        seed.getAsJsonArray("Guests").forEach(e -> guests.add(e.getAsJsonObject().deepCopy()));
        seed.getAsJsonArray("Tickets").forEach(e -> tickets.add(e.getAsJsonObject().deepCopy()));
        seed.getAsJsonArray("Requests").forEach(e -> requests.add(e.getAsJsonObject().deepCopy()));
        requestTicketPools = seed.getAsJsonObject("RequestTicketPools");
    }

    static DordeTraEndpoints register(StandInServer server, JsonObject seedData) {
        if (!seedData.has("dordetra")) return null;
        DordeTraEndpoints e = new DordeTraEndpoints(server.data, seedData.getAsJsonObject("dordetra"));

        // Body: SessionHashKey, SportID (the sport shown). Answers the user's sports as options, the
        // asked one selected.
        server.session("Sport/GetSportList", e::sports);
        // Body: SessionHashKey, SportID, IsWindowOpen. Answers the sport's events whose ticket window
        // is open (or closed), each with the tickets the user still has for it.
        server.session("DordeTra/GetSportingEvents", e::sportingEvents);
        // Body: SessionHashKey, SportID, SportEventId. Answers the event, the user's guests, the
        // colleagues a ticket may go to, the user's given tickets, the count still free and the sport's questions.
        server.session("DordeTra/AssignDordeTra", e::assign);
        // Body: SessionHashKey, SportID, SportEventId, DordeTra (all the user's tickets of the event).
        // Saves who each ticket goes to.
        server.session("DordeTra/SaveComptixAssignment", e::saveAssignment);
        // Body: SessionHashKey, SportID. Answers the user's guests (a bare array).
        server.session("DordeTra/Guests", e::guestList);
        // Body: SessionHashKey, CompTicketPersonId. Hides a shown guest or shows a hidden one.
        server.session("DordeTra/ToggleGuestVisibility", e::toggleVisibility);
        // Body: SessionHashKey, CompTicketPersonId, TimezoneOffset. Answers the guest's edit history.
        server.session("dordeTra/GetCompPersonEditHistory", e::editHistory);
        // Body: SessionHashKey, SportID. Answers the add-guest form: its questions and relationships.
        server.session("DordeTra/AddGuest", e::addGuestForm);
        // Body: SessionHashKey, UserId, FirstName, LastName, RelationshipId, Email, MobilePhone,
        // HomePhone, SpecialAccommodations, Answers. Adds the guest to the user's list.
        server.session("DordeTra/SaveGuest", e::saveGuest);
        // (DordeTra/GetInboxSportingEvents, the inbox's sports and events, is DordeTraReviewEndpoints'
        // on dordetraAdmin's events, which the requests below refer to.)
        // Body: SessionHashKey, SportIds, SportingEventId (-1: all), RequestedSportId (-1: all),
        // RequestType (0: all), Status (0: all), SearchValue. Answers the matching requests, the
        // requested sports and the tickets still free for requests.
        server.session("DordeTra/GetInboxRequestList", e::inboxRequests);
        // Body: SessionHashKey, CompTicketRequestIDs, Status (2 accepted, 3 rejected), SportID,
        // SportingEventId. Sets the requests' status; accepting takes their tickets from the pool.
        server.session("DordeTra/UpdateStatus", e::updateStatus);
        DordeTraRequestEndpoints.register(server, seedData, e.requests, e::requestTicketsLeft);
        // CompTicketGuests/GetCompTicketPerson and SaveGuest come here (guestRecord, editGuest) from
        // DordeTraReviewEndpoints when the caller is a guest's owner rather than compliance staff.
        return e;
    }

    private static final String[] STATUS_NAMES = {"All", "Pending", "Accepted", "Rejected"};

    private boolean inboxAllowed(ServerData.User user) {
        return user.userType == 2 || user.userType == 4 || user.userType == 8;
    }

    private JsonObject inboxSport(int sportId) {
        JsonObject sport = data.sports.get(sportId);
        JsonObject row = new JsonObject();
        row.addProperty("SportId", (long) sportId);
        row.addProperty("SportFriendlyName", sport.get("SportName").getAsString());
        row.addProperty("Description", sport.get("SportName").getAsString());
        return row;
    }

    /** The event's request pool less the tickets of its accepted requests. */
    private int requestTicketsLeft(int eventId) {
        JsonElement pool = requestTicketPools.get(String.valueOf(eventId));
        int left = pool == null ? 0 : pool.getAsInt();
        for (JsonObject r : requests) {
            if (intOf(r, "SportingEventId") == eventId && intOf(r, "StatusId") == 2) left -= intOf(r, "TicketCount");
        }
        return left;
    }

    private boolean requestsOfSports(int eventId, List<Integer> sportIds) {
        for (JsonObject r : requests) {
            if (intOf(r, "SportingEventId") == eventId && sportIds.contains(intOf(r, "SportId"))) return true;
        }
        return false;
    }

    private JsonObject inboxRequests(Call call) {
        if (!inboxAllowed(call.user)) return refused("The ticket inbox is open to coaches and compliance staff only.");
        List<Integer> sportIds = new ArrayList<>();
        if (call.body.has("SportIds") && call.body.get("SportIds").isJsonArray()) {
            call.body.getAsJsonArray("SportIds").forEach(e -> sportIds.add(e.getAsInt()));
        }
        sportIds.retainAll(call.user.sports);
        int eventId = call.integer("SportingEventId", -1);
        int requestedSport = call.integer("RequestedSportId", -1);
        int requestType = call.integer("RequestType", 0);
        int status = call.integer("Status", 0);
        String search = call.string("SearchValue");
        String query = search == null ? "" : search.trim().toLowerCase(Locale.US);

        JsonArray rows = new JsonArray();
        JsonArray requestedSports = new JsonArray();
        List<Integer> seenSports = new ArrayList<>();
        int ticketCounts = 0;
        for (JsonObject r : requests) {
            if (!sportIds.contains(intOf(r, "SportId"))) continue;
            if (eventId != -1 && intOf(r, "SportingEventId") != eventId) continue;
            if (requestedSport != -1 && intOf(r, "RequestedSportId") != requestedSport) continue;
            if (requestType != 0 && intOf(r, "RequestTypeId") != requestType) continue;
            if (status != 0 && intOf(r, "StatusId") != status) continue;
            String name = (r.get("FirstName").getAsString() + " " + r.get("LastName").getAsString()).toLowerCase(Locale.US);
            if (!query.isEmpty() && !name.contains(query)) continue;
            JsonObject row = r.deepCopy();
            row.remove("StatusId");
            row.addProperty("Status", STATUS_NAMES[intOf(r, "StatusId")]);
            rows.add(row);
            ticketCounts += intOf(r, "TicketCount");
            int rs = intOf(r, "RequestedSportId");
            if (!seenSports.contains(rs) && data.sports.containsKey(rs)) {
                seenSports.add(rs);
                requestedSports.add(inboxSport(rs));
            }
        }
        int available = 0;
        for (String key : requestTicketPools.keySet()) {
            int id = Integer.parseInt(key);
            if (id == eventId || (eventId == -1 && requestsOfSports(id, sportIds))) available += requestTicketsLeft(id);
        }
        JsonObject model = new JsonObject();
        model.add("InboxData", rows);
        model.add("RequestedSports", requestedSports);
        model.addProperty("AvailableTicketTotal", available);
        model.addProperty("TicketCounts", ticketCounts);
        return ServerData.envelope(model);
    }

    private JsonObject updateStatus(Call call) {
        if (!inboxAllowed(call.user)) return refused("The ticket inbox is open to coaches and compliance staff only.");
        int status = call.integer("Status", 0);
        if (status != 2 && status != 3) return refused("A request can only be accepted or rejected.");
        if (!call.body.has("CompTicketRequestIDs") || !call.body.get("CompTicketRequestIDs").isJsonArray()
                || call.body.getAsJsonArray("CompTicketRequestIDs").size() == 0) {
            return refused("No request was chosen.");
        }
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonElement e : call.body.getAsJsonArray("CompTicketRequestIDs")) {
            JsonObject found = null;
            for (JsonObject r : requests) {
                if (r.get("CompTicketRequestId").getAsLong() == e.getAsLong()) found = r;
            }
            if (found == null || !call.user.sports.contains(intOf(found, "SportId"))) {
                return refused("A chosen request is not one of your sports' requests.");
            }
            chosen.add(found);
        }
        if (status == 2) {
            java.util.Map<Integer, Integer> needed = new java.util.HashMap<>();
            for (JsonObject r : chosen) {
                if (intOf(r, "StatusId") != 2) needed.merge(intOf(r, "SportingEventId"), intOf(r, "TicketCount"), Integer::sum);
            }
            for (java.util.Map.Entry<Integer, Integer> n : needed.entrySet()) {
                if (n.getValue() > requestTicketsLeft(n.getKey())) {
                    return refused("Not enough tickets are left for this event to accept these requests.");
                }
            }
        }
        for (JsonObject r : chosen) r.addProperty("StatusId", status);
        return ServerData.envelope(true, status == 2 ? "Requests accepted." : "Requests rejected.");
    }

    private static JsonObject refused(String message) {
        return ServerData.envelope(false, message);
    }

    private JsonObject event(int id) {
        for (JsonObject event : events) {
            if (event.get("SportingEventId").getAsInt() == id) return event;
        }
        return null;
    }

    private JsonObject guest(int id) {
        for (JsonObject guest : guests) {
            if (guest.get("CompTicketPersonID").getAsInt() == id) return guest;
        }
        return null;
    }

    private static int intOf(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static boolean isSet(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull();
    }

    /** The tickets of the event the user holds: those the event gives each user and those colleagues passed on. */
    private int allotment(int userId, int eventId) {
        int transferredIn = 0;
        for (JsonObject t : tickets) {
            if (intOf(t, "SportingEventId") == eventId && intOf(t, "TransferUserID") == userId) transferredIn++;
        }
        return event(eventId).get("TicketsPerUser").getAsInt() + transferredIn;
    }

    private List<JsonObject> ticketsOf(int userId, int eventId) {
        List<JsonObject> own = new ArrayList<>();
        for (JsonObject t : tickets) {
            if (intOf(t, "SportingEventId") == eventId && intOf(t, "UserId") == userId) own.add(t);
        }
        return own;
    }

    private int available(int userId, int eventId) {
        return allotment(userId, eventId) - ticketsOf(userId, eventId).size();
    }

    private JsonObject sports(Call call) {
        int asked = call.integer("SportID", 0);
        JsonArray options = new JsonArray();
        for (int id : call.user.sports) {
            JsonObject sport = data.sports.get(id);
            if (sport == null) continue;
            JsonObject option = new JsonObject();
            option.addProperty("Value", String.valueOf(id));
            // the event list shows the picked sport's Label, its sport sheet each option's Name
            option.addProperty("Label", sport.get("SportName").getAsString());
            option.addProperty("Name", sport.get("SportName").getAsString());
            option.addProperty("Selected", id == asked);
            options.add(option);
        }
        return ServerData.envelope(options);
    }

    private JsonObject sportingEvents(Call call) {
        int sportId = call.integer("SportID", 0);
        if (!call.user.sports.contains(sportId)) {
            return refused("This sport is not one of yours.");
        }
        boolean open = !call.body.has("IsWindowOpen") || call.body.get("IsWindowOpen").getAsBoolean();
        JsonArray rows = new JsonArray();
        for (JsonObject event : events) {
            if (event.get("SportId").getAsInt() != sportId || event.get("IsWindowOpen").getAsBoolean() != open) continue;
            JsonObject row = event.deepCopy();
            row.remove("TicketsPerUser");
            row.remove("Opponent");
            row.remove("WindowCloseTicks");
            row.addProperty("AvailableTickets", available(call.user.userId, event.get("SportingEventId").getAsInt()));
            rows.add(row);
        }
        return ServerData.envelope(rows);
    }

    private JsonObject assign(Call call) {
        int sportId = call.integer("SportID", 0);
        JsonObject event = event(call.integer("SportEventId", 0));
        if (event == null || event.get("SportId").getAsInt() != sportId || !call.user.sports.contains(sportId)) {
            return refused("This event is not one of your sports' events.");
        }
        if (!event.get("IsWindowOpen").getAsBoolean()) {
            return refused("The ticket window of this event is closed.");
        }
        int eventId = event.get("SportingEventId").getAsInt();
        JsonObject model = new JsonObject();
        JsonObject info = new JsonObject();
        info.addProperty("EventId", eventId);
        info.addProperty("Opponent", event.get("Opponent").getAsString());
        info.addProperty("EventDayString", event.get("Day").getAsString());
        info.addProperty("EventDayNumber", event.get("DayNumber").getAsString());
        info.addProperty("EventMonthString", event.get("Month").getAsString());
        info.addProperty("EventName", event.get("HomeAway").getAsString());
        info.addProperty("EventTime", event.get("SportingEventDate").getAsString());
        info.addProperty("IsWindowOpen", true);
        info.addProperty("EventFacility", event.get("Facility").getAsString());
        info.addProperty("IsHome", event.get("IsHome").getAsBoolean() ? "1" : "0");
        info.addProperty("EventSite", event.get("Location").getAsString());
        info.addProperty("EventTimeZone", event.get("TimeZone").getAsString());
        info.addProperty("WindowCloseTicks", event.get("WindowCloseTicks").getAsLong());
        model.add("SportEventViewModel", info);
        model.addProperty("OnRoster", true);

        JsonArray persons = new JsonArray();
        for (JsonObject guest : guests) {
            if (intOf(guest, "OwnerUserId") != call.user.userId || guest.get("IsHidden").getAsBoolean()) continue;
            JsonObject person = new JsonObject();
            person.addProperty("CompTicketPersonID", guest.get("CompTicketPersonID").getAsInt());
            person.addProperty("FirstName", guest.get("FirstName").getAsString());
            person.addProperty("LastNme", guest.get("LastName").getAsString());
            person.addProperty("DisplayName", guest.get("FirstName").getAsString() + " " + guest.get("LastName").getAsString());
            person.addProperty("CompTicketPersonTypeID", Integer.parseInt(guest.get("RelationshipId").getAsString()));
            person.add("IsApproved", guest.get("IsApproved"));
            person.addProperty("IsSelf", false);
            persons.add(person);
        }
        model.add("CompTicketPersons", persons);
        JsonArray questions = new JsonArray();
        for (JsonElement q : assignQuestions) {
            if (intOf(q.getAsJsonObject(), "SportId") == sportId) questions.add(q.deepCopy());
        }
        model.add("CustomQuestions", questions);

        JsonArray given = new JsonArray();
        for (JsonObject t : ticketsOf(call.user.userId, eventId)) {
            JsonObject ticket = new JsonObject();
            ticket.add("CompTicketID", t.get("CompTicketID"));
            ticket.add("CompTicketPersonID", isSet(t, "CompTicketPersonID") ? t.get("CompTicketPersonID") : JsonNull.INSTANCE);
            ticket.add("TransferUserID", isSet(t, "TransferUserID") ? t.get("TransferUserID") : JsonNull.INSTANCE);
            ticket.addProperty("FromHistory", true);
            ticket.addProperty("IsTransferTicket", isSet(t, "TransferUserID"));
            given.add(ticket);
        }
        model.add("DordeTra", given);
        model.addProperty("AvailableTickets", available(call.user.userId, eventId));

        JsonArray colleagues = new JsonArray();
        for (ServerData.User other : data.usersById.values()) {
            if (other.userId == call.user.userId || !other.sports.contains(sportId)) continue;
            if (other.userType != 8 && other.userType != 16) continue;
            JsonObject person = new JsonObject();
            String[] name = other.name.split(" ", 2);
            person.addProperty("UserID", other.userId);
            person.addProperty("FirstName", name[0]);
            person.addProperty("LastName", name.length > 1 ? name[1] : "");
            person.addProperty("UserTypeCode", other.userType);
            person.addProperty("IsRevoked", false);
            person.addProperty("IsInactive", false);
            person.addProperty("IsPracticePlayer", false);
            colleagues.add(person);
        }
        model.add("TransferPersons", colleagues);
        model.addProperty("ReviewMessage", reviewMessage);
        return ServerData.envelope(model);
    }

    private JsonObject saveAssignment(Call call) {
        int sportId = call.integer("SportID", 0);
        JsonObject event = event(call.integer("SportEventId", 0));
        if (event == null || event.get("SportId").getAsInt() != sportId || !call.user.sports.contains(sportId)) {
            return refused("This event is not one of your sports' events.");
        }
        if (!event.get("IsWindowOpen").getAsBoolean()) {
            return refused("The ticket window of this event is closed.");
        }
        int eventId = event.get("SportingEventId").getAsInt();
        List<JsonObject> given = new ArrayList<>();
        for (JsonElement e : call.body.getAsJsonArray("DordeTra")) {
            JsonObject t = e.getAsJsonObject();
            boolean toGuest = isSet(t, "CompTicketPersonID");
            boolean toColleague = isSet(t, "TransferUserID");
            if (!toGuest && !toColleague) continue;
            if (toGuest) {
                JsonObject guest = guest(t.get("CompTicketPersonID").getAsInt());
                if (guest == null || intOf(guest, "OwnerUserId") != call.user.userId) {
                    return refused("A ticket is given to a guest who is not on your guest list.");
                }
            }
            if (toColleague) {
                ServerData.User other = data.usersById.get(t.get("TransferUserID").getAsInt());
                if (other == null || other.userId == call.user.userId || !other.sports.contains(sportId)) {
                    return refused("A ticket is transferred to someone outside the sport.");
                }
            }
            given.add(t);
        }
        if (given.size() > allotment(call.user.userId, eventId)) {
            return refused("You have assigned more tickets than you hold for this event.");
        }
        tickets.removeAll(ticketsOf(call.user.userId, eventId));
        for (JsonObject t : given) {
            JsonObject ticket = new JsonObject();
            ticket.addProperty("CompTicketID", isSet(t, "CompTicketID") ? t.get("CompTicketID").getAsInt() : nextTicketId.getAndIncrement());
            ticket.addProperty("SportingEventId", eventId);
            ticket.addProperty("UserId", call.user.userId);
            ticket.add("CompTicketPersonID", isSet(t, "CompTicketPersonID") ? t.get("CompTicketPersonID") : JsonNull.INSTANCE);
            ticket.add("TransferUserID", isSet(t, "TransferUserID") ? t.get("TransferUserID") : JsonNull.INSTANCE);
            tickets.add(ticket);
        }
        return ServerData.envelope(true, "Your tickets were saved.");
    }

    private String relationshipName(String id) {
        for (JsonElement e : relationshipTypes) {
            if (e.getAsJsonObject().get("CompTicketPersonTypeId").getAsString().equals(id)) {
                return e.getAsJsonObject().get("Name").getAsString();
            }
        }
        return "";
    }

    private JsonArray guestList(Call call) {
        JsonArray rows = new JsonArray();
        for (JsonObject guest : guests) {
            if (intOf(guest, "OwnerUserId") != call.user.userId) continue;
            JsonObject row = new JsonObject();
            row.add("CompTicketPersonID", guest.get("CompTicketPersonID"));
            row.addProperty("GuestName", guest.get("FirstName").getAsString() + " " + guest.get("LastName").getAsString());
            row.addProperty("ApprovalNotNeeded", false);
            row.addProperty("IsAllowedToEditGuest", true);
            row.addProperty("ShowHistoryLink", true);
            row.addProperty("GuestsRelationship", relationshipName(guest.get("RelationshipId").getAsString()));
            row.add("IsHidden", guest.get("IsHidden"));
            row.add("IsApproved", guest.get("IsApproved"));
            row.add("GuestAdded", guest.get("GuestAdded"));
            row.add("DecisionDate", guest.get("DecisionDate"));
            row.add("GuestEmail", guest.get("Email"));
            row.add("GuestMobilePhone", guest.get("MobilePhone"));
            row.add("GuestHomePhone", guest.get("HomePhone"));
            row.add("SpecialAccomodations", guest.get("SpecialAccommodations"));
            rows.add(row);
        }
        return rows;
    }

    private static String today() {
        return new SimpleDateFormat("MMM d, yyyy", Locale.US).format(new Date());
    }

    private JsonObject ownGuest(Call call) {
        JsonObject guest = guest(call.integer("CompTicketPersonId", -1));
        return guest == null || intOf(guest, "OwnerUserId") != call.user.userId ? null : guest;
    }

    private JsonObject toggleVisibility(Call call) {
        JsonObject guest = ownGuest(call);
        if (guest == null) return refused("This guest is not on your guest list.");
        boolean hidden = !guest.get("IsHidden").getAsBoolean();
        guest.addProperty("IsHidden", hidden);
        JsonObject change = new JsonObject();
        change.addProperty("DateChanged", today());
        change.addProperty("ChangedBy", call.user.name);
        JsonArray changes = new JsonArray();
        changes.add(hidden ? "Guest hidden" : "Guest shown");
        change.add("Changes", changes);
        guest.getAsJsonArray("History").add(change);
        JsonObject answer = ServerData.envelope(true, "");
        answer.addProperty("IsHidden", hidden);
        return answer;
    }

    private JsonObject editHistory(Call call) {
        JsonObject guest = ownGuest(call);
        if (guest == null) return refused("This guest is not on your guest list.");
        JsonArray history = new JsonArray();
        JsonArray all = guest.getAsJsonArray("History");
        // Newest change first.
        for (int i = all.size() - 1; i >= 0; i--) history.add(all.get(i).deepCopy());
        return ServerData.envelope(history);
    }

    private static JsonObject question(int id, String name, int type, int typeId, boolean required) {
        JsonObject q = new JsonObject();
        q.addProperty("CompTicketQuestionId", id);
        q.addProperty("Name", name);
        q.addProperty("CARAQuestionType", type);
        q.addProperty("CompTicketQuestionTypeId", typeId);
        q.addProperty("Required", required);
        q.addProperty("Visible", true);
        return q;
    }

    private JsonObject addGuestForm(Call call) {
        JsonObject form = new JsonObject();
        form.add("DuplicateGuests", new JsonArray());
        form.add("IndividualGuests", new JsonArray());
        form.addProperty("UserId", call.user.userId);
        // The app asks the relationship and the names itself; these are the further default questions.
        JsonArray defaults = new JsonArray();
        defaults.add(question(4, "Email", 2, 3, false));
        defaults.add(question(5, "Mobile phone", 2, 4, false));
        form.add("DefaultQuestions", defaults);
        form.add("CustomQuestions", customQuestions.deepCopy());
        form.addProperty("ShowCustomQuestionsToImmediateFamily", false);
        form.add("RelationshipTypes", relationshipTypes.deepCopy());
        form.addProperty("ErrorLoading", false);
        form.addProperty("IsInValid", false);
        form.addProperty("SessionExpired", false);
        return form;
    }

    private static String text(Call call, String key) {
        String value = call.string(key);
        return value == null ? "" : value.trim();
    }

    private JsonObject saveGuest(Call call) {
        if (call.integer("UserId", -1) != call.user.userId) {
            return refused("A guest can only be added to your own list.");
        }
        String first = text(call, "FirstName");
        String last = text(call, "LastName");
        String relationship = text(call, "RelationshipId");
        if (first.isEmpty() || last.isEmpty() || relationshipName(relationship).isEmpty()) {
            return refused("A guest needs a first name, a last name and a relationship.");
        }
        for (JsonObject other : guests) {
            if (intOf(other, "OwnerUserId") == call.user.userId
                    && other.get("FirstName").getAsString().equalsIgnoreCase(first)
                    && other.get("LastName").getAsString().equalsIgnoreCase(last)) {
                return refused(first + " " + last + " is already on your guest list.");
            }
        }
        JsonObject guest = new JsonObject();
        guest.addProperty("CompTicketPersonID", nextGuestId.getAndIncrement());
        guest.addProperty("OwnerUserId", call.user.userId);
        guest.addProperty("FirstName", first);
        guest.addProperty("LastName", last);
        guest.addProperty("RelationshipId", relationship);
        guest.addProperty("Email", text(call, "Email"));
        guest.addProperty("MobilePhone", text(call, "MobilePhone"));
        guest.addProperty("HomePhone", text(call, "HomePhone"));
        guest.addProperty("SpecialAccommodations", text(call, "SpecialAccommodations"));
        guest.addProperty("IsHidden", false);
        guest.add("IsApproved", JsonNull.INSTANCE);
        guest.addProperty("GuestAdded", today());
        guest.add("DecisionDate", JsonNull.INSTANCE);
        JsonArray history = new JsonArray();
        JsonObject change = new JsonObject();
        change.addProperty("DateChanged", today());
        change.addProperty("ChangedBy", call.user.name);
        JsonArray changes = new JsonArray();
        changes.add("Guest added");
        change.add("Changes", changes);
        history.add(change);
        guest.add("History", history);
        if (call.body.has("Answers") && call.body.get("Answers").isJsonArray()) {
            guest.add("Answers", call.body.getAsJsonArray("Answers").deepCopy());
        }
        guests.add(guest);
        return ServerData.envelope(true, "The guest was added.");
    }

    /** Body: GuestId. Answers the caller's own guest as the edit-guest form reads it. */
    JsonObject guestRecord(Call call) {
        JsonObject guest = guest(call.integer("GuestId", -1));
        if (guest == null || intOf(guest, "OwnerUserId") != call.user.userId) return refused("This guest is not on your guest list.");
        JsonObject info = new JsonObject();
        info.add("CompTicketGuestPersonID", guest.get("CompTicketPersonID"));
        info.add("UserId", guest.get("OwnerUserId"));
        info.add("GuestFirstName", guest.get("FirstName"));
        info.add("GuestLastName", guest.get("LastName"));
        info.add("Accommodations", guest.get("SpecialAccommodations"));
        for (String field : new String[] {"Email", "MobilePhone", "HomePhone"}) info.add(field, guest.get(field));
        for (String field : new String[] {"Email", "MobilePhone", "HomePhone", "Accommodations"}) {
            info.addProperty("Is" + field + "Visible", true);
            info.addProperty("Is" + field + "Required", false);
        }
        info.addProperty("CompTicketPersonTypeId", guest.get("RelationshipId").getAsInt());
        JsonArray options = new JsonArray();
        for (JsonElement e : relationshipTypes) {
            JsonObject option = new JsonObject();
            option.addProperty("Key", e.getAsJsonObject().get("CompTicketPersonTypeId").getAsString());
            option.add("Value", e.getAsJsonObject().get("Name"));
            options.add(option);
        }
        info.add("CompTicketPersonTypeOptions", options);
        info.addProperty("ShowCustomQuestionsToImmediateFamily", false);
        info.add("DefaultQuestions", new JsonArray());
        JsonArray questions = new JsonArray();
        for (JsonElement e : customQuestions) {
            JsonObject q = e.getAsJsonObject();
            JsonObject question = new JsonObject();
            question.add("QuestionId", q.get("CompTicketQuestionId"));
            question.add("QuestionType", q.get("CARAQuestionType"));
            question.add("QuestionText", q.get("Name"));
            question.add("Visible", q.get("Visible"));
            question.add("Required", q.get("Required"));
            if (guest.has("Answers")) {
                for (JsonElement a : guest.getAsJsonArray("Answers")) {
                    if (a.getAsJsonObject().get("CompTicketQuestionId").getAsString().equals(q.get("CompTicketQuestionId").getAsString())) {
                        question.add("Answer", a.getAsJsonObject().get("Answer"));
                    }
                }
            }
            questions.add(question);
        }
        info.add("CustomQuestions", questions);
        JsonObject answer = ServerData.envelope(true, "");
        answer.add("Data", info);
        return answer;
    }

    /** Body: Guest (compTicketPersonID, the edited fields, CompTicketPersonTypeID, Answers). Saves the caller's own guest. */
    JsonObject editGuest(Call call) {
        JsonObject saved = call.body.has("Guest") ? call.body.getAsJsonObject("Guest") : new JsonObject();
        JsonObject guest = guest(intOf(saved, "compTicketPersonID"));
        if (guest == null || intOf(guest, "OwnerUserId") != call.user.userId) return refused("This guest is not on your guest list.");
        Call edited = new Call(saved, call.user, call.headers);
        String relationship = text(edited, "CompTicketPersonTypeID");
        if (text(edited, "FirstName").isEmpty() || text(edited, "LastName").isEmpty() || relationshipName(relationship).isEmpty()) {
            return refused("A guest needs a first name, a last name and a relationship.");
        }
        for (String field : new String[] {"FirstName", "LastName", "Email", "MobilePhone", "HomePhone", "SpecialAccommodations"}) {
            guest.addProperty(field, text(edited, field));
        }
        guest.addProperty("RelationshipId", relationship);
        if (saved.has("Answers") && saved.get("Answers").isJsonArray()) guest.add("Answers", saved.getAsJsonArray("Answers").deepCopy());
        JsonObject change = new JsonObject();
        change.addProperty("DateChanged", today());
        change.addProperty("ChangedBy", call.user.name);
        JsonArray changes = new JsonArray();
        changes.add("Guest edited");
        change.add("Changes", changes);
        guest.getAsJsonArray("History").add(change);
        return ServerData.envelope(true, "The guest was saved.");
    }
}
