/*
 * Stand-in for the app's back-end: the comp-ticket ("DordeTra") endpoints of standin.server.StandInServer
 * that compliance staff use to edit a person's tickets for one event (Edit Tickets): the people of the
 * event with their counts, a person's tickets, adding, assigning, transferring, releasing, removing
 * and revoking tickets, and each person's ticket history. Not the real service; it keeps the seed's
 * "dordetraEdit" allotments in memory, on the events of "dordetraAdmin" and the guests of "dordetra".
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.server.StandInServer.Call;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Keeps comp-ticket edits in memory for the events of the seed and serves them through session
 * endpoints, registered only when the seed has "dordetraEdit". Staff maps keyed "event/user" hold
 * tickets added or removed, revoked flags and history rows, newest first, while the tickets list
 * holds claimed tickets that are given to a guest or transferred. Each person's counts are derived
 * from these: the event's per-user allotment plus staff additions, then adjusted by tickets
 * transferred in, transferred out and given to guests. Every change first passes check, which
 * requires user type 2 or 4, a coach or student-athlete of the event's sport and no revocation.
 */
final class DordeTraEditEndpoints {

    private final ServerData data;
    /** Event id to its sport id. */
    private final Map<Long, Integer> eventSports = new HashMap<>();
    /** Event id to the tickets the event gives each coach and student-athlete of its sport. */
    private final JsonObject ticketsPerUser;
    private final JsonArray guests;
    /** "event/user" to tickets added (or, below zero, removed) by staff. */
    private final Map<String, Integer> added = new HashMap<>();
    private final Map<String, Boolean> revoked = new HashMap<>();
    private final Map<String, List<JsonObject>> history = new HashMap<>();
    /**
     * The claimed tickets: each has an EventId and OwnerUserId, and a GuestPersonId (given to a guest)
     * or a TransferredToUserId (passed to a colleague, who may give it to a guest of theirs).
     */
    private final List<JsonObject> tickets = new CopyOnWriteArrayList<>();
    private final AtomicLong nextTicketId = new AtomicLong(8500);

    private DordeTraEditEndpoints(ServerData data, JsonObject seed, JsonObject admin, JsonObject own) {
        this.data = data;
        admin.getAsJsonArray("Events").forEach(e -> eventSports.put(
                e.getAsJsonObject().get("SportingEventId").getAsLong(), e.getAsJsonObject().get("SportId").getAsInt()));
        ticketsPerUser = seed.getAsJsonObject("TicketsPerUser");
        seed.getAsJsonArray("Tickets").forEach(e -> tickets.add(e.getAsJsonObject().deepCopy()));
        guests = own.getAsJsonArray("Guests");
    }

    static void register(StandInServer server, JsonObject seedData) {
        if (!seedData.has("dordetraEdit")) return;
        DordeTraEditEndpoints e = new DordeTraEditEndpoints(server.data, seedData.getAsJsonObject("dordetraEdit"),
                seedData.getAsJsonObject("dordetraAdmin"), seedData.getAsJsonObject("dordetra"));
        // Body: SessionHashKey, SportEventId. Answers the event's coaches and student-athletes with counts.
        server.session("DordeTra/GetEditDordeTraUserData", e::people);
        // Body: SessionHashKey, SportEventId, UserId. Answers the person's counts, tickets and guests.
        server.session("DordeTra/GetUserDordeTraDetail", e::detail);
        // Body: SessionHashKey, SportEventId, UserId, timezoneOffset. Answers the person's history, newest first.
        server.session("DordeTra/GetUserCompTicketHistory", e::history);
        // Body: SessionHashKey, SportEventId, UserId. Gives the person one more ticket.
        server.session("DordeTra/AddTicket", e::addTicket);
        // Body: SessionHashKey, SportEventId, CompTicketId (0: a free one), CurrentOwnerUserId,
        // GuestPersonId (0: none). Gives the ticket to the guest, or back to the pool.
        server.session("DordeTra/AssignTicket", e::assignTicket);
        // Body: SessionHashKey, UserId, SportID, SportEventId. Answers the colleagues a ticket may go to.
        server.session("DordeTra/GetTransferUserList", e::transferUsers);
        // Body: SessionHashKey, SportEventId, FromUserId, TargetUserId, CompTicketId (0: a free one).
        server.session("DordeTra/TransferTicket", e::transfer);
        // Body: SessionHashKey, SportID, CompTicketEditData {EventId, CompTicketEditTypeId (5 release,
        // 6 delete), CompTicketId, IsTransferTicket, UserId}.
        server.session("DordeTra/UpdateCompTicketEdit", e::edit);
        // Body: SessionHashKey, UserId, EventId, IsRevoked. Revoking frees the person's guest tickets.
        server.session("DordeTra/RevokeUserTicketsPerEvent", e::revoke);
    }

