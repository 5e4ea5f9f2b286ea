/*
 * Stand-in for the app's back-end: the global search, filter, profile and mass-communication
 * endpoints of standin.server.StandInServer. The coach's list endpoints (CoachListEndpoints) pass
 * their rows through searched() so that a request carrying a SearchTerm answers only the matches.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

final class ZenteZoEndpoints {

    private ZenteZoEndpoints() {
    }

    /** The only country the seeded schools are in; its option value is its id. */
    private static final String COUNTRY_ID = "1";
    private static final String COUNTRY_NAME = "United States";

    /** Per server, the saved schools filters ("FilterData" of SubmitSchoolsFilter) by "user:sport". */
    private static final Map<ServerData, Map<String, JsonObject>> SCHOOL_FILTERS =
            Collections.synchronizedMap(new WeakHashMap<>());

    /** Longest text message MassSMS/SubmitMassSMSInformation accepts. */
    private static final int MAX_SMS_LENGTH = 160;

    /** Per server, the text messages sent through MassSMS/SubmitMassSMSInformation, one entry a phone number. */
    private static final Map<ServerData, List<JsonObject>> SENT_SMS =
            Collections.synchronizedMap(new WeakHashMap<>());

    /** Per server, the e-mails of MailSystem/SubmitMailingInformation, one entry a recipient. */
    private static final Map<ServerData, List<JsonObject>> SENT_MAIL =
            Collections.synchronizedMap(new WeakHashMap<>());

    /** Per server, the saved student-athletes filters ("FilterData" of SubmitStudentAthletesFilter) by "user:sport". */
    private static final Map<ServerData, Map<String, JsonObject>> STUDENT_FILTERS =
            Collections.synchronizedMap(new WeakHashMap<>());

    /** Per server, the saved roster student-athletes filters ("FilterData" of SubmitRosterSAsFilter) by "user:0": the
     * compliance lists span sports (their "all sports" view asks with SportID 0), so one a user. */
    private static final Map<ServerData, Map<String, JsonObject>> ROSTER_SA_FILTERS =
            Collections.synchronizedMap(new WeakHashMap<>());

    /** Per server, the saved coaches filters ("FilterData" of SubmitCoachesFilter) by "user:0": the
     * compliance lists span sports (their "all sports" view asks with SportID 0), so one a user. */
    private static final Map<ServerData, Map<String, JsonObject>> COACH_FILTERS =
            Collections.synchronizedMap(new WeakHashMap<>());

    /** Per server, the saved staff filters ("FilterData" of SubmitStaffMembersFilter) by "user:0": the
     * compliance lists span sports (their "all sports" view asks with SportID 0), so one a user. */
    private static final Map<ServerData, Map<String, JsonObject>> STAFF_FILTERS =
            Collections.synchronizedMap(new WeakHashMap<>());

    /** Per server, the saved department users filters ("FilterData" of SubmitDepartmentsFilter) by "user:0": the
     * compliance lists span sports (their "all sports" view asks with SportID 0), so one a user. */
    private static final Map<ServerData, Map<String, JsonObject>> DEPARTMENT_FILTERS =
            Collections.synchronizedMap(new WeakHashMap<>());

    /** Per server, the saved clubs filters ("FilterData" of SubmitClubsFilter) by "user:sport". */
    private static final Map<ServerData, Map<String, JsonObject>> CLUB_FILTERS =
            Collections.synchronizedMap(new WeakHashMap<>());

    static void register(StandInServer server) {
        ServerData data = server.data;
        registerMassSms(server);
        registerMassMail(server);
        registerStudentsFilter(server);
        registerRosterAthletesFilter(server);
        registerCoachesFilter(server);
        registerStaffFilter(server);
        registerDepartmentsFilter(server);

        // Body: SessionHashKey, SportID. Answers the user's saved schools filter for the sport with
        // every option list of the filter screen, the saved choices marked Selected: recruiting
        // coaches (RC, the coaches of the sport), countries (HSCO), the states (HSS), cities (HSCI)
        // and counties (HSCT) of the sport's schools, school types (HST) and tags (Tag).
        server.session("Schools/GetSchoolsFilter", call -> {
            int sportId = call.integer("SportID", 0);
            if (!call.user.sports.contains(sportId)) {
                return ServerData.envelope(false, "You do not have access to this sport.");
            }
            JsonObject saved = schoolFilter(data, call.user, sportId);
            List<JsonObject> schools = ofSport(data.schools, sportId);
            JsonObject d = new JsonObject();
            d.addProperty("HSN", text(saved, "HSN"));
            d.addProperty("ETSN", text(saved, "ETSN"));
            d.addProperty("ZipCode", text(saved, "ZipCode"));
            d.addProperty("AreaCode", text(saved, "AreaCode"));
            d.addProperty("SF", saved.has("SF") && saved.get("SF").getAsBoolean());
            d.addProperty("HPO", saved.has("HPO") && saved.get("HPO").getAsBoolean());
            JsonArray coaches = new JsonArray();
            for (ServerData.User u : data.usersById.values()) {
                if (u.userType == 8 && u.sports.contains(sportId)) {
                    coaches.add(option(String.valueOf(u.userId), u.name, saved, "RC"));
                }
            }
            d.add("RC", coaches);
            JsonArray countries = new JsonArray();
            countries.add(option(COUNTRY_ID, COUNTRY_NAME, saved, "HSCO"));
            d.add("HSCO", countries);
            d.add("HSS", options(distinct(schools, "HSS"), saved, "HSS"));
            d.add("HSCI", options(distinct(schools, "HSC"), saved, "HSCI"));
            d.add("HSCT", options(distinct(schools, "HSCT"), saved, "HSCT"));
            d.add("HST", new JsonArray());
            d.add("Tag", new JsonArray());
            return ServerData.envelope(d);
        });

        // Body: SessionHashKey, SportID, FilterData (the chosen values under the filter's keys).
        // Saves it as the user's schools filter for the sport; Schools/GetSchoolsPage applies it.
        server.session("Schools/SubmitSchoolsFilter", call -> {
            int sportId = call.integer("SportID", 0);
            if (!call.user.sports.contains(sportId)) {
                return ServerData.envelope(false, "You do not have access to this sport.");
            }
            JsonElement filter = call.body.get("FilterData");
            if (filter == null || !filter.isJsonObject()) {
                return ServerData.envelope(false, "FilterData is required.");
            }
            SCHOOL_FILTERS.computeIfAbsent(data, k -> new ConcurrentHashMap<>())
                    .put(call.user.userId + ":" + sportId, filter.getAsJsonObject().deepCopy());
            return ServerData.envelope(true, "Filter saved.");
        });

        // Body: SessionHashKey, SportID, IDs (country ids). Answers the states of the sport's
        // schools in those countries.
        server.session("Schools/GetStatesByCountryIDs", call -> {
            int sportId = call.integer("SportID", 0);
            if (!call.user.sports.contains(sportId)) {
                return ServerData.envelope(false, "You do not have access to this sport.");
            }
            List<String> countries = strings(call.body.get("IDs"));
            List<String> states = countries.contains(COUNTRY_ID)
                    ? distinct(ofSport(data.schools, sportId), "HSS") : new ArrayList<>();
            return ServerData.envelope(options(states, schoolFilter(data, call.user, sportId), "HSS"));
        });

        // Body: SessionHashKey, SportID, IDs (state codes). Answers the cities (HSCI) and counties
        // (HSCT) of the sport's schools in those states.
        server.session("Schools/GetCitiesCountiesByStateIDs", call -> {
            int sportId = call.integer("SportID", 0);
            if (!call.user.sports.contains(sportId)) {
                return ServerData.envelope(false, "You do not have access to this sport.");
            }
            List<String> states = strings(call.body.get("IDs"));
            List<JsonObject> inStates = new ArrayList<>();
            for (JsonObject school : ofSport(data.schools, sportId)) {
                if (states.contains(school.get("HSS").getAsString())) inStates.add(school);
            }
            JsonObject saved = schoolFilter(data, call.user, sportId);
            JsonObject d = new JsonObject();
            d.add("HSCI", options(distinct(inStates, "HSC"), saved, "HSCI"));
            d.add("HSCT", options(distinct(inStates, "HSCT"), saved, "HSCT"));
            return ServerData.envelope(d);
        });

        // Body: SessionHashKey, SportID. Answers the user's saved clubs filter for the sport with
        // the option lists of the filter screen, the saved choices marked Selected: countries
        // (CLCO), the states (CLS) and cities (CLCI) of the sport's clubs, counties (CLCT) and tags.
        server.session("Clubs/GetClubsFilter", call -> {
            int sportId = call.integer("SportID", 0);
            if (!call.user.sports.contains(sportId)) {
                return ServerData.envelope(false, "You do not have access to this sport.");
            }
            JsonObject saved = saved(CLUB_FILTERS, data, call.user, sportId);
            List<JsonObject> clubs = ofSport(data.clubs, sportId);
            JsonObject d = new JsonObject();
            for (String key : new String[] {"CLN", "CLTN", "CLCFN", "CLCLN", "ZipCode", "AreaCode"}) {
                d.addProperty(key, text(saved, key));
            }
            JsonArray countries = new JsonArray();
            countries.add(option(COUNTRY_ID, COUNTRY_NAME, saved, "CLCO"));
            d.add("CLCO", countries);
            d.add("CLS", options(distinct(clubs, "CS"), saved, "CLS"));
            d.add("CLCI", options(distinct(clubs, "CC"), saved, "CLCI"));
            d.add("CLCT", new JsonArray());
            d.add("Tag", new JsonArray());
            return ServerData.envelope(d);
        });

        // Body: SessionHashKey, SportID, FilterData. Saves it as the user's clubs filter for the
        // sport; Clubs/GetClubsPage applies it.
        server.session("Clubs/SubmitClubsFilter", call -> {
            int sportId = call.integer("SportID", 0);
            if (!call.user.sports.contains(sportId)) {
                return ServerData.envelope(false, "You do not have access to this sport.");
            }
            JsonElement filter = call.body.get("FilterData");
            if (filter == null || !filter.isJsonObject()) {
                return ServerData.envelope(false, "FilterData is required.");
            }
            CLUB_FILTERS.computeIfAbsent(data, k -> new ConcurrentHashMap<>())
                    .put(call.user.userId + ":" + sportId, filter.getAsJsonObject().deepCopy());
            return ServerData.envelope(true, "Filter saved.");
        });

        // Body: SessionHashKey, SportID, IDs (country ids). Answers the states of the sport's clubs.
        server.session("Clubs/GetStatesByCountryIDs", call -> {
            int sportId = call.integer("SportID", 0);
            if (!call.user.sports.contains(sportId)) {
                return ServerData.envelope(false, "You do not have access to this sport.");
            }
            List<String> states = strings(call.body.get("IDs")).contains(COUNTRY_ID)
                    ? distinct(ofSport(data.clubs, sportId), "CS") : new ArrayList<>();
            return ServerData.envelope(options(states, saved(CLUB_FILTERS, data, call.user, sportId), "CLS"));
        });

        // Body: SessionHashKey, SportID, IDs (state codes). Answers the cities (CLCI) of the sport's
        // clubs in those states; the clubs carry no county, so CLCT is empty.
        server.session("Clubs/GetCitiesCountiesByStateIDs", call -> {
            int sportId = call.integer("SportID", 0);
            if (!call.user.sports.contains(sportId)) {
                return ServerData.envelope(false, "You do not have access to this sport.");
            }
            List<String> states = strings(call.body.get("IDs"));
            List<JsonObject> inStates = new ArrayList<>();
            for (JsonObject club : ofSport(data.clubs, sportId)) {
                if (states.contains(club.get("CS").getAsString())) inStates.add(club);
            }
            JsonObject d = new JsonObject();
            d.add("CLCI", options(distinct(inStates, "CC"), saved(CLUB_FILTERS, data, call.user, sportId), "CLCI"));
            d.add("CLCT", new JsonArray());
            return ServerData.envelope(d);
        });
    }

    /**
     * Body: SessionHashKey, SportID, Message, MassSMSType, SelectedIDs (user ids of the people of
     * the student-athletes, coaches, staff and department lists), AdditionalNumbers (typed phone
     * numbers). Sends the message to each chosen person's mobile number and each typed number:
     * the message must be 1 to 160 characters, every id a known person and every typed number a
     * phone number. Answers under Result (as the compose screen reads it) how many got it.
     */
    static void registerMassSms(StandInServer server) {
        ServerData data = server.data;
        // Body: SessionHashKey, SportID. The compose screen's access check: mass texts go out from
        // the user's own text-message number, so a user without one is refused.
        server.session("Account/GetMassSMSComposeInfo", call -> {
            if (call.user.smsPhone == null || call.user.smsPhone.trim().isEmpty()) {
                return ServerData.envelope(false, "Your account has no text-message number to send from.");
            }
            return ServerData.envelope(true, "");
        });
        server.session("MassSMS/SubmitMassSMSInformation", call -> {
            String message = call.string("Message");
            if (message == null || message.trim().isEmpty()) {
                return result(false, "Message body is required.");
            }
            if (message.length() > MAX_SMS_LENGTH) {
                return result(false, "A text message holds at most " + MAX_SMS_LENGTH + " characters.");
            }
            List<String> numbers = new ArrayList<>();
            for (String id : strings(call.body.get("SelectedIDs"))) {
                JsonObject person = person(data, id);
                if (person == null) {
                    return result(false, "Unknown recipient " + id + ".");
                }
                if (person.has("MN") && !text(person, "MN").isEmpty()) numbers.add(text(person, "MN"));
            }
            for (String number : strings(call.body.get("AdditionalNumbers"))) {
                if (!number.matches("[0-9+() .-]{7,}")) {
                    return result(false, number + " is not a phone number.");
                }
                numbers.add(number.trim());
            }
            if (numbers.isEmpty()) {
                return result(false, "None of the recipients has a mobile number.");
            }
            List<JsonObject> sent = SENT_SMS.computeIfAbsent(data, k -> Collections.synchronizedList(new ArrayList<>()));
            for (String number : numbers) {
                JsonObject sms = new JsonObject();
                sms.addProperty("From", call.user.userId);
                sms.addProperty("To", number);
                sms.addProperty("Message", message);
                sent.add(sms);
            }
            return result(true, "Text message sent to " + numbers.size() + " recipient(s).");
        });
    }

    /**
     * Account/GetMailUserComposeInfo (body: SessionHashKey, SportID, UserType, RecipientTypeID)
     * answers the signed-in user's mail settings for the compose screen: the user as sender and
     * reply-to, the institution's templates (none selected), merge tokens and DMARC domains.
     * MailSystem/SubmitMailingInformation (body: the compose screen's MailUserID, TemplateID,
     * FromEmail, Subject, TextBody, SelectedIDs, ExcludedIDs and an optional ISO DeliveryDate)
     * checks the sender is the user, the template exists, the from address is an address outside
     * the DMARC domains, the subject is given and every selected id is a known person (with
     * RecipientTypeID 1 a prospect of the sport; with none selected all the sport's prospects, or
     * roster student-athletes for type 2), and records
     * one e-mail a recipient with an address, the excluded ids left out.
     */
    static void registerMassMail(StandInServer server) {
        ServerData data = server.data;
        server.session("Account/GetMailUserComposeInfo", call -> {
            int sportId = call.integer("SportID", 0);
            if (sportId != 0 && !call.user.sports.contains(sportId)) {
                return ServerData.envelope(false, "You do not have access to this sport.");
            }
            JsonObject d = new JsonObject();
            d.addProperty("MailUserID", call.user.userId);
            d.addProperty("AccountID", data.institution.get("InstitutionId").getAsInt());
            d.addProperty("TemplateID", 0);
            d.addProperty("FromEmail", call.user.email);
            d.addProperty("FromDisplayName", call.user.name);
            d.addProperty("ReplyToEmail", call.user.email);
            for (String key : new String[] {"Templates", "Tokens", "DMARCDomains"}) {
                d.add(key, data.mail.has(key) ? data.mail.get(key).deepCopy() : new JsonArray());
            }
            return ServerData.envelope(d);
        });
        server.session("MailSystem/SubmitMailingInformation", call -> {
            if (call.integer("MailUserID", 0) != call.user.userId) {
                return ServerData.envelope(false, "The sender is not the signed-in user.");
            }
            int templateId = call.integer("TemplateID", 0);
            JsonObject template = null;
            if (data.mail.has("Templates")) {
                for (JsonElement t : data.mail.getAsJsonArray("Templates")) {
                    if (t.getAsJsonObject().get("TemplateId").getAsInt() == templateId) template = t.getAsJsonObject();
                }
            }
            if (template == null) {
                return ServerData.envelope(false, "Template is required.");
            }
            String from = call.string("FromEmail");
            if (from == null || !from.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return ServerData.envelope(false, "From email is invalid.");
            }
            for (String domain : strings(data.mail.get("DMARCDomains"))) {
                if (from.toLowerCase(Locale.ROOT).endsWith("@" + domain.toLowerCase(Locale.ROOT))) {
                    return ServerData.envelope(false, "DMARC: " + domain + " does not allow e-mail sent from outside its systems.");
                }
            }
            String subject = call.string("Subject");
            if (subject == null || subject.trim().isEmpty()) {
                return ServerData.envelope(false, "Subject is required.");
            }
            List<String> excluded = strings(call.body.get("ExcludedIDs"));
            List<String> selected = strings(call.body.get("SelectedIDs"));
            int recipientType = call.integer("RecipientTypeID", 0);
            boolean prospects = recipientType == 1;
            int sportId = call.integer("SportID", 0);
            if (selected.isEmpty()) {
                // Everyone picked (none listed): the sport's listed prospects (type 1) or roster
                // student-athletes (type 2, SportID 0 for all the user's sports), less the excluded.
                List<JsonObject> all = prospects ? data.prospects : recipientType == 2 ? data.rosters.get("RosterStudentAthletes") : List.of();
                for (JsonObject p : all) {
                    List<Integer> sports = new ArrayList<>();
                    if (prospects) sports.add(p.get("SportId").getAsInt());
                    else for (JsonElement id : p.getAsJsonArray("Sports")) sports.add(id.getAsInt());
                    boolean inSport = sportId == 0 ? !Collections.disjoint(sports, call.user.sports) : sports.contains(sportId);
                    if (inSport && !p.has("Archived")) selected.add(text(p, prospects ? "RID" : "UID"));
                }
            }
            List<String> addresses = new ArrayList<>();
            for (String id : selected) {
                JsonObject person = prospects ? prospect(data, id) : person(data, id);
                if (person == null) {
                    return ServerData.envelope(false, "Unknown recipient " + id + ".");
                }
                String address = text(person, prospects ? "PEM" : "EM");
                if (!excluded.contains(id) && !address.isEmpty()) {
                    addresses.add(address);
                }
            }
            if (addresses.isEmpty()) {
                return ServerData.envelope(false, "None of the recipients has an e-mail address.");
            }
            List<JsonObject> sent = SENT_MAIL.computeIfAbsent(data, k -> Collections.synchronizedList(new ArrayList<>()));
            for (String address : addresses) {
                JsonObject mail = new JsonObject();
                mail.addProperty("From", from);
                mail.addProperty("To", address);
                mail.addProperty("TemplateId", templateId);
                mail.addProperty("Subject", subject);
                mail.addProperty("TextBody", call.string("TextBody"));
                mail.addProperty("DeliveryDate", call.string("DeliveryDate"));
                sent.add(mail);
            }
            return ServerData.envelope(true, "E-mail queued for " + addresses.size() + " recipient(s).");
        });
    }

    /** The prospect with recruit id [id], or null. */
    private static JsonObject prospect(ServerData data, String id) {
        for (JsonObject p : data.prospects) {
            if (p.get("RID").getAsString().equals(id)) return p;
        }
        return null;
    }

    /** The person with user id [id] in the student-athletes, the rosters or the users, or null. */
    private static JsonObject person(ServerData data, String id) {
        List<JsonObject> people = new ArrayList<>(data.studentAthletes);
        for (List<JsonObject> roster : data.rosters.values()) people.addAll(roster);
        for (JsonObject p : people) {
            if (p.has("UID") && p.get("UID").getAsString().equals(id)) return p;
        }
        return null;
    }

    /** An answer whose status is under Result as well as SuccessInfo. */
    private static JsonObject result(boolean success, String message) {
        JsonObject answer = ServerData.envelope(success, message);
        answer.add("Result", ServerData.successInfo(success, message));
        return answer;
    }

    /**
     * StudentAthletes/GetStudentAthletesFilter (body: SessionHashKey, SportID) answers the user's
     * saved student-athletes filter for the sport with its option lists built from the sport's
     * student-athletes: tags (Tag), recruited positions (RP), playing statuses (PS) and active
     * statuses (CAS), the saved choices Selected, and the saved name (FN).
     * StudentAthletes/SubmitStudentAthletesFilter (body: SessionHashKey, SportID, FilterData) saves
     * it; StudentAthletes/GetStudentAthletes applies it (studentsFiltered).
     */
    static void registerStudentsFilter(StandInServer server) {
        ServerData data = server.data;
        server.session("StudentAthletes/GetStudentAthletesFilter", call -> {
            int sportId = call.integer("SportID", 0);
            if (!call.user.sports.contains(sportId)) {
                return ServerData.envelope(false, "You do not have access to this sport.");
            }
            JsonObject saved = saved(STUDENT_FILTERS, data, call.user, sportId);
            List<JsonObject> students = ofSport(data.studentAthletes, sportId);
            TreeSet<String> tags = new TreeSet<>();
            TreeSet<String> statuses = new TreeSet<>();
            for (JsonObject student : students) {
                tags.addAll(strings(student.get("Tags")));
                statuses.add(activeStatus(student));
            }
            JsonObject d = new JsonObject();
            d.addProperty("FN", text(saved, "FN"));
            d.add("Tag", options(new ArrayList<>(tags), saved, "Tag"));
            d.add("RP", options(distinct(students, "POS"), saved, "RP"));
            d.add("PS", options(distinct(students, "PLS"), saved, "PS"));
            d.add("CAS", options(new ArrayList<>(statuses), saved, "CAS"));
            return ServerData.envelope(d);
        });
        server.session("StudentAthletes/SubmitStudentAthletesFilter", call -> {
            int sportId = call.integer("SportID", 0);
            if (!call.user.sports.contains(sportId)) {
                return ServerData.envelope(false, "You do not have access to this sport.");
            }
            JsonElement filter = call.body.get("FilterData");
            if (filter == null || !filter.isJsonObject()) {
                return ServerData.envelope(false, "FilterData is required.");
            }
            STUDENT_FILTERS.computeIfAbsent(data, k -> new ConcurrentHashMap<>())
                    .put(call.user.userId + ":" + sportId, filter.getAsJsonObject().deepCopy());
            return ServerData.envelope(true, "Filter saved.");
        });
    }

    /**
     * StudentAthletes/GetRosterSAsFilter (body: SessionHashKey, SportID, UserType) answers the
     * user's saved roster filter with its option lists built from the roster student-athletes of
     * the user's sports: tags (Tag), year types (SAYT), roster types (SART, none in the data) and
     * the user's sports (SASP), the saved choices Selected, and the saved name (FN).
     * StudentAthletes/SubmitRosterSAsFilter (body: SessionHashKey, SportID, FilterData) saves it;
     * StudentAthletes/GetRosterSAs applies it (rosterAthletesFiltered).
     */
    static void registerRosterAthletesFilter(StandInServer server) {
        ServerData data = server.data;
        server.session("StudentAthletes/GetRosterSAsFilter", call -> {
            int sportId = call.integer("SportID", 0);
            if (sportId != 0 && !call.user.sports.contains(sportId)) {
                return ServerData.envelope(false, "You do not have access to this sport.");
            }
            JsonObject saved = saved(ROSTER_SA_FILTERS, data, call.user, 0);
            TreeSet<String> tags = new TreeSet<>();
            TreeSet<String> years = new TreeSet<>();
            for (JsonObject athlete : data.rosters.get("RosterStudentAthletes")) {
                for (JsonElement sport : athlete.getAsJsonArray("Sports")) {
                    if (call.user.sports.contains(sport.getAsInt())) {
                        tags.addAll(strings(athlete.get("Tags")));
                        years.add(text(athlete, "SAYT"));
                        break;
                    }
                }
            }
            JsonArray sports = new JsonArray();
            for (int id : call.user.sports) {
                JsonObject sport = data.sports.get(id);
                if (sport != null) sports.add(option(String.valueOf(id), text(sport, "SportName"), saved, "SASP"));
            }
            JsonObject d = new JsonObject();
            d.addProperty("FN", text(saved, "FN"));
            d.add("Tag", options(new ArrayList<>(tags), saved, "Tag"));
            d.add("SAYT", options(new ArrayList<>(years), saved, "SAYT"));
            d.add("SART", new JsonArray());
            d.add("SASP", sports);
            return ServerData.envelope(d);
        });
        server.session("StudentAthletes/SubmitRosterSAsFilter", call -> {
            int sportId = call.integer("SportID", 0);
            if (sportId != 0 && !call.user.sports.contains(sportId)) {
                return ServerData.envelope(false, "You do not have access to this sport.");
            }
            JsonElement filter = call.body.get("FilterData");
            if (filter == null || !filter.isJsonObject()) {
                return ServerData.envelope(false, "FilterData is required.");
            }
            ROSTER_SA_FILTERS.computeIfAbsent(data, k -> new ConcurrentHashMap<>())
                    .put(call.user.userId + ":0", filter.getAsJsonObject().deepCopy());
            return ServerData.envelope(true, "Filter saved.");
        });
    }

    /**
     * The roster student-athletes of [rows] that pass the user's saved roster filter for the
     * request's sport: first or last name containing FN, year type in SAYT, one of the chosen
     * sports (SASP) and one of the chosen tags (each only when given).
     */
    static List<JsonObject> rosterAthletesFiltered(ServerData data, StandInServer.Call call, List<JsonObject> rows) {
        JsonObject f = saved(ROSTER_SA_FILTERS, data, call.user, 0);
        String name = text(f, "FN").toLowerCase(Locale.ROOT);
        List<String> sports = strings(f.get("SASP"));
        List<String> tags = strings(f.get("Tag"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject athlete : rows) {
            String full = (text(athlete, "FN") + " " + text(athlete, "LN")).toLowerCase(Locale.ROOT);
            if (!name.isEmpty() && !full.contains(name)) continue;
            if (!in(f, "SAYT", text(athlete, "SAYT"))) continue;
            if (!sports.isEmpty() && Collections.disjoint(sports, strings(athlete.get("Sports")))) continue;
            if (!tags.isEmpty() && Collections.disjoint(tags, strings(athlete.get("Tags")))) continue;
            found.add(athlete);
        }
        return found;
    }

    /**
     * Coaches/GetCoachesFilter (body: SessionHashKey, SportID, UserType) answers the user's saved
     * coaches filter with its option lists built from the roster coaches of the user's sports:
     * tags (Tag), statuses (COST), the user's sports by name (COSP) and categories (COCAT), the
     * saved choices Selected (the screen sends back option names), and the saved name (FN).
     * Coaches/SubmitCoachesFilter (body: SessionHashKey, SportID, FilterData) saves it;
     * Coaches/GetCoaches applies it (coachesFiltered).
     */
    static void registerCoachesFilter(StandInServer server) {
        ServerData data = server.data;
        server.session("Coaches/GetCoachesFilter", call -> {
            int sportId = call.integer("SportID", 0);
            if (sportId != 0 && !call.user.sports.contains(sportId)) {
                return ServerData.envelope(false, "You do not have access to this sport.");
            }
            JsonObject saved = saved(COACH_FILTERS, data, call.user, 0);
            TreeSet<String> tags = new TreeSet<>();
            List<JsonObject> coaches = new ArrayList<>();
            for (JsonObject coach : data.rosters.get("RosterCoaches")) {
                if (!Collections.disjoint(sportNames(data, coach), sportNames(data, call.user.sports))) {
                    tags.addAll(strings(coach.get("Tags")));
                    coaches.add(coach);
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("FN", text(saved, "FN"));
            d.add("Tag", options(new ArrayList<>(tags), saved, "Tag"));
            d.add("COST", options(distinct(coaches, "STS"), saved, "COST"));
            d.add("COSP", options(sportNames(data, call.user.sports), saved, "COSP"));
            d.add("COCAT", options(distinct(coaches, "CAT"), saved, "COCAT"));
            return ServerData.envelope(d);
        });
        server.session("Coaches/SubmitCoachesFilter", call -> {
            int sportId = call.integer("SportID", 0);
            if (sportId != 0 && !call.user.sports.contains(sportId)) {
                return ServerData.envelope(false, "You do not have access to this sport.");
            }
            JsonElement filter = call.body.get("FilterData");
            if (filter == null || !filter.isJsonObject()) {
                return ServerData.envelope(false, "FilterData is required.");
            }
            COACH_FILTERS.computeIfAbsent(data, k -> new ConcurrentHashMap<>())
                    .put(call.user.userId + ":0", filter.getAsJsonObject().deepCopy());
            return ServerData.envelope(true, "Filter saved.");
        });
    }

    /**
     * StaffMembers/GetStaffMembersFilter (body: SessionHashKey, SportID, UserType) answers the
     * user's saved staff filter with its option lists built from the roster staff of the user's
     * sports: statuses (DPST), staff types, the staff's departments (DPUT), and the user's sports
     * by name (DPFS), the saved choices Selected (the screen sends back option names), and the
     * saved name (FN). StaffMembers/SubmitStaffMembersFilter (body: SessionHashKey, SportID,
     * FilterData) saves it; StaffMembers/GetStaffMembers applies it (staffFiltered).
     */
    static void registerStaffFilter(StandInServer server) {
        ServerData data = server.data;
        server.session("StaffMembers/GetStaffMembersFilter", call -> {
            int sportId = call.integer("SportID", 0);
            if (sportId != 0 && !call.user.sports.contains(sportId)) {
                return ServerData.envelope(false, "You do not have access to this sport.");
            }
            JsonObject saved = saved(STAFF_FILTERS, data, call.user, 0);
            List<JsonObject> staff = new ArrayList<>();
            for (JsonObject member : data.rosters.get("RosterStaff")) {
                if (!Collections.disjoint(sportNames(data, member), sportNames(data, call.user.sports))) staff.add(member);
            }
            JsonObject d = new JsonObject();
            d.addProperty("FN", text(saved, "FN"));
            d.add("DPST", options(distinct(staff, "STS"), saved, "DPST"));
            d.add("DPUT", options(distinct(staff, "DPT"), saved, "DPUT"));
            d.add("DPFS", options(sportNames(data, call.user.sports), saved, "DPFS"));
            return ServerData.envelope(d);
        });
        server.session("StaffMembers/SubmitStaffMembersFilter", call -> {
            int sportId = call.integer("SportID", 0);
            if (sportId != 0 && !call.user.sports.contains(sportId)) {
                return ServerData.envelope(false, "You do not have access to this sport.");
            }
            JsonElement filter = call.body.get("FilterData");
            if (filter == null || !filter.isJsonObject()) {
                return ServerData.envelope(false, "FilterData is required.");
            }
            STAFF_FILTERS.computeIfAbsent(data, k -> new ConcurrentHashMap<>())
                    .put(call.user.userId + ":0", filter.getAsJsonObject().deepCopy());
            return ServerData.envelope(true, "Filter saved.");
        });
    }

    /**
     * The roster staff of [rows] that pass the user's saved staff filter for the request's sport:
     * first or last name containing FN, status in DPST, department in DPUT and one of the chosen
     * sports (DPFS) (each only when given).
     */
    static List<JsonObject> staffFiltered(ServerData data, StandInServer.Call call, List<JsonObject> rows) {
        JsonObject f = saved(STAFF_FILTERS, data, call.user, 0);
        String name = text(f, "FN").toLowerCase(Locale.ROOT);
        List<String> sports = strings(f.get("DPFS"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject member : rows) {
            String full = (text(member, "FN") + " " + text(member, "LN")).toLowerCase(Locale.ROOT);
            if (!name.isEmpty() && !full.contains(name)) continue;
            if (!in(f, "DPST", text(member, "STS"))) continue;
            if (!in(f, "DPUT", text(member, "DPT"))) continue;
            if (!sports.isEmpty() && Collections.disjoint(sports, sportNames(data, member))) continue;
            found.add(member);
        }
        return found;
    }

    /**
     * Departments/GetDepartmentsFilter (body: SessionHashKey, SportID, UserType) answers the user's
     * saved department users filter (one a user, whatever the sport): statuses of the institution's staff (DPST), the institution's
     * departments by user type (DPUT) and the user's sports (DPFS), each option's value its id as
     * the screen sends it back, the saved choices Selected, and the saved name (FN).
     * Departments/SubmitDepartmentsFilter (body: SessionHashKey, SportID, FilterData) saves it;
     * Departments/GetDepartments applies it (departmentUsersFiltered).
     */
    static void registerDepartmentsFilter(StandInServer server) {
        ServerData data = server.data;
        server.session("Departments/GetDepartmentsFilter", call -> {
            int sportId = call.integer("SportID", 0);
            if (sportId != 0 && !call.user.sports.contains(sportId)) {
                return ServerData.envelope(false, "You do not have access to this sport.");
            }
            // Departments are the institution's, not a sport's: the filter is kept once a user
            // (the Departments list asks with SportID 0, the filter screen with the user's sport).
            JsonObject saved = saved(DEPARTMENT_FILTERS, data, call.user, 0);
            JsonArray departments = new JsonArray();
            if (data.institution.has("Departments")) {
                for (JsonElement e : data.institution.getAsJsonArray("Departments")) {
                    JsonObject department = e.getAsJsonObject();
                    String id = text(department, "UserType");
                    if (!id.equals("0")) departments.add(option(id, text(department, "Description"), saved, "DPUT"));
                }
            }
            JsonArray sports = new JsonArray();
            for (int id : call.user.sports) {
                JsonObject sport = data.sports.get(id);
                if (sport != null) sports.add(option(String.valueOf(id), text(sport, "SportName"), saved, "DPFS"));
            }
            JsonObject d = new JsonObject();
            d.addProperty("FN", text(saved, "FN"));
            d.add("DPST", options(distinct(data.rosters.get("RosterStaff"), "STS"), saved, "DPST"));
            d.add("DPUT", departments);
            d.add("DPFS", sports);
            return ServerData.envelope(d);
        });
        server.session("Departments/SubmitDepartmentsFilter", call -> {
            int sportId = call.integer("SportID", 0);
            if (sportId != 0 && !call.user.sports.contains(sportId)) {
                return ServerData.envelope(false, "You do not have access to this sport.");
            }
            JsonElement filter = call.body.get("FilterData");
            if (filter == null || !filter.isJsonObject()) {
                return ServerData.envelope(false, "FilterData is required.");
            }
            DEPARTMENT_FILTERS.computeIfAbsent(data, k -> new ConcurrentHashMap<>())
                    .put(call.user.userId + ":0", filter.getAsJsonObject().deepCopy());
            return ServerData.envelope(true, "Filter saved.");
        });
    }

    /**
     * The department users of [rows] that pass the user's saved department users filter: first or last name containing FN, status in DPST, user type in DPUT and one
     * of the chosen sport ids (DPFS) (each only when given).
     */
    static List<JsonObject> departmentUsersFiltered(ServerData data, StandInServer.Call call, List<JsonObject> rows) {
        JsonObject f = saved(DEPARTMENT_FILTERS, data, call.user, 0);
        String name = text(f, "FN").toLowerCase(Locale.ROOT);
        List<String> sports = strings(f.get("DPFS"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject member : rows) {
            String full = (text(member, "FN") + " " + text(member, "LN")).toLowerCase(Locale.ROOT);
            if (!name.isEmpty() && !full.contains(name)) continue;
            if (!in(f, "DPST", text(member, "STS"))) continue;
            if (!in(f, "DPUT", text(member, "UTID"))) continue;
            if (!sports.isEmpty() && Collections.disjoint(sports, strings(member.get("Sports")))) continue;
            found.add(member);
        }
        return found;
    }

    /** The names of the sports [ids] (those the data knows). */
    private static List<String> sportNames(ServerData data, List<Integer> ids) {
        List<String> names = new ArrayList<>();
        for (int id : ids) {
            JsonObject sport = data.sports.get(id);
            if (sport != null) names.add(text(sport, "SportName"));
        }
        return names;
    }

    /** The names of a roster person's sports. */
    private static List<String> sportNames(ServerData data, JsonObject person) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement id : person.getAsJsonArray("Sports")) ids.add(id.getAsInt());
        return sportNames(data, ids);
    }

    /**
     * The roster coaches of [rows] that pass the user's saved coaches filter for the request's
     * sport: first or last name containing FN, status in COST, category in COCAT, one of the
     * chosen sports (COSP) and one of the chosen tags (each only when given).
     */
    static List<JsonObject> coachesFiltered(ServerData data, StandInServer.Call call, List<JsonObject> rows) {
        JsonObject f = saved(COACH_FILTERS, data, call.user, 0);
        String name = text(f, "FN").toLowerCase(Locale.ROOT);
        List<String> sports = strings(f.get("COSP"));
        List<String> tags = strings(f.get("Tag"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject coach : rows) {
            String full = (text(coach, "FN") + " " + text(coach, "LN")).toLowerCase(Locale.ROOT);
            if (!name.isEmpty() && !full.contains(name)) continue;
            if (!in(f, "COST", text(coach, "STS"))) continue;
            if (!in(f, "COCAT", text(coach, "CAT"))) continue;
            if (!sports.isEmpty() && Collections.disjoint(sports, sportNames(data, coach))) continue;
            if (!tags.isEmpty() && Collections.disjoint(tags, strings(coach.get("Tags")))) continue;
            found.add(coach);
        }
        return found;
    }

    /** A student-athlete's active status: its CAS, Active when the data gives none. */
    private static String activeStatus(JsonObject student) {
        String status = text(student, "CAS");
        return status.isEmpty() ? "Active" : status;
    }

    /**
     * The student-athletes of [rows] that pass the user's saved student-athletes filter for the
     * request's sport: first or last name containing FN, position in RP, playing status in PS,
     * active status in CAS and one of the chosen tags (each only when given).
     */
    static List<JsonObject> studentsFiltered(StandInServer server, StandInServer.Call call, List<JsonObject> rows) {
        JsonObject f = saved(STUDENT_FILTERS, server.data, call.user, call.integer("SportID", 0));
        String name = text(f, "FN").toLowerCase(Locale.ROOT);
        List<String> tags = strings(f.get("Tag"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject student : rows) {
            String full = (text(student, "FN") + " " + text(student, "LN")).toLowerCase(Locale.ROOT);
            if (!name.isEmpty() && !full.contains(name)) continue;
            if (!in(f, "RP", text(student, "POS"))) continue;
            if (!in(f, "PS", text(student, "PLS"))) continue;
            if (!in(f, "CAS", activeStatus(student))) continue;
            if (!tags.isEmpty() && Collections.disjoint(tags, strings(student.get("Tags")))) continue;
            found.add(student);
        }
        return found;
    }

    /**
     * The clubs of [rows] that pass the user's saved clubs filter for the request's sport: name
     * containing CLN, team name containing CLTN, state in CLS, city in CLCI (each only when given).
     */
    static List<JsonObject> clubsFiltered(StandInServer server, StandInServer.Call call, List<JsonObject> rows) {
        JsonObject f = saved(CLUB_FILTERS, server.data, call.user, call.integer("SportID", 0));
        String name = text(f, "CLN").toLowerCase(Locale.ROOT);
        String team = text(f, "CLTN").toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject club : rows) {
            if (!name.isEmpty() && !club.get("CN").getAsString().toLowerCase(Locale.ROOT).contains(name)) continue;
            if (!team.isEmpty() && !club.get("CTN").getAsString().toLowerCase(Locale.ROOT).contains(team)) continue;
            if (!in(f, "CLS", club.get("CS").getAsString())) continue;
            if (!in(f, "CLCI", club.get("CC").getAsString())) continue;
            found.add(club);
        }
        return found;
    }

    /** The saved clubs filter of the request's user and sport in words, or null when none is set. */
    static String clubsFilterDescription(StandInServer server, StandInServer.Call call) {
        JsonObject f = saved(CLUB_FILTERS, server.data, call.user, call.integer("SportID", 0));
        List<String> parts = new ArrayList<>();
        if (!text(f, "CLN").isEmpty()) parts.add("Club Name: " + text(f, "CLN"));
        if (!text(f, "CLTN").isEmpty()) parts.add("Team Name: " + text(f, "CLTN"));
        if (!strings(f.get("CLS")).isEmpty()) parts.add("State: " + String.join(", ", strings(f.get("CLS"))));
        if (!strings(f.get("CLCI")).isEmpty()) parts.add("City: " + String.join(", ", strings(f.get("CLCI"))));
        return parts.isEmpty() ? null : String.join("; ", parts);
    }

    /**
     * The schools of [rows] that pass the user's saved schools filter for the request's sport:
     * name containing HSN, state in HSS, city in HSCI, county in HSCT, zip code starting with
     * ZipCode (each only when given).
     */
    static List<JsonObject> schoolsFiltered(StandInServer server, StandInServer.Call call, List<JsonObject> rows) {
        JsonObject f = schoolFilter(server.data, call.user, call.integer("SportID", 0));
        String name = text(f, "HSN").toLowerCase(Locale.ROOT);
        String zip = text(f, "ZipCode");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject school : rows) {
            if (!name.isEmpty() && !school.get("HSN").getAsString().toLowerCase(Locale.ROOT).contains(name)) continue;
            if (!zip.isEmpty() && !school.get("HSZ").getAsString().startsWith(zip)) continue;
            if (!in(f, "HSS", school.get("HSS").getAsString())) continue;
            if (!in(f, "HSCI", school.get("HSC").getAsString())) continue;
            if (!in(f, "HSCT", school.get("HSCT").getAsString())) continue;
            found.add(school);
        }
        return found;
    }

    /** The saved schools filter of the request's user and sport in words, or null when none is set. */
    static String schoolsFilterDescription(StandInServer server, StandInServer.Call call) {
        JsonObject f = schoolFilter(server.data, call.user, call.integer("SportID", 0));
        List<String> parts = new ArrayList<>();
        if (!text(f, "HSN").isEmpty()) parts.add("School Name: " + text(f, "HSN"));
        if (!strings(f.get("HSS")).isEmpty()) parts.add("State: " + String.join(", ", strings(f.get("HSS"))));
        if (!strings(f.get("HSCI")).isEmpty()) parts.add("City: " + String.join(", ", strings(f.get("HSCI"))));
        if (!strings(f.get("HSCT")).isEmpty()) parts.add("County: " + String.join(", ", strings(f.get("HSCT"))));
        if (!text(f, "ZipCode").isEmpty()) parts.add("Zip Code: " + text(f, "ZipCode"));
        return parts.isEmpty() ? null : String.join("; ", parts);
    }

    private static JsonObject schoolFilter(ServerData data, ServerData.User user, int sportId) {
        return saved(SCHOOL_FILTERS, data, user, sportId);
    }

    /** The filter saved in [store] for the user and sport; an empty one when none was saved. */
    private static JsonObject saved(Map<ServerData, Map<String, JsonObject>> store, ServerData data,
                                    ServerData.User user, int sportId) {
        Map<String, JsonObject> filters = store.get(data);
        JsonObject saved = filters == null ? null : filters.get(user.userId + ":" + sportId);
        return saved == null ? new JsonObject() : saved;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private static List<String> strings(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement v : e.getAsJsonArray()) out.add(v.getAsString());
        }
        return out;
    }

    /** True when the filter has no [key] choices or [value] is one of them. */
    private static boolean in(JsonObject filter, String key, String value) {
        List<String> chosen = strings(filter.get(key));
        return chosen.isEmpty() || chosen.contains(value);
    }

    private static List<String> distinct(List<JsonObject> rows, String key) {
        TreeSet<String> values = new TreeSet<>();
        for (JsonObject row : rows) values.add(row.get(key).getAsString());
        return new ArrayList<>(values);
    }

    private static JsonArray options(List<String> values, JsonObject saved, String key) {
        JsonArray list = new JsonArray();
        for (String v : values) list.add(option(v, v, saved, key));
        return list;
    }

    /** One filter option: its value, its text, and Selected when the saved filter chose it. */
    private static JsonObject option(String value, String text, JsonObject saved, String key) {
        JsonObject o = new JsonObject();
        o.addProperty("ID", value);
        o.addProperty("Value", value);
        o.addProperty("Name", text);
        o.addProperty("Description", text);
        o.addProperty("Selected", strings(saved.get(key)).contains(value));
        return o;
    }

    /** The entries of [sportId], without the server's SportIds. */
    private static List<JsonObject> ofSport(List<JsonObject> all, int sportId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : all) {
            boolean inSport = false;
            for (JsonElement id : o.getAsJsonArray("SportIds")) {
                if (id.getAsInt() == sportId) inSport = true;
            }
            if (inSport) rows.add(o);
        }
        return rows;
    }

    /**
     * The rows of which one of [fields] contains the request's SearchTerm, ignoring case; all the
     * rows when the request has no SearchTerm or a blank one.
     */
    static List<JsonObject> searched(StandInServer.Call call, List<JsonObject> rows, String... fields) {
        String term = call.string("SearchTerm");
        if (term == null || term.trim().isEmpty()) {
            return rows;
        }
        String needle = term.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : rows) {
            for (String field : fields) {
                JsonElement value = row.get(field);
                if (value != null && !value.isJsonNull()
                        && value.getAsString().toLowerCase(Locale.ROOT).contains(needle)) {
                    found.add(row);
                    break;
                }
            }
        }
        return found;
    }
}
