/*
 * Stand-in for the app's back-end: the comp-ticket guest review endpoints of
 * standin.server.StandInServer (compliance reviews the guests that the institution's people put on
 * their comp-ticket guest lists: review, approve or deny them, see a guest's history, edit a guest,
 * and check guests against the watch list; and the ticket windows of the sports' events: search
 * them, read and change an event's request windows, and see who changed them). Seeded from the
 * "dordetraAdmin" key of the data file;
 * every change is kept in memory and shows on the next read.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.server.StandInServer.Call;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

final class DordeTraReviewEndpoints {

    /** Guest statuses as the app reads them (its ReviewStatus values). */
    private static final int PENDING = 1;
    private static final int APPROVED = 2;
    private static final int DENIED = 3;
    private static final int REVIEWED = 6;
    /** The status filter's "All status" entry. */
    private static final int ALL_STATUS = 4;

    /** Codes of the field a guest matched a watch-list person on (the app's MatchedFields ordinals). */
    private static final int LAST_NAME = 2;
    private static final int MOBILE_PHONE = 3;
    private static final int HOME_PHONE = 4;
    private static final int EMAIL = 5;

    private final ServerData data;
    private final List<JsonObject> guests = new ArrayList<>();
    private final List<JsonObject> hosts = new ArrayList<>();
    private final List<JsonObject> watchlist = new ArrayList<>();
    private final List<JsonObject> history = new ArrayList<>();
    private final List<JsonObject> events = new ArrayList<>();
    private final JsonArray personTypes;
    private final JsonArray questions;
    private long nextWatchlistId;

    private DordeTraReviewEndpoints(ServerData data, JsonObject seed) {
        this.data = data;
        JsonObject admin = seed.has("dordetraAdmin") ? seed.getAsJsonObject("dordetraAdmin") : new JsonObject();
        copy(admin, "Guests", guests);
        copy(admin, "Hosts", hosts);
        copy(admin, "Watchlist", watchlist);
        copy(admin, "History", history);
        copy(admin, "Events", events);
        personTypes = admin.has("PersonTypes") ? admin.getAsJsonArray("PersonTypes") : new JsonArray();
        questions = admin.has("Questions") ? admin.getAsJsonArray("Questions") : new JsonArray();
        nextWatchlistId = 1;
        for (JsonObject w : watchlist) {
            nextWatchlistId = Math.max(nextWatchlistId, w.get("Id").getAsLong() + 1);
        }
    }

    private static void copy(JsonObject from, String key, List<JsonObject> to) {
        if (from.has(key)) {
            from.getAsJsonArray(key).forEach(e -> to.add(e.getAsJsonObject().deepCopy()));
        }
    }

    static void register(StandInServer server, JsonObject seed, DordeTraEndpoints own) {
        DordeTraReviewEndpoints review = new DordeTraReviewEndpoints(server.data, seed);
        String g = "CompTicketGuests/";
        // Body: Page, PageSize, FilterString, ApprovalStatus, UserTypeId, sportId. Answers the hosts
        // (one page of them) with their guests that pass the filter.
        server.session(g + "GetCompTicketGuestPersons", review::guestPersons);
        // Body: SportId, Filter, Status, UserTypeCode (the list's filter). Answers the filtered
        // guests that match a watch-list person, with counts by matched field.
        server.session(g + "GetCompTicketMatchedGuestsSummary", review::matchedSummary);
        // Body: GuestIds. Marks the guests reviewed.
        server.session(g + "ReviewGuests", call -> review.setStatus(call, REVIEWED, "Reviewed"));
        // Body: GuestIds, Approval. Approves or denies the guests.
        server.session(g + "GuestsApproval", call -> call.body.has("Approval") && call.body.get("Approval").getAsBoolean()
                ? review.setStatus(call, APPROVED, "Approved") : review.setStatus(call, DENIED, "Denied"));
        // Body: GuestId. Answers the guest's record with its form settings; a guest's owner (not
        // compliance staff) gets the guest from their own guest list.
        server.session(g + "GetCompTicketPerson", call -> own != null && refused(call) != null ? own.guestRecord(call) : review.guestInfo(call));
        // Body: CompTicketPersonId, SportId. Answers the guest's history, oldest first.
        server.session(g + "GetCompTicketPersonHistories", review::histories);
        // Body: Guest (the edited record). Saves the guest (the owner's on their own list).
        server.session(g + "SaveGuest", call -> own != null && refused(call) != null ? own.editGuest(call) : review.saveGuest(call));
        // Body: CompTicketPersonID. Puts the guest on the watch list.
        server.session("DordeTra/AddGuestToWatchList", review::addToWatchList);
        // Body: SportID, CompTicketPersonId. Takes the guest off the match list.
        server.session("DordeTra/DismissGuestOnMatchList", review::dismiss);
        // Body: SportID, CompTicketPersonId, WatchlistPeopleIds. Answers the guest with the
        // watch-list people it matches and the fields it matches them on.
        server.session("DordeTra/GetCompTicketWatchlistPersonDetail", review::watchlistDetail);
        // Body: Data {AcademicYearId, InstitutionId, SportId, IsFutureGame, IsHomeGame}. Answers
        // the events of the caller's sports (or of the one sport) with their request windows,
        // soonest first.
        server.session("DordeTra/SearchCompTicketWindows", review::searchWindows);
        // Body: SessionHashKey. Answers the caller's sports and their events (the ticket-window
        // screen's sport picker).
        server.session("DordeTra/GetInboxSportingEvents", review::inboxSportsAndEvents);
        // Body: SportId, SportEventId. Answers the event with its main and per-type windows.
        server.session("DordeTra/GetSportingEventDetail", review::eventDetail);
        // Body: SportId, CompTicketSportingEventDetail. Saves the event's windows (the main window
        // needs both its dates).
        server.session("DordeTra/UpdateSportingEventDetail", review::updateEvent);
        // Body: SportId, SportEventId. Answers who changed the main window's dates, and when.
        server.session("DordeTra/GetSportingEventHistory", review::eventHistory);
    }

    /** Guest review is open to compliance staff only (user types 2 and 4). */
    private static JsonObject refused(Call call) {
        if (call.user.userType != 2 && call.user.userType != 4) {
            return ServerData.envelope(false, "Guest review is open to compliance staff only.");
        }
        return null;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static long number(JsonObject o, String key, long fallback) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull() || e.getAsString().isEmpty()) {
            return fallback;
        }
        return e.getAsLong();
    }

    private JsonObject host(long userId) {
        for (JsonObject h : hosts) {
            if (h.get("UserId").getAsLong() == userId) {
                return h;
            }
        }
        return null;
    }

    private JsonObject guest(long id) {
        for (JsonObject guest : guests) {
            if (guest.get("Id").getAsLong() == id) {
                return guest;
            }
        }
        return null;
    }

    /** The guests of the caller's sports that pass the list's filter. */
    private List<JsonObject> filtered(Call call, String statusKey, String userTypeKey, String sportKey, String textKey) {
        long status = number(call.body, statusKey, ALL_STATUS);
        long userType = number(call.body, userTypeKey, 0);
        long sport = number(call.body, sportKey, 0);
        String filter = text(call.body, textKey).trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject guest : guests) {
            JsonObject host = host(guest.get("HostUserId").getAsLong());
            int guestSport = guest.get("SportId").getAsInt();
            if (host == null || !call.user.sports.contains(guestSport)) {
                continue;
            }
            int guestStatus = guest.get("Status").getAsInt();
            // An approver's "Pending" filter takes every guest that nobody has approved or denied yet.
            boolean pending = guestStatus != APPROVED && guestStatus != DENIED;
            if (status != ALL_STATUS && (status == PENDING ? !pending : guestStatus != status)) {
                continue;
            }
            if (userType != 0 && host.get("UserTypeCode").getAsLong() != userType) {
                continue;
            }
            if (sport != 0 && guestSport != sport) {
                continue;
            }
            String names = (text(guest, "FirstName") + " " + text(guest, "LastName") + " "
                    + text(host, "FirstName") + " " + text(host, "LastName")).toLowerCase(Locale.ROOT);
            if (!filter.isEmpty() && !names.contains(filter)) {
                continue;
            }
            found.add(guest);
        }
        return found;
    }

    private JsonObject guestPersons(Call call) {
        JsonObject refusal = refused(call);
        if (refusal != null) {
            return refusal;
        }
        List<JsonObject> found = filtered(call, "ApprovalStatus", "UserTypeId", "sportId", "FilterString");
        List<JsonObject> people = new ArrayList<>();
        for (JsonObject h : hosts) {
            JsonArray rows = new JsonArray();
            found.stream()
                    .filter(guest -> guest.get("HostUserId").getAsLong() == h.get("UserId").getAsLong())
                    .sorted(Comparator.comparing((JsonObject guest) -> text(guest, "LastName"))
                            .thenComparing(guest -> text(guest, "FirstName")))
                    .forEach(guest -> rows.add(summary(guest, h)));
            if (rows.size() > 0) {
                JsonObject person = new JsonObject();
                person.addProperty("UserId", h.get("UserId").getAsLong());
                person.addProperty("UserType", text(h, "UserType"));
                person.addProperty("FirstName", text(h, "FirstName"));
                person.addProperty("LastName", text(h, "LastName"));
                JsonArray sports = new JsonArray();
                h.getAsJsonArray("Sports").forEach(s -> {
                    JsonObject sport = new JsonObject();
                    sport.addProperty("Name", s.getAsString());
                    sports.add(sport);
                });
                person.add("Sports", sports);
                person.addProperty("TotalGuests", rows.size());
                person.add("Guests", rows);
                people.add(person);
            }
        }
        long page = Math.max(1, number(call.body, "Page", 1));
        long pageSize = Math.max(1, number(call.body, "PageSize", 100));
        JsonArray pageRows = new JsonArray();
        for (long i = (page - 1) * pageSize; i < Math.min(people.size(), page * pageSize); i++) {
            pageRows.add(people.get((int) i));
        }
        JsonObject paging = new JsonObject();
        paging.addProperty("Page", page);
        paging.addProperty("PageSize", pageSize);
        paging.addProperty("Total", people.size());
        paging.addProperty("Pages", (people.size() + pageSize - 1) / pageSize);
        paging.addProperty("IsActive", page * pageSize < people.size());
        JsonObject answer = ServerData.envelope(pageRows);
        answer.add("Paging", paging);
        return answer;
    }

    private JsonObject summary(JsonObject guest, JsonObject host) {
        JsonObject row = new JsonObject();
        row.addProperty("CompTicketGuestPersonID", guest.get("Id").getAsLong());
        row.addProperty("UserId", host.get("UserId").getAsLong());
        row.addProperty("UserFirstName", text(host, "FirstName"));
        row.addProperty("UserLastName", text(host, "LastName"));
        row.addProperty("UserTypeCode", host.get("UserTypeCode").getAsInt());
        row.addProperty("Status", guest.get("Status").getAsInt());
        row.addProperty("CompTicketPersonTypeId", guest.get("TypeId").getAsInt());
        row.addProperty("CompTicketPersonTypeDescription", personType(guest.get("TypeId").getAsString()));
        row.addProperty("GuestFirstName", text(guest, "FirstName"));
        row.addProperty("GuestLastName", text(guest, "LastName"));
        row.addProperty("DateCreated", "/Date(" + Instant.parse(text(guest, "Created")).toEpochMilli() + ")/");
        return row;
    }

    private String personType(String key) {
        for (JsonElement e : personTypes) {
            if (text(e.getAsJsonObject(), "Key").equals(key)) {
                return text(e.getAsJsonObject(), "Value");
            }
        }
        return "";
    }

    private static String digits(String phone) {
        return phone.replaceAll("[^0-9]", "");
    }

    /** The fields on which the guest matches the watch-list person. */
    private static List<Integer> matchedFields(JsonObject guest, JsonObject person) {
        List<Integer> fields = new ArrayList<>();
        if (!text(guest, "LastName").isEmpty() && text(guest, "LastName").equalsIgnoreCase(text(person, "LastName"))) {
            fields.add(LAST_NAME);
        }
        if (!digits(text(guest, "MobilePhone")).isEmpty()
                && digits(text(guest, "MobilePhone")).equals(digits(text(person, "MobilePhone")))) {
            fields.add(MOBILE_PHONE);
        }
        if (!digits(text(guest, "HomePhone")).isEmpty()
                && digits(text(guest, "HomePhone")).equals(digits(text(person, "HomePhone")))) {
            fields.add(HOME_PHONE);
        }
        if (!text(guest, "Email").isEmpty() && text(guest, "Email").equalsIgnoreCase(text(person, "Email"))) {
            fields.add(EMAIL);
        }
        return fields;
    }

    /** Watch-list people other than the guest's own entry (a guest put on the list matches itself). */
    private List<JsonObject> watchlistFor(JsonObject guest) {
        List<JsonObject> people = new ArrayList<>();
        for (JsonObject person : watchlist) {
            if (!person.has("GuestId") || person.get("GuestId").getAsLong() != guest.get("Id").getAsLong()) {
                people.add(person);
            }
        }
        return people;
    }

    private JsonObject matchedSummary(Call call) {
        JsonObject refusal = refused(call);
        if (refusal != null) {
            return refusal;
        }
        List<JsonObject> found = filtered(call, "Status", "UserTypeCode", "SportId", "Filter");
        JsonArray matches = new JsonArray();
        Set<Long> all = new LinkedHashSet<>();
        List<Set<Long>> byField = List.of(new LinkedHashSet<>(), new LinkedHashSet<>(), new LinkedHashSet<>(), new LinkedHashSet<>());
        for (JsonObject guest : found) {
            if (guest.has("Dismissed") && guest.get("Dismissed").getAsBoolean()) {
                continue;
            }
            for (JsonObject person : watchlistFor(guest)) {
                for (int field : matchedFields(guest, person)) {
                    JsonObject match = new JsonObject();
                    match.addProperty("CompTicketGuestPersonId", guest.get("Id").getAsLong());
                    match.addProperty("GuestFirstName", text(guest, "FirstName"));
                    match.addProperty("GuestLastName", text(guest, "LastName"));
                    match.addProperty("MatchedCriteria", field);
                    match.addProperty("MatchedOnWatchListPersonId", person.get("Id").getAsLong());
                    match.addProperty("MatchedOnWatchlistPersonFirstName", text(person, "FirstName"));
                    match.addProperty("MatchedOnWatchlistPersonLastName", text(person, "LastName"));
                    matches.add(match);
                    all.add(guest.get("Id").getAsLong());
                    byField.get(field - LAST_NAME).add(guest.get("Id").getAsLong());
                }
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("MatchedGuestCount", all.size());
        d.addProperty("MatchedGuestCountByLastName", byField.get(0).size());
        d.addProperty("MatchedGuestCountByMobilePhone", byField.get(1).size());
        d.addProperty("MatchedGuestCountByHomePhone", byField.get(2).size());
        d.addProperty("MatchedGuestCountByEmail", byField.get(3).size());
        d.add("MatchedGuests", matches);
        return ServerData.envelope(d);
    }

    private void record(long guestId, String action, Call call) {
        JsonObject entry = new JsonObject();
        entry.addProperty("GuestId", guestId);
        entry.addProperty("ActionName", action);
        entry.addProperty("ChangedByUserName", call.user.name);
        entry.addProperty("ChangedDateUtc", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
        history.add(entry);
    }

    private JsonObject setStatus(Call call, int status, String action) {
        JsonObject refusal = refused(call);
        if (refusal != null) {
            return refusal;
        }
        if (!call.body.has("GuestIds") || call.body.getAsJsonArray("GuestIds").isEmpty()) {
            return ServerData.envelope(false, "No guests were chosen.");
        }
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonElement id : call.body.getAsJsonArray("GuestIds")) {
            JsonObject guest = guest(id.getAsLong());
            if (guest == null || !call.user.sports.contains(guest.get("SportId").getAsInt())) {
                return ServerData.envelope(false, "Guest " + id.getAsLong() + " is not one of your sports' guests.");
            }
            chosen.add(guest);
        }
        for (JsonObject guest : chosen) {
            guest.addProperty("Status", status);
            record(guest.get("Id").getAsLong(), action, call);
        }
        return ServerData.envelope(true, chosen.size() + " guest(s) " + action.toLowerCase(Locale.ROOT) + ".");
    }

    private JsonObject guestInfo(Call call) {
        JsonObject refusal = refused(call);
        if (refusal != null) {
            return refusal;
        }
        JsonObject guest = guest(number(call.body, "GuestId", -1));
        if (guest == null) {
            return ServerData.envelope(false, "This guest does not exist.");
        }
        JsonObject info = new JsonObject();
        info.addProperty("CompTicketGuestPersonID", guest.get("Id").getAsLong());
        info.addProperty("UserId", guest.get("HostUserId").getAsLong());
        info.addProperty("GuestFirstName", text(guest, "FirstName"));
        info.addProperty("GuestLastName", text(guest, "LastName"));
        info.addProperty("Email", text(guest, "Email"));
        info.addProperty("MobilePhone", text(guest, "MobilePhone"));
        info.addProperty("HomePhone", text(guest, "HomePhone"));
        info.addProperty("Accommodations", text(guest, "Accommodations"));
        info.addProperty("Note", text(guest, "Note"));
        info.addProperty("Status", guest.get("Status").getAsInt());
        info.addProperty("CompTicketPersonTypeId", guest.get("TypeId").getAsInt());
        info.add("CompTicketPersonTypeOptions", personTypes.deepCopy());
        info.addProperty("IsEmailVisible", true);
        info.addProperty("IsEmailRequired", false);
        info.addProperty("IsMobilePhoneVisible", true);
        info.addProperty("IsMobilePhoneRequired", false);
        info.addProperty("IsHomePhoneVisible", true);
        info.addProperty("IsHomePhoneRequired", false);
        info.addProperty("IsAccommodationsVisible", true);
        info.addProperty("IsAccommodationsRequired", false);
        info.addProperty("ShowNotes", true);
        info.addProperty("ShowCustomQuestionsToImmediateFamily", false);
        JsonArray defaults = new JsonArray();
        JsonArray customs = new JsonArray();
        JsonObject answers = guest.has("Answers") ? guest.getAsJsonObject("Answers") : new JsonObject();
        for (JsonElement e : questions) {
            JsonObject q = e.getAsJsonObject();
            JsonObject question = new JsonObject();
            question.addProperty("QuestionId", q.get("QuestionId").getAsInt());
            question.addProperty("QuestionType", q.get("QuestionType").getAsInt());
            question.addProperty("QuestionText", text(q, "QuestionText"));
            question.addProperty("Visible", q.get("Visible").getAsBoolean());
            question.addProperty("Required", q.get("Required").getAsBoolean());
            String id = q.get("QuestionId").getAsString();
            if (answers.has(id)) {
                question.addProperty("Answer", answers.get(id).getAsString());
            }
            (q.get("Default").getAsBoolean() ? defaults : customs).add(question);
        }
        info.add("DefaultQuestions", defaults);
        info.add("CustomQuestions", customs);
        JsonObject answer = new JsonObject();
        answer.add("SuccessInfo", ServerData.successInfo(true, ""));
        answer.add("Data", info);
        return answer;
    }

    private JsonObject histories(Call call) {
        JsonObject refusal = refused(call);
        if (refusal != null) {
            return refusal;
        }
        long id = number(call.body, "CompTicketPersonId", -1);
        if (guest(id) == null) {
            return ServerData.envelope(false, "This guest does not exist.");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject entry : history) {
            if (entry.get("GuestId").getAsLong() == id) {
                JsonObject row = entry.deepCopy();
                row.remove("GuestId");
                rows.add(row);
            }
        }
        return ServerData.envelope(rows);
    }

    private JsonObject saveGuest(Call call) {
        JsonObject refusal = refused(call);
        if (refusal != null) {
            return refusal;
        }
        JsonObject saved = call.body.has("Guest") ? call.body.getAsJsonObject("Guest") : new JsonObject();
        JsonObject guest = guest(number(saved, "compTicketPersonID", -1));
        if (guest == null) {
            return ServerData.envelope(false, "This guest does not exist.");
        }
        if (text(saved, "FirstName").trim().isEmpty() || text(saved, "LastName").trim().isEmpty()) {
            return ServerData.envelope(false, "A guest needs a first and a last name.");
        }
        guest.addProperty("FirstName", text(saved, "FirstName").trim());
        guest.addProperty("LastName", text(saved, "LastName").trim());
        guest.addProperty("Email", text(saved, "Email").trim());
        guest.addProperty("MobilePhone", text(saved, "MobilePhone").trim());
        guest.addProperty("HomePhone", text(saved, "HomePhone").trim());
        guest.addProperty("Accommodations", text(saved, "SpecialAccommodations").trim());
        guest.addProperty("Note", text(saved, "Notes").trim());
        if (!text(saved, "CompTicketPersonTypeID").isEmpty()) {
            guest.addProperty("TypeId", Integer.parseInt(text(saved, "CompTicketPersonTypeID")));
        }
        if (saved.has("Answers") && saved.get("Answers").isJsonArray()) {
            JsonObject answers = new JsonObject();
            for (JsonElement e : saved.getAsJsonArray("Answers")) {
                JsonObject a = e.getAsJsonObject();
                answers.addProperty(text(a, "CompTicketQuestionId"), text(a, "Answer"));
            }
            guest.add("Answers", answers);
        }
        record(guest.get("Id").getAsLong(), "Edited", call);
        return ServerData.envelope(true, "Guest saved.");
    }

    private JsonObject addToWatchList(Call call) {
        JsonObject refusal = refused(call);
        if (refusal != null) {
            return refusal;
        }
        JsonObject guest = guest(number(call.body, "CompTicketPersonID", -1));
        if (guest == null) {
            return ServerData.envelope(false, "This guest does not exist.");
        }
        for (JsonObject person : watchlist) {
            if (person.has("GuestId") && person.get("GuestId").getAsLong() == guest.get("Id").getAsLong()) {
                return ServerData.envelope(false, "This guest is already on the watch list.");
            }
        }
        JsonObject person = new JsonObject();
        person.addProperty("Id", nextWatchlistId++);
        person.addProperty("GuestId", guest.get("Id").getAsLong());
        for (String field : new String[] {"FirstName", "LastName", "Email", "MobilePhone", "HomePhone"}) {
            person.addProperty(field, text(guest, field));
        }
        person.addProperty("Note", "Added from guest review by " + call.user.name);
        watchlist.add(person);
        record(guest.get("Id").getAsLong(), "Added to watch list", call);
        return ServerData.envelope(true, "Guest added to the watch list.");
    }

    private JsonObject dismiss(Call call) {
        JsonObject refusal = refused(call);
        if (refusal != null) {
            return refusal;
        }
        JsonObject guest = guest(number(call.body, "CompTicketPersonId", -1));
        if (guest == null) {
            return ServerData.envelope(false, "This guest does not exist.");
        }
        guest.addProperty("Dismissed", true);
        record(guest.get("Id").getAsLong(), "Dismissed from match list", call);
        return ServerData.envelope(true, "Guest dismissed from the match list.");
    }

    private JsonObject watchlistDetail(Call call) {
        JsonObject refusal = refused(call);
        if (refusal != null) {
            return refusal;
        }
        JsonObject guest = guest(number(call.body, "CompTicketPersonId", -1));
        if (guest == null) {
            return ServerData.envelope(false, "This guest does not exist.");
        }
        Set<Long> wanted = new LinkedHashSet<>();
        if (call.body.has("WatchlistPeopleIds") && call.body.get("WatchlistPeopleIds").isJsonArray()) {
            call.body.getAsJsonArray("WatchlistPeopleIds").forEach(e -> wanted.add(e.getAsLong()));
        }
        JsonObject host = host(guest.get("HostUserId").getAsLong());
        JsonObject d = new JsonObject();
        d.addProperty("CompTicketPersonId", guest.get("Id").getAsLong());
        d.addProperty("CompTicketPersonFirstName", text(guest, "FirstName"));
        d.addProperty("CompTicketPersonLastName", text(guest, "LastName"));
        d.addProperty("CompTicketPersonTypeId", guest.get("TypeId").getAsInt());
        d.addProperty("CompTicketPersonTypeDescription", personType(guest.get("TypeId").getAsString()));
        d.addProperty("CompTicketPersonSpecialAccommodations", text(guest, "Accommodations"));
        d.addProperty("CompTicketPersonAddedByFirstName", host == null ? "" : text(host, "FirstName"));
        d.addProperty("CompTicketPersonAddedByLastName", host == null ? "" : text(host, "LastName"));
        d.add("CompTicketPersonAddedBySports", host == null ? new JsonArray() : host.getAsJsonArray("Sports").deepCopy());
        d.addProperty("CompTicketPersonAddedByUserType", host == null ? "" : text(host, "UserType"));
        d.addProperty("CompTicketPersonMobilePhone", text(guest, "MobilePhone"));
        d.addProperty("CompTicketPersonHomePhone", text(guest, "HomePhone"));
        d.addProperty("CompTicketPersonEmail", text(guest, "Email"));
        d.addProperty("CompTicketPersonStatus", guest.get("Status").getAsInt());
        d.addProperty("CompTicketPersonAddedDate", text(guest, "Created"));
        d.add("Questions", new JsonArray());
        d.addProperty("Unflagged", guest.has("Dismissed") && guest.get("Dismissed").getAsBoolean());
        JsonArray people = new JsonArray();
        for (JsonObject person : watchlistFor(guest)) {
            if (!wanted.isEmpty() && !wanted.contains(person.get("Id").getAsLong())) {
                continue;
            }
            List<Integer> fields = matchedFields(guest, person);
            if (fields.isEmpty()) {
                continue;
            }
            JsonObject row = new JsonObject();
            JsonArray matched = new JsonArray();
            fields.forEach(matched::add);
            row.add("FieldsMatched", matched);
            row.addProperty("CompTicketWatchlistPersonID", person.get("Id").getAsLong());
            for (String field : new String[] {"FirstName", "LastName", "Email", "MobilePhone", "HomePhone", "Title", "Company", "Note"}) {
                row.addProperty(field, text(person, field));
            }
            row.addProperty("CompTicketPersonId", guest.get("Id").getAsLong());
            people.add(row);
        }
        d.add("MatchedWatchlistPeople", people);
        return ServerData.envelope(d);
    }

    /** The date-time format of the ticket-window endpoints (UTC, no zone suffix). */
    private static final java.time.format.DateTimeFormatter WINDOW_TIME =
            java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private JsonObject event(Call call, long id) {
        for (JsonObject e : events) {
            if (e.get("SportingEventId").getAsLong() == id && call.user.sports.contains(e.get("SportId").getAsInt())) {
                return e;
            }
        }
        return null;
    }

    private JsonObject searchWindows(Call call) {
        JsonObject refusal = refused(call);
        if (refusal != null) {
            return refusal;
        }
        JsonObject filter = call.body.has("Data") ? call.body.getAsJsonObject("Data") : new JsonObject();
        long sport = number(filter, "SportId", 0);
        if (sport != 0 && !call.user.sports.contains((int) sport)) {
            return ServerData.envelope(false, "This sport is not one of yours.");
        }
        String now = java.time.LocalDateTime.now(java.time.ZoneOffset.UTC).format(WINDOW_TIME);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject e : events) {
            int eventSport = e.get("SportId").getAsInt();
            if (!call.user.sports.contains(eventSport) || (sport != 0 && eventSport != sport)) {
                continue;
            }
            if (filter.has("IsFutureGame") && !filter.get("IsFutureGame").isJsonNull()
                    && filter.get("IsFutureGame").getAsBoolean() != (text(e, "Start").compareTo(now) > 0)) {
                continue;
            }
            if (filter.has("IsHomeGame") && !filter.get("IsHomeGame").isJsonNull()
                    && filter.get("IsHomeGame").getAsBoolean() != e.get("IsHome").getAsBoolean()) {
                continue;
            }
            // DateRangeStartUTC/EndUTC ("yyyy/MM/dd HH:mm:ss"): only events starting in the range.
            String start = text(e, "Start");
            if (!text(filter, "DateRangeStartUTC").isEmpty()
                    && start.compareTo(rangeTime(text(filter, "DateRangeStartUTC"))) < 0) {
                continue;
            }
            if (!text(filter, "DateRangeEndUTC").isEmpty()
                    && start.compareTo(rangeTime(text(filter, "DateRangeEndUTC"))) > 0) {
                continue;
            }
            found.add(e);
        }
        found.sort(Comparator.comparing((JsonObject e) -> text(e, "Start")));
        JsonArray rows = new JsonArray();
        for (JsonObject e : found) {
            JsonObject row = new JsonObject();
            row.addProperty("SportId", e.get("SportId").getAsInt());
            row.addProperty("SportName", data.sports.get(e.get("SportId").getAsInt()).get("SportName").getAsString());
            row.addProperty("SportEventId", e.get("SportingEventId").getAsLong());
            String vs = (e.get("IsHome").getAsBoolean() ? "vs " : "at ") + text(e, "Opponent");
            row.addProperty("FormattedEventName", vs);
            row.addProperty("Description", vs);
            row.addProperty("Opponent", text(e, "Opponent"));
            row.addProperty("Location", text(e, "Location"));
            row.addProperty("Facility", text(e, "Facility"));
            row.addProperty("EventTimeZone", text(e, "TimeZone"));
            row.addProperty("EventStartTime", text(e, "Start"));
            row.addProperty("EventEndTime", text(e, "End"));
            row.addProperty("WindowOpenTime", text(e, "WindowStart"));
            row.addProperty("WindowCloseTime", text(e, "WindowEnd"));
            row.addProperty("IsHomeGame", e.get("IsHome").getAsBoolean());
            row.addProperty("WindowCloseUTC", text(e, "WindowEnd"));
            row.addProperty("FormattedEventStartTime",
                    java.time.LocalDateTime.parse(text(e, "Start"), WINDOW_TIME)
                            .format(java.time.format.DateTimeFormatter.ofPattern("MMM d, h:mm a", Locale.US)));
            rows.add(row);
        }
        return ServerData.envelope(rows);
    }

    /** A range bound as sent ("yyyy/MM/dd HH:mm:ss") in the events' own form. */
    private static String rangeTime(String sent) {
        return java.time.LocalDateTime.parse(sent,
                java.time.format.DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss")).format(WINDOW_TIME);
    }

    private JsonObject inboxSportsAndEvents(Call call) {
        JsonObject refusal = refused(call);
        if (refusal != null) {
            return refusal;
        }
        JsonArray sports = new JsonArray();
        for (int id : call.user.sports) {
            JsonObject sport = data.sports.get(id);
            if (sport == null) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("SportId", id);
            row.addProperty("SportFriendlyName", sport.get("SportName").getAsString());
            row.addProperty("Description", sport.get("SportName").getAsString());
            sports.add(row);
        }
        JsonArray sportEvents = new JsonArray();
        for (JsonObject e : events) {
            int sport = e.get("SportId").getAsInt();
            if (!call.user.sports.contains(sport)) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("EventId", e.get("SportingEventId").getAsLong());
            row.addProperty("SportId", sport);
            row.addProperty("SportName", data.sports.get(sport).get("SportName").getAsString());
            row.addProperty("EventName", (e.get("IsHome").getAsBoolean() ? "vs " : "at ") + text(e, "Opponent"));
            row.addProperty("Opponent", text(e, "Opponent"));
            row.addProperty("IsHome", e.get("IsHome").getAsBoolean());
            // The app reads the date in the service's JSON date form ("/Date(ms)/") and shows the description.
            java.time.LocalDateTime start = java.time.LocalDateTime.parse(text(e, "Start"));
            row.addProperty("EventDate", "/Date(" + start.atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli() + ")/");
            row.addProperty("EventDateDesc", start.format(java.time.format.DateTimeFormatter.ofPattern("MMM d, yyyy h:mm a", Locale.US)));
            row.addProperty("EventSite", text(e, "Location"));
            row.addProperty("EventFacility", text(e, "Facility"));
            row.addProperty("EventTimeZone", text(e, "TimeZone"));
            sportEvents.add(row);
        }
        JsonObject d = new JsonObject();
        d.add("Sports", sports);
        d.add("SportEvents", sportEvents);
        return ServerData.envelope(d);
    }

    private JsonObject eventDetail(Call call) {
        JsonObject refusal = refused(call);
        if (refusal != null) {
            return refusal;
        }
        JsonObject e = event(call, number(call.body, "SportEventId", -1));
        if (e == null) {
            return ServerData.envelope(false, "This event is not one of your sports' events.");
        }
        JsonObject d = new JsonObject();
        d.addProperty("SportingEventId", e.get("SportingEventId").getAsLong());
        d.addProperty("EventStartDate", text(e, "Start"));
        d.addProperty("EventTimeZone", text(e, "TimeZone"));
        d.addProperty("EventLocation", text(e, "Location"));
        d.addProperty("EventFacility", text(e, "Facility"));
        d.addProperty("IsHome", e.get("IsHome").getAsBoolean());
        d.addProperty("Opponent", text(e, "Opponent"));
        d.addProperty("HomeAway", (e.get("IsHome").getAsBoolean() ? "vs " : "at ") + text(e, "Opponent"));
        if (!text(e, "WindowStart").isEmpty()) {
            d.addProperty("TicketWindowStartDate", text(e, "WindowStart"));
        }
        if (!text(e, "WindowEnd").isEmpty()) {
            d.addProperty("TicketWindowEndDate", text(e, "WindowEnd"));
        }
        d.add("CompTicketWindowDates", e.has("Windows") ? e.getAsJsonArray("Windows").deepCopy() : new JsonArray());
        return ServerData.envelope(d);
    }

    private JsonObject updateEvent(Call call) {
        JsonObject refusal = refused(call);
        if (refusal != null) {
            return refusal;
        }
        JsonObject d = call.body.has("CompTicketSportingEventDetail")
                ? call.body.getAsJsonObject("CompTicketSportingEventDetail") : new JsonObject();
        JsonObject e = event(call, number(d, "SportingEventId", -1));
        if (e == null) {
            return ServerData.envelope(false, "This event is not one of your sports' events.");
        }
        String start = text(d, "TicketWindowStartDate");
        String end = text(d, "TicketWindowEndDate");
        if (start.isEmpty() || end.isEmpty()) {
            return ServerData.envelope(false, "The ticket window needs an opening and a closing date.");
        }
        if (start.compareTo(end) >= 0) {
            return ServerData.envelope(false, "The window must open before it closes.");
        }
        if (!end.isEmpty() && end.compareTo(text(e, "Start")) > 0) {
            return ServerData.envelope(false, "The window must close before the event starts.");
        }
        String[] names = java.util.Arrays.copyOf(call.user.name.split(" ", 2), 2);
        String changed = java.time.LocalDateTime.now(java.time.ZoneOffset.UTC).format(WINDOW_TIME);
        if (!start.equals(text(e, "WindowStart")) && !start.isEmpty()) {
            e.getAsJsonArray("History").add(change(names, true, start, changed));
        }
        if (!end.equals(text(e, "WindowEnd")) && !end.isEmpty()) {
            e.getAsJsonArray("History").add(change(names, false, end, changed));
        }
        e.addProperty("WindowStart", start);
        e.addProperty("WindowEnd", end);
        e.add("Windows", d.has("CompTicketWindowDates") && d.get("CompTicketWindowDates").isJsonArray()
                ? d.getAsJsonArray("CompTicketWindowDates").deepCopy() : new JsonArray());
        return ServerData.envelope(true, "Ticket windows saved.");
    }

    private static JsonObject change(String[] names, boolean isStart, String value, String when) {
        JsonObject row = new JsonObject();
        row.addProperty("FirstName", names[0]);
        row.addProperty("LastName", names[1] == null ? "" : names[1]);
        row.addProperty("IsStart", isStart);
        row.addProperty("NewValueDate", value);
        row.addProperty("ChangeValueDate", when);
        return row;
    }

    private JsonObject eventHistory(Call call) {
        JsonObject refusal = refused(call);
        if (refusal != null) {
            return refusal;
        }
        JsonObject e = event(call, number(call.body, "SportEventId", -1));
        if (e == null) {
            return ServerData.envelope(false, "This event is not one of your sports' events.");
        }
        return ServerData.envelope(e.getAsJsonArray("History").deepCopy());
    }
}