    private static JsonObject refused(String message) {
        return ServerData.envelope(false, message);
    }

    private static long number(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsLong();
    }

    private static String key(long eventId, long userId) {
        return eventId + "/" + userId;
    }

    private boolean staff(Call call) {
        return call.user.userType == 2 || call.user.userType == 4;
    }

    /** The coaches and student-athletes of the event's sport. */
    private List<ServerData.User> people(long eventId) {
        List<ServerData.User> people = new ArrayList<>();
        Integer sport = eventSports.get(eventId);
        if (sport == null) return people;
        for (ServerData.User u : data.usersById.values()) {
            if ((u.userType == 8 || u.userType == 16) && u.sports.contains(sport)) people.add(u);
        }
        return people;
    }

    private ServerData.User person(long eventId, long userId) {
        for (ServerData.User u : people(eventId)) {
            if (u.userId == userId) return u;
        }
        return null;
    }

    private int original(long eventId, long userId) {
        JsonElement per = ticketsPerUser.get(String.valueOf(eventId));
        return (per == null ? 0 : per.getAsInt()) + added.getOrDefault(key(eventId, userId), 0);
    }

    private boolean isRevoked(long eventId, long userId) {
        return revoked.getOrDefault(key(eventId, userId), false);
    }

    /** The person's own tickets (given to a guest or passed on) and those passed to them. */
    private List<JsonObject> ticketsOf(long eventId, long userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : tickets) {
            if (number(t, "EventId") != eventId) continue;
            if (number(t, "OwnerUserId") == userId || number(t, "TransferredToUserId") == userId) list.add(t);
        }
        return list;
    }

    /** [original, available, transferred, assigned] of the person at the event. */
    private int[] counts(long eventId, long userId) {
        int original = original(eventId, userId), transferredOut = 0, transferredIn = 0, assigned = 0;
        for (JsonObject t : ticketsOf(eventId, userId)) {
            boolean mine = number(t, "OwnerUserId") == userId;
            long to = number(t, "TransferredToUserId");
            if (mine && to != 0) transferredOut++;
            if (!mine) transferredIn++;
            if ((mine && to == 0 || !mine) && number(t, "GuestPersonId") != 0) assigned++;
        }
        return new int[]{original, original + transferredIn - transferredOut - assigned, transferredOut, assigned};
    }

    private String userType(ServerData.User u) {
        return u.userType == 16 ? "Student-Athlete" : "Coach";
    }

    private String first(ServerData.User u) {
        return u.name.split(" ", 2)[0];
    }

    private String last(ServerData.User u) {
        String[] name = u.name.split(" ", 2);
        return name.length > 1 ? name[1] : "";
    }

    private String sportIds(ServerData.User u) {
        StringBuilder ids = new StringBuilder();
        for (int id : u.sports) ids.append(ids.length() == 0 ? "" : ",").append(id);
        return ids.toString();
    }

    private void log(long eventId, long userId, String by, String message) {
        JsonObject row = new JsonObject();
        row.addProperty("Time", System.currentTimeMillis());
        row.addProperty("ActionMessage", message + " by " + by);
        history.computeIfAbsent(key(eventId, userId), k -> new CopyOnWriteArrayList<>()).add(0, row);
    }

    private JsonObject guest(long id) {
        for (JsonElement e : guests) {
            if (e.getAsJsonObject().get("CompTicketPersonID").getAsLong() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private String guestName(long id) {
        JsonObject g = guest(id);
        return g == null ? "" : g.get("FirstName").getAsString() + " " + g.get("LastName").getAsString();
    }

    private JsonObject people(Call call) {
        if (!staff(call)) return refused("Editing tickets is open to compliance staff only.");
        long eventId = number(call.body, "SportEventId");
        JsonArray rows = new JsonArray();
        for (ServerData.User u : people(eventId)) {
            int[] c = counts(eventId, u.userId);
            JsonObject row = new JsonObject();
            row.addProperty("UserId", (long) u.userId);
            row.addProperty("FirstName", first(u));
            row.addProperty("LastName", last(u));
            row.addProperty("UserType", userType(u));
            row.addProperty("IsActive", true);
            row.addProperty("OriginalTickets", c[0]);
            row.addProperty("CurrentTicketsAvailable", c[1]);
            row.addProperty("TicketsTransferred", c[2]);
            row.addProperty("GuestAssigned", c[3]);
            row.addProperty("SportIds", sportIds(u));
            row.addProperty("UserTypeId", u.userType);
            rows.add(row);
        }
        return ServerData.envelope(rows);
    }

    private JsonObject detail(Call call) {
        if (!staff(call)) return refused("Editing tickets is open to compliance staff only.");
        long eventId = number(call.body, "SportEventId"), userId = number(call.body, "UserId");
        ServerData.User u = person(eventId, userId);
        if (u == null) return refused("This person has no tickets for this event.");
        int[] c = counts(eventId, userId);
        JsonObject d = new JsonObject();
        d.addProperty("FirstName", first(u));
        d.addProperty("LastName", last(u));
        d.addProperty("UserType", userType(u));
        d.addProperty("SportIds", sportIds(u));
        StringBuilder names = new StringBuilder();
        for (int id : u.sports) {
            JsonObject sport = data.sports.get(id);
            if (sport != null) names.append(names.length() == 0 ? "" : ",").append(sport.get("SportName").getAsString());
        }
        d.addProperty("SportNames", names.toString());
        d.addProperty("IsRevoked", isRevoked(eventId, userId));
        d.addProperty("IsActive", true);
        d.addProperty("IsPracticePlayer", false);
        d.addProperty("OriginalTickets", c[0]);
        d.addProperty("CurrentTicketsAvailable", c[1]);
        d.addProperty("TicketsTransferred", c[2]);
        d.addProperty("GuestAssigned", c[3]);
        d.addProperty("UnClaimedTicketsAmount", isRevoked(eventId, userId) ? 0 : Math.max(c[1], 0));
        JsonArray own = new JsonArray();
        for (JsonElement e : guests) {
            JsonObject g = e.getAsJsonObject();
            if (number(g, "OwnerUserId") != userId || g.get("IsHidden").getAsBoolean()) continue;
            JsonObject row = new JsonObject();
            row.add("GuestPersonId", g.get("CompTicketPersonID"));
            row.add("FirstName", g.get("FirstName"));
            row.add("LastName", g.get("LastName"));
            row.addProperty("IsApproved", g.get("IsApproved").isJsonNull() ? false : g.get("IsApproved").getAsBoolean());
            own.add(row);
        }
        d.add("GuestPersonList", own);
        JsonArray list = new JsonArray();
        for (JsonObject t : ticketsOf(eventId, userId)) {
            JsonObject row = new JsonObject();
            row.addProperty("CompTicketId", number(t, "CompTicketId"));
            boolean mine = number(t, "OwnerUserId") == userId;
            long to = number(t, "TransferredToUserId"), guestId = number(t, "GuestPersonId");
            if (guestId != 0 && (!mine || to == 0)) {
                JsonObject g = guest(guestId);
                row.addProperty("AssignToGuestPersonId", guestId);
                row.add("AssignToGuestPersonFirstName", g == null ? null : g.get("FirstName"));
                row.add("AssignToGuestPersonLastName", g == null ? null : g.get("LastName"));
            }
            ServerData.User other = data.usersById.get((int) (mine ? to : number(t, "OwnerUserId")));
            if (other != null) {
                String side = mine ? "TransferredTo" : "TransferredFrom";
                row.addProperty(side + "UserId", (long) other.userId);
                row.addProperty(side + "UserFirstName", first(other));
                row.addProperty(side + "UserLastName", last(other));
            }
            row.addProperty("IsTransferred", other != null);
            list.add(row);
        }
        d.add("UserCompTicketList", list);
        return ServerData.envelope(d);
    }

    private JsonObject history(Call call) {
        long eventId = number(call.body, "SportEventId"), userId = number(call.body, "UserId");
        int offset = call.integer("timezoneOffset", 0);
        SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy h:mm a", Locale.US);
        format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        JsonArray rows = new JsonArray();
        for (JsonObject h : history.getOrDefault(key(eventId, userId), new ArrayList<>())) {
            JsonObject row = new JsonObject();
            row.addProperty("ActionTime", format.format(new Date(h.get("Time").getAsLong() - offset * 60000L)));
            row.add("ActionMessage", h.get("ActionMessage"));
            rows.add(row);
        }
        return ServerData.envelope(rows);
    }

    /** Refuses a change to the tickets of someone not of the event, or revoked. */
    private JsonObject check(Call call, long eventId, long userId) {
        if (!staff(call)) return refused("Editing tickets is open to compliance staff only.");
        if (person(eventId, userId) == null) return refused("This person has no tickets for this event.");
        if (isRevoked(eventId, userId)) return refused("This person's tickets for this event are revoked.");
        return null;
    }

    private JsonObject addTicket(Call call) {
        long eventId = number(call.body, "SportEventId"), userId = number(call.body, "UserId");
        JsonObject refusal = check(call, eventId, userId);
        if (refusal != null) return refusal;
        added.merge(key(eventId, userId), 1, Integer::sum);
        log(eventId, userId, call.user.name, "Ticket added");
        return ServerData.envelope(true, "The ticket was added.");
    }

    private JsonObject ticket(long id) {
        for (JsonObject t : tickets) {
            if (number(t, "CompTicketId") == id) return t;
        }
        return null;
    }

    private JsonObject assignTicket(Call call) {
        long eventId = number(call.body, "SportEventId"), userId = number(call.body, "CurrentOwnerUserId");
        long guestId = number(call.body, "GuestPersonId"), ticketId = number(call.body, "CompTicketId");
        JsonObject refusal = check(call, eventId, userId);
        if (refusal != null) return refusal;
        if (guestId != 0 && (guest(guestId) == null || number(guest(guestId), "OwnerUserId") != userId)) {
            return refused("This guest is not on the person's guest list.");
        }
        JsonObject t = ticketId == 0 ? null : ticket(ticketId);
        if (t == null) {
            if (guestId == 0) return refused("Choose a guest for the ticket.");
            if (counts(eventId, userId)[1] <= 0) return refused("The person has no free ticket for this event.");
            t = new JsonObject();
            t.addProperty("CompTicketId", nextTicketId.getAndIncrement());
            t.addProperty("EventId", eventId);
            t.addProperty("OwnerUserId", userId);
            tickets.add(t);
        } else if (!ticketsOf(eventId, userId).contains(t)) {
            return refused("This ticket is not the person's.");
        }
        boolean passedOn = number(t, "TransferredToUserId") != 0;
        if (guestId == 0 && !passedOn) {
            tickets.remove(t);
        } else {
            t.addProperty("GuestPersonId", guestId);
        }
        log(eventId, userId, call.user.name, guestId == 0 ? "Guest removed from a ticket" : "Ticket assigned to " + guestName(guestId));
        return ServerData.envelope(true, "The ticket was saved.");
    }

    private JsonObject transferUsers(Call call) {
        long eventId = number(call.body, "SportEventId");
        JsonArray rows = new JsonArray();
        for (ServerData.User u : people(eventId)) {
            JsonObject row = new JsonObject();
            row.addProperty("UserID", (long) u.userId);
            row.addProperty("UserTypeCode", u.userType);
            row.addProperty("FirstName", first(u));
            row.addProperty("LastName", last(u));
            row.addProperty("IsPracticePlayer", false);
            row.addProperty("IsInactive", false);
            row.addProperty("IsRevoked", isRevoked(eventId, u.userId));
            rows.add(row);
        }
        return ServerData.envelope(rows);
    }

    private JsonObject transfer(Call call) {
        long eventId = number(call.body, "SportEventId"), from = number(call.body, "FromUserId");
        long to = number(call.body, "TargetUserId"), ticketId = number(call.body, "CompTicketId");
        JsonObject refusal = check(call, eventId, from);
        if (refusal == null) refusal = check(call, eventId, to);
        if (refusal != null) return refusal;
        if (from == to) return refused("A ticket cannot be transferred to its holder.");
        JsonObject t = ticketId == 0 ? null : ticket(ticketId);
        if (t == null) {
            if (counts(eventId, from)[1] <= 0) return refused("The person has no free ticket for this event.");
            t = new JsonObject();
            t.addProperty("CompTicketId", nextTicketId.getAndIncrement());
            t.addProperty("EventId", eventId);
            t.addProperty("OwnerUserId", from);
            tickets.add(t);
        } else if (number(t, "OwnerUserId") != from || number(t, "TransferredToUserId") != 0) {
            return refused("Only a ticket the person holds can be transferred.");
        }
        t.remove("GuestPersonId");
        t.addProperty("TransferredToUserId", to);
        String toName = data.usersById.get((int) to).name, fromName = data.usersById.get((int) from).name;
        log(eventId, from, call.user.name, "Ticket transferred to " + toName);
        log(eventId, to, call.user.name, "Ticket transferred from " + fromName);
        return ServerData.envelope(true, "The ticket was transferred.");
    }

    private JsonObject edit(Call call) {
        JsonObject edit = call.body.getAsJsonObject("CompTicketEditData");
        long eventId = number(edit, "EventId"), userId = number(edit, "UserId"), ticketId = number(edit, "CompTicketId");
        JsonObject refusal = check(call, eventId, userId);
        if (refusal != null) return refusal;
        int type = (int) number(edit, "CompTicketEditTypeId");
        JsonObject t = ticketId == 0 ? null : ticket(ticketId);
        if (type == 5) {
            if (t == null || number(t, "TransferredToUserId") != userId) return refused("This ticket was not transferred to the person.");
            tickets.remove(t);
            long owner = number(t, "OwnerUserId");
            log(eventId, userId, call.user.name, "Ticket released to " + data.usersById.get((int) owner).name);
            log(eventId, owner, call.user.name, "Ticket released by " + data.usersById.get((int) userId).name);
            return ServerData.envelope(true, "The ticket was released.");
        }
        if (type == 6) {
            if (t != null) {
                if (number(t, "OwnerUserId") != userId || number(t, "TransferredToUserId") != 0) {
                    return refused("Only a ticket the person holds can be removed.");
                }
                tickets.remove(t);
            } else if (counts(eventId, userId)[1] <= 0) {
                return refused("The person has no free ticket for this event.");
            }
            added.merge(key(eventId, userId), -1, Integer::sum);
            log(eventId, userId, call.user.name, "Ticket removed");
            return ServerData.envelope(true, "The ticket was removed.");
        }
        return refused("Unknown ticket edit.");
    }

    private JsonObject revoke(Call call) {
        if (!staff(call)) return refused("Editing tickets is open to compliance staff only.");
        long eventId = number(call.body, "EventId"), userId = number(call.body, "UserId");
        if (person(eventId, userId) == null) return refused("This person has no tickets for this event.");
        boolean revoke = call.body.get("IsRevoked").getAsBoolean();
        if (revoke) {
            for (JsonObject t : ticketsOf(eventId, userId)) {
                boolean mine = number(t, "OwnerUserId") == userId;
                if (mine && number(t, "TransferredToUserId") == 0) tickets.remove(t);
                else if (!mine) t.remove("GuestPersonId");
            }
        }
        revoked.put(key(eventId, userId), revoke);
        log(eventId, userId, call.user.name, revoke ? "Tickets revoked" : "Tickets restored");
        return ServerData.envelope(true, revoke ? "The tickets were revoked." : "The tickets were restored.");
    }
}
