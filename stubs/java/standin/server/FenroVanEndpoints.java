/*
 * Stand-in for the app's back-end: the student-athlete self-service endpoints of
 * standin.server.StandInServer (class schedule, practice logs, the forms web pages and the athlete's
 * own profile) and the address options every address screen reads (countries and states), working on
 * the seed's "FenroVan" data and the calendar's activities.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import standin.server.StandInServer.Call;
import standin.server.StandInServer.PageCall;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.IntFunction;
import java.util.Map;
import java.util.regex.Pattern;

final class FenroVanEndpoints {

    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    /** The answers of a yes/no question: 1 yes, 2 no. */
    private static final String YES = "1";
    private static final String NO = "2";

    private final ServerData data;
    private final JsonObject seed;
    /** Each athlete's profile by user id. */
    private final Map<Integer, JsonObject> profiles = new LinkedHashMap<>();
    /** The signed answers of each practice-log week, by week id. */
    private final Map<Integer, JsonObject> answers = new LinkedHashMap<>();

    private FenroVanEndpoints(ServerData data, JsonObject seed) {
        this.data = data;
        this.seed = seed.has("FenroVan") ? seed.getAsJsonObject("FenroVan") : new JsonObject();
        for (JsonObject p : list("Profiles")) {
            profiles.put(p.get("UserId").getAsInt(), p.deepCopy());
        }
        for (JsonObject a : list("PracticeLogAnswers")) {
            answers.put(a.get("WeekId").getAsInt(), a.deepCopy());
        }
    }

    /** The kept address with the given id (a student-athlete profile's home or campus address), or null. */
    IntFunction<JsonObject> addresses = id -> null;

    static FenroVanEndpoints register(StandInServer server, JsonObject seed) {
        FenroVanEndpoints e = new FenroVanEndpoints(server.data, seed);

        // Body: SessionHashKey. Answers the signed-in athlete's terms, latest first, each with its
        // classes and, per class, one row a meeting day.
        server.session("ClassSchedule/GetTermsAndClass", e::termsAndClasses);

        // Body: SessionHashKey, SportID, IsSigned. The athlete's practice-log weeks of the sport
        // that are (or are not yet) signed, latest first.
        server.session("FenneVio/GetSaInbox", e::inbox);
        // Body: SessionHashKey, SportID, StartDt, EndDt, AcademicYearId. The week's days with the
        // sport's calendar activities that the athlete takes part in, and the minutes they add up to.
        server.session("FenneVio/GetSaWeekSchedule", e::weekSchedule);
        // Body: SessionHashKey, SportID, WeekId. The week's questionnaire, with the signed answers.
        server.session("FenneVio/GetSaWeekQuestions", e::weekQuestions);
        // Body: SessionHashKey, SportID, Answers (the questionnaire, approved or denied).
        server.session("FenneVio/SaveSaAnswers", e::saveAnswers);

        // Body: SessionHashKey, SportID. The athlete's profile with the option lists it is edited with.
        server.session("Account/GetUserProfile", e::profile);
        // Body: SessionHashKey, SportID, Profile.
        server.session("Account/UpdateUserProfile", e::updateProfile);
        // Body: Token or SessionHashKey, CountryID. The country's states.
        server.open("Prospects/GetStatesByCountryID", e::states);
        // Body: SessionHashKey, SportID, JFDataId, AID. Data: the address AID (when it is a kept one), the
        // countries with its country selected, and that country's states with its state selected.
        server.session("Prospect/GetHomeAddressInfo", e::addressInfo);

        // The forms pages the Forms screen shows: the list (Key = session key, SportId) and one form.
        server.page("NewSAForm/NewFormList/1", e::formList);
        server.page("NewSAForm/Index", e::form);
        return e;
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> items = new ArrayList<>();
        if (seed.has(key)) {
            for (JsonElement item : seed.getAsJsonArray(key)) {
                items.add(item.getAsJsonObject());
            }
        }
        return items;
    }

    private static boolean athlete(Call call) {
        return call.user.userType == 16;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    // ---- Class schedule ----

    private static final String[] DAY_LETTERS = {"M", "T", "W", "R", "F", "S", "U"};
    private static final String[] DAY_NAMES = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};

    private JsonObject termsAndClasses(Call call) {
        if (!athlete(call)) {
            return ServerData.envelope(false, "The class schedule is open to student-athletes only.");
        }
        List<JsonObject> terms = new ArrayList<>();
        for (JsonObject term : list("Terms")) {
            if (term.get("UserId").getAsInt() == call.user.userId) {
                terms.add(term);
            }
        }
        terms.sort(Comparator.comparing((JsonObject t) -> t.get("TermCode").getAsString().substring(0, 4))
                .thenComparing(t -> termOrder(t.get("TermCode").getAsString())).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject term : terms) {
            JsonObject row = new JsonObject();
            row.addProperty("TermCode", text(term, "TermCode"));
            row.addProperty("TermDescription", text(term, "TermDescription"));
            JsonArray classes = new JsonArray();
            for (JsonElement c : term.getAsJsonArray("Classes")) {
                JsonObject course = c.getAsJsonObject().deepCopy();
                course.addProperty("TermCode", text(term, "TermCode"));
                course.add("Days", meetingDays(text(course, "MeetingDays"), text(course, "Time")));
                classes.add(course);
            }
            row.add("Classes", classes);
            rows.add(row);
        }
        return ServerData.envelope(rows);
    }

    /** SP, SU, FA: the order of the terms in a year. */
    private static int termOrder(String termCode) {
        String season = termCode.substring(4);
        return season.equals("SP") ? 0 : season.equals("SU") ? 1 : 2;
    }

    /** "MWF" and a time give one row a day: Monday, Wednesday, Friday, each at that time. */
    private static JsonArray meetingDays(String letters, String time) {
        JsonArray days = new JsonArray();
        if (letters == null) {
            return days;
        }
        for (int i = 0; i < DAY_LETTERS.length; i++) {
            if (letters.contains(DAY_LETTERS[i])) {
                JsonObject day = new JsonObject();
                day.addProperty("Day", DAY_NAMES[i]);
                day.addProperty("Time", time);
                days.add(day);
            }
        }
        return days;
    }

    // ---- Practice logs ----

    private JsonObject week(Call call, int weekId) {
        for (JsonObject w : list("PracticeLogWeeks")) {
            if (w.get("WeekId").getAsInt() == weekId && w.get("UserId").getAsInt() == call.user.userId) {
                return w;
            }
        }
        return null;
    }

    private JsonObject inbox(Call call) {
        if (!athlete(call)) {
            return ServerData.envelope(false, "Practice logs are open to student-athletes only.");
        }
        int sportId = call.integer("SportID", 0);
        boolean signed = Boolean.parseBoolean(call.string("IsSigned"));
        LocalDateTime now = LocalDateTime.now();
        List<JsonObject> weeks = new ArrayList<>();
        for (JsonObject w : list("PracticeLogWeeks")) {
            if (w.get("UserId").getAsInt() == call.user.userId && w.get("SportId").getAsInt() == sportId
                    && answers.containsKey(w.get("WeekId").getAsInt()) == signed) {
                weeks.add(w);
            }
        }
        weeks.sort(Comparator.comparing((JsonObject w) -> w.get("StartDate").getAsString()).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject w : weeks) {
            JsonObject row = new JsonObject();
            row.addProperty("WeekId", w.get("WeekId").getAsInt());
            row.addProperty("StartDate", text(w, "StartDate"));
            row.addProperty("EndDate", text(w, "EndDate"));
            ServerData.User sender = data.usersById.get(w.get("SentByUserId").getAsInt());
            row.addProperty("SentByUserName", sender == null ? "" : sender.name);
            row.addProperty("AcademicYearId", w.get("AcademicYearId").getAsInt());
            String deadline = text(w, "DeadLine");
            row.addProperty("DeadLine", deadline);
            row.addProperty("IsOverdue", !signed && deadline != null && LocalDateTime.parse(deadline, DATE_TIME).isBefore(now));
            rows.add(row);
        }
        return ServerData.envelope(rows);
    }

    private JsonObject weekSchedule(Call call) {
        if (!athlete(call)) {
            return ServerData.envelope(false, "Practice logs are open to student-athletes only.");
        }
        int sportId = call.integer("SportID", 0);
        LocalDate start;
        LocalDate end;
        try {
            start = LocalDateTime.parse(call.string("StartDt"), DATE_TIME).toLocalDate();
            end = LocalDateTime.parse(call.string("EndDt"), DATE_TIME).toLocalDate();
        } catch (RuntimeException e) {
            return ServerData.envelope(false, "The week's dates are not valid.");
        }
        if (end.isBefore(start) || ChronoUnit.DAYS.between(start, end) > 31) {
            return ServerData.envelope(false, "The week's dates are not valid.");
        }
        JsonArray days = new JsonArray();
        int weekMinutes = 0;
        for (LocalDate day = start; !day.isAfter(end); day = day.plusDays(1)) {
            List<JsonObject> activities = new ArrayList<>();
            for (JsonObject a : data.calendarActivities) {
                LocalDate first = LocalDateTime.parse(a.get("start").getAsString(), DATE_TIME).toLocalDate();
                if (a.get("SportId").getAsInt() == sportId && first.equals(day) && takesPart(a, call.user.userId)) {
                    activities.add(a);
                }
            }
            activities.sort(Comparator.comparing((JsonObject a) -> a.get("start").getAsString()));
            JsonArray events = new JsonArray();
            int dayMinutes = 0;
            for (JsonObject a : activities) {
                boolean allDay = a.get("allDay").getAsBoolean();
                JsonObject event = new JsonObject();
                event.addProperty("ActivityName", a.get("title").getAsString());
                event.addProperty("StartTime", a.get("start").getAsString());
                event.addProperty("EndTime", a.get("end").getAsString());
                event.addProperty("ActivityColor", labelColor(a.get("CalendarActivityLabelId").getAsInt()));
                event.addProperty("Facility", text(a, "Location"));
                event.addProperty("IsAllDay", allDay);
                event.addProperty("Repeats", text(a, "Repeats"));
                events.add(event);
                if (!allDay) {
                    dayMinutes += (int) ChronoUnit.MINUTES.between(LocalDateTime.parse(a.get("start").getAsString(), DATE_TIME),
                            LocalDateTime.parse(a.get("end").getAsString(), DATE_TIME));
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("Day", day.atStartOfDay().format(DATE_TIME));
            row.addProperty("TotalMinutes", dayMinutes);
            row.add("Activities", events);
            days.add(row);
            weekMinutes += dayMinutes;
        }
        JsonObject d = new JsonObject();
        d.add("WeekDays", days);
        d.addProperty("TotalMinutes", weekMinutes);
        return ServerData.envelope(d);
    }

    private static boolean takesPart(JsonObject activity, int userId) {
        if (activity.get("AllAthletesSelected").getAsBoolean()) {
            return true;
        }
        for (JsonElement id : activity.getAsJsonArray("StudentAthletes")) {
            if (id.getAsInt() == userId) {
                return true;
            }
        }
        return false;
    }

    /** The primary colour ("RRGGBB", no "#") of the calendar label's colour scheme. */
    private String labelColor(int labelId) {
        int colorType = -1;
        for (JsonElement l : data.calendarLabels.getAsJsonArray("CalendarActivityLabels")) {
            if (l.getAsJsonObject().get("LabelId").getAsInt() == labelId) {
                colorType = l.getAsJsonObject().get("ColorTypeId").getAsInt();
            }
        }
        for (JsonElement c : data.calendarLabels.getAsJsonArray("CalendarLabelColorTypes")) {
            if (c.getAsJsonObject().get("JumpForwardColorSchemeTypeId").getAsInt() == colorType) {
                return c.getAsJsonObject().get("PrimaryColor").getAsString();
            }
        }
        return null;
    }

    /** The questionnaire of a week: the sport's questions with the signed answers, if any. */
    private JsonObject questionnaire(Call call, JsonObject week) {
        int weekId = week.get("WeekId").getAsInt();
        JsonObject signed = answers.get(weekId);
        JsonObject q = new JsonObject();
        q.addProperty("WeekId", weekId);
        q.addProperty("UserId", call.user.userId);
        q.addProperty("SportId", week.get("SportId").getAsInt());
        q.addProperty("WeekStartDate", text(week, "StartDate"));
        q.addProperty("WeekEndDate", text(week, "EndDate"));
        q.addProperty("PracticeLogApprovalMessage", seed.has("PracticeLogApprovalMessage")
                ? seed.get("PracticeLogApprovalMessage").getAsString() : "");
        q.add("IsApproved", signed == null ? JsonNull.INSTANCE : signed.get("IsApproved"));
        q.addProperty("SignedName", signed == null ? null : text(signed, "SignedName"));
        q.addProperty("SignedDate", signed == null ? null : text(signed, "SignedDate"));
        q.addProperty("DisapprovedReason", signed == null ? null : text(signed, "DisapprovedReason"));
        JsonArray questions = new JsonArray();
        for (JsonObject template : sportQuestions(week.get("SportId").getAsInt())) {
            JsonObject question = template.deepCopy();
            question.remove("SportId");
            String id = question.get("QuestionId").getAsString();
            question.addProperty("Answer", signed == null || !signed.getAsJsonObject("Answers").has(id)
                    ? null : signed.getAsJsonObject("Answers").get(id).getAsString());
            question.addProperty("AllowEdit", signed == null);
            questions.add(question);
        }
        q.add("Questions", questions);
        return q;
    }

    private List<JsonObject> sportQuestions(int sportId) {
        List<JsonObject> questions = new ArrayList<>();
        for (JsonObject q : list("PracticeLogQuestions")) {
            if (q.get("SportId").getAsInt() == sportId) {
                questions.add(q);
            }
        }
        questions.sort(Comparator.comparingInt((JsonObject q) -> q.get("Ordinal").getAsInt()));
        return questions;
    }

    private JsonObject weekQuestions(Call call) {
        if (!athlete(call)) {
            return ServerData.envelope(false, "Practice logs are open to student-athletes only.");
        }
        JsonObject week = week(call, call.integer("WeekId", -1));
        if (week == null || week.get("SportId").getAsInt() != call.integer("SportID", 0)) {
            return ServerData.envelope(false, "This practice log week is not yours.");
        }
        return ServerData.envelope(questionnaire(call, week));
    }

    private JsonObject saveAnswers(Call call) {
        if (!athlete(call) || !call.body.has("Answers") || !call.body.get("Answers").isJsonObject()) {
            return ServerData.envelope(false, "No answers were sent.");
        }
        JsonObject sent = call.body.getAsJsonObject("Answers");
        JsonObject week = week(call, sent.has("WeekId") ? sent.get("WeekId").getAsInt() : -1);
        if (week == null || week.get("SportId").getAsInt() != call.integer("SportID", 0)) {
            return ServerData.envelope(false, "This practice log week is not yours.");
        }
        int weekId = week.get("WeekId").getAsInt();
        String problem = null;
        if (answers.containsKey(weekId)) {
            problem = "This week has already been signed.";
        } else if (!sent.has("IsApproved") || sent.get("IsApproved").isJsonNull()) {
            problem = "Approve or deny the week.";
        } else if (!sent.get("IsApproved").getAsBoolean() && blank(text(sent, "DisapprovedReason"))) {
            problem = "Give the reason you deny the week.";
        } else if (blank(text(sent, "SignedName"))) {
            problem = "The week must be signed with your name.";
        }
        JsonObject given = new JsonObject();
        if (sent.has("Questions") && sent.get("Questions").isJsonArray()) {
            for (JsonElement e : sent.getAsJsonArray("Questions")) {
                JsonObject q = e.getAsJsonObject();
                String answer = text(q, "Answer");
                if (q.has("QuestionId") && answer != null) {
                    given.addProperty(q.get("QuestionId").getAsString(), answer);
                }
            }
        }
        for (JsonObject q : sportQuestions(week.get("SportId").getAsInt())) {
            if (problem != null) {
                break;
            }
            String answer = given.has(q.get("QuestionId").getAsString())
                    ? given.get(q.get("QuestionId").getAsString()).getAsString() : null;
            boolean yesNo = q.get("QuestionTypeId").getAsInt() == 1;
            // A question is also required when another question's condition names it and that
            // question got the answer the condition names (Yes or No).
            boolean required = q.get("Required").getAsBoolean();
            for (JsonObject parent : sportQuestions(week.get("SportId").getAsInt())) {
                for (JsonElement c : parent.has("Conditions") ? parent.getAsJsonArray("Conditions") : new JsonArray()) {
                    JsonObject condition = c.getAsJsonObject();
                    String parentAnswer = given.has(parent.get("QuestionId").getAsString())
                            ? given.get(parent.get("QuestionId").getAsString()).getAsString() : null;
                    if (condition.get("QuestionId").getAsInt() == q.get("QuestionId").getAsInt()
                            && (condition.get("IsAnswerYes").getAsBoolean() ? YES : NO).equals(parentAnswer)) {
                        required = true;
                    }
                }
            }
            if (required && q.get("Visible").getAsBoolean()
                    && (blank(answer) || yesNo && !YES.equals(answer) && !NO.equals(answer))) {
                problem = "Answer: " + q.get("QuestionName").getAsString();
            }
        }
        if (problem != null) {
            // The week stays unsigned; the answers sent come back with the reason.
            JsonObject refused = questionnaire(call, week);
            for (JsonElement e : refused.getAsJsonArray("Questions")) {
                JsonObject q = e.getAsJsonObject();
                if (given.has(q.get("QuestionId").getAsString())) {
                    q.add("Answer", given.get(q.get("QuestionId").getAsString()));
                }
            }
            refused.addProperty("Success", false);
            refused.addProperty("ValidationMessage", problem);
            return ServerData.envelope(refused);
        }
        JsonObject signed = new JsonObject();
        signed.addProperty("WeekId", weekId);
        signed.addProperty("UserId", call.user.userId);
        signed.addProperty("IsApproved", sent.get("IsApproved").getAsBoolean());
        signed.addProperty("SignedName", text(sent, "SignedName"));
        signed.addProperty("SignedDate", blank(text(sent, "SignedDate"))
                ? LocalDateTime.now().format(DATE_TIME) : text(sent, "SignedDate"));
        signed.addProperty("DisapprovedReason", sent.get("IsApproved").getAsBoolean() ? null : text(sent, "DisapprovedReason"));
        signed.add("Answers", given);
        answers.put(weekId, signed);
        JsonObject saved = questionnaire(call, week);
        saved.addProperty("Success", true);
        return ServerData.envelope(saved);
    }

    // ---- Profile ----

    private JsonObject profile(Call call) {
        JsonObject profile = profiles.get(call.user.userId);
        if (!athlete(call) || profile == null) {
            return ServerData.envelope(false, "There is no student-athlete profile for this account.");
        }
        JsonObject d = profile.deepCopy();
        d.add("PhoneTypes", data.institution.getAsJsonArray("PhoneTypes").deepCopy());
        d.add("EmailTypes", data.institution.getAsJsonArray("EmailTypes").deepCopy());
        d.add("AddressTypes", seed.getAsJsonArray("AddressTypes").deepCopy());
        d.add("Countries", seed.getAsJsonArray("Countries").deepCopy());
        // The states of the countries the athlete's addresses are in.
        JsonArray states = new JsonArray();
        for (JsonElement a : profile.getAsJsonArray("Addresses")) {
            for (JsonObject s : statesOf(a.getAsJsonObject().get("CountryID").getAsInt())) {
                if (!states.contains(s)) states.add(s);
            }
        }
        d.add("States", states);
        return ServerData.envelope(d);
    }

    private List<JsonObject> statesOf(int countryId) {
        List<JsonObject> states = new ArrayList<>();
        for (JsonObject s : list("States")) {
            if (s.get("CountryID").getAsInt() == countryId) {
                JsonObject state = new JsonObject();
                state.addProperty("ID", s.get("ID").getAsInt());
                state.addProperty("Name", s.get("Name").getAsString());
                states.add(state);
            }
        }
        states.sort(Comparator.comparing((JsonObject s) -> s.get("Name").getAsString()));
        return states;
    }

    private static final String[] EDITABLE = {"FirstName", "MiddleName", "LastName", "StudentId", "SecondaryId",
            "EligibilityId", "EthnicCode", "DateOfBirth", "HsGradDate", "InternationalStudent", "OnCampus",
            "ReceiveWorkflowNotification"};

    private JsonObject updateProfile(Call call) {
        JsonObject profile = profiles.get(call.user.userId);
        if (!athlete(call) || profile == null) {
            return ServerData.envelope(false, "There is no student-athlete profile for this account.");
        }
        if (!profile.get("SaEditProfileAllowed").getAsBoolean()) {
            return ServerData.envelope(false, "Your institution does not let you edit your profile.");
        }
        if (!call.body.has("Profile") || !call.body.get("Profile").isJsonObject()) {
            return ServerData.envelope(false, "No profile was sent.");
        }
        JsonObject sent = call.body.getAsJsonObject("Profile");
        if (!sent.has("UserId") || sent.get("UserId").getAsInt() != call.user.userId) {
            return ServerData.envelope(false, "You can only edit your own profile.");
        }
        List<String> problems = new ArrayList<>();
        for (String required : new String[] {"FirstName", "LastName", "StudentId"}) {
            if (blank(text(sent, required))) problems.add(required + " is required.");
        }
        JsonArray emails = sent.has("Emails") ? sent.getAsJsonArray("Emails") : new JsonArray();
        for (JsonElement e : emails) {
            String address = text(e.getAsJsonObject(), "Address");
            if (blank(address) || !EMAIL.matcher(address.trim()).matches()) problems.add("Not an e-mail address: " + address);
        }
        JsonArray phones = sent.has("Phones") ? sent.getAsJsonArray("Phones") : new JsonArray();
        for (JsonElement p : phones) {
            String number = text(p.getAsJsonObject(), "Number");
            if (blank(number) || number.replaceAll("\\D", "").length() < 7) problems.add("Not a phone number: " + number);
        }
        JsonArray addresses = sent.has("Addresses") ? sent.getAsJsonArray("Addresses") : new JsonArray();
        for (JsonElement a : addresses) {
            JsonObject address = a.getAsJsonObject();
            int country = address.has("CountryID") ? address.get("CountryID").getAsInt() : 0;
            int state = address.has("StateID") ? address.get("StateID").getAsInt() : 0;
            boolean known = false;
            for (JsonObject s : statesOf(country)) {
                if (s.get("ID").getAsInt() == state) {
                    known = true;
                    address.addProperty("StateName", s.get("Name").getAsString());
                }
            }
            if (!known) problems.add("The address's state is not one of its country's.");
        }
        if (!problems.isEmpty()) {
            return ServerData.envelope(false, String.join("\n", problems));
        }
        for (String key : EDITABLE) {
            if (sent.has(key)) profile.add(key, sent.get(key).deepCopy());
        }
        profile.add("Phones", phones.deepCopy());
        profile.add("Emails", emails.deepCopy());
        profile.add("Addresses", addresses.deepCopy());
        return ServerData.envelope(true, "");
    }

    private JsonObject states(Call call) {
        String key = call.string("Token") != null ? call.string("Token") : call.string("SessionHashKey");
        if (data.userForSession(key) == null) {
            return ServerData.envelope(false, "Your session has expired. Please sign in again.");
        }
        return ServerData.envelope(options(statesOf(call.integer("CountryID", call.integer("CountryId", 0)))));
    }

    private JsonObject addressInfo(Call call) {
        List<JsonObject> countries = list("Countries");
        JsonObject kept = addresses.apply(call.integer("AID", 0));
        JsonObject d = new JsonObject();
        String state = "";
        if (kept != null) {
            d.add("AddressID", kept.get("ID"));
            d.addProperty("Address1", text(kept, "Street"));
            d.addProperty("Address2", text(kept, "Street2"));
            d.addProperty("City", text(kept, "City"));
            d.addProperty("Zip", text(kept, "Zip"));
            state = text(kept, "State");
        }
        // the address's country is the one whose states hold its state (no address: none selected, the first one's states)
        int country = countries.isEmpty() ? 0 : countries.get(0).get("ID").getAsInt();
        for (JsonObject c : countries) {
            for (JsonObject s : statesOf(c.get("ID").getAsInt())) {
                if (s.get("Name").getAsString().equals(state)) country = c.get("ID").getAsInt();
            }
        }
        d.add("Countries", options(countries, kept == null ? null : String.valueOf(country)));
        d.add("States", options(statesOf(country), state));
        return ServerData.envelope(d);
    }

    /** Country or state rows as each of the app's lists reads them: the id as ID and Value, the name as Name, Label, Key and Description. */
    private static JsonArray options(List<JsonObject> items) {
        return options(items, null);
    }

    /** As {@link #options(List)}, the item whose id or name is [selected] marked Selected. */
    private static JsonArray options(List<JsonObject> items, String selected) {
        JsonArray rows = new JsonArray();
        for (JsonObject s : items) {
            JsonObject row = new JsonObject();
            row.addProperty("ID", s.get("ID").getAsString());
            row.addProperty("Value", s.get("ID").getAsString());
            for (String k : new String[] {"Name", "Label", "Key", "Description"}) row.addProperty(k, s.get("Name").getAsString());
            if (s.get("ID").getAsString().equals(selected) || s.get("Name").getAsString().equals(selected)) row.addProperty("Selected", true);
            rows.add(row);
        }
        return rows;
    }

    // ---- Forms pages ----

    private ServerData.User pageUser(PageCall call) {
        ServerData.User user = data.userForSession(call.field("Key"));
        if (user == null) {
            throw new StandInServer.HttpError(401, "Your session has expired. Please sign in again.");
        }
        return user;
    }

    private String formList(PageCall call) {
        ServerData.User user = pageUser(call);
        int sportId = call.field("SportId") == null ? 0 : Integer.parseInt(call.field("SportId"));
        List<JsonObject> forms = new ArrayList<>();
        for (JsonObject f : list("SAForms")) {
            if (f.get("UserId").getAsInt() == user.userId && f.get("SportId").getAsInt() == sportId) {
                forms.add(f);
            }
        }
        forms.sort(Comparator.comparing((JsonObject f) -> f.get("Status").getAsString().equals("Completed"))
                .thenComparing(f -> f.get("DueDate").getAsString()));
        StringBuilder html = new StringBuilder("<html><body><h1>My Forms</h1><ul>");
        for (JsonObject f : forms) {
            html.append("<li><a href=\"Index?FormId=").append(f.get("FormId").getAsInt())
                    .append("&Key=").append(call.field("Key")).append("\">")
                    .append(escape(f.get("FormName").getAsString())).append("</a> ")
                    .append(escape(f.get("Status").getAsString())).append(", due ")
                    .append(f.get("DueDate").getAsString(), 0, 10).append("</li>");
        }
        if (forms.isEmpty()) {
            html.append("<li>No forms</li>");
        }
        return html.append("</ul></body></html>").toString();
    }

    private String form(PageCall call) {
        ServerData.User user = pageUser(call);
        JsonObject form = null;
        for (JsonObject f : list("SAForms")) {
            if (f.get("UserId").getAsInt() == user.userId && f.get("FormId").getAsString().equals(call.field("FormId"))) {
                form = f;
            }
        }
        if (form == null) {
            throw new StandInServer.HttpError(404, "No such form.");
        }
        String error = "";
        if ("POST".equalsIgnoreCase(call.method)) {
            if (blank(call.field("Answer"))) {
                error = "<p class=\"error\">Fill in the form before you submit it.</p>";
            } else {
                form.addProperty("Answer", call.field("Answer").trim());
                form.addProperty("Status", "Completed");
            }
        }
        String answer = text(form, "Answer");
        return "<html><body><h1>" + escape(form.get("FormName").getAsString()) + "</h1>" + error
                + "<p>Status: " + escape(form.get("Status").getAsString()) + "</p>"
                + "<form method=\"post\"><textarea name=\"Answer\">" + escape(answer == null ? "" : answer)
                + "</textarea><button type=\"submit\">Submit</button></form></body></html>";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
