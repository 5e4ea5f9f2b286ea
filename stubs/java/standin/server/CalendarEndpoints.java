/*
 * Stand-in for the app's back-end: the Calendar endpoints of standin.server.StandInServer (the
 * institution's activity labels and colours, a range's activity counts per day and one day's
 * activities, each in the coach's and the student-athlete's variant; one activity's detail, or a
 * new activity's form, in both variants; saving and deleting an activity, refusing one that starts
 * within the notice period (CalendarSetup.NoticePeriodHours) without a late-notice reason, and
 * keeping the users chosen to be notified; the staff who may be notified of one).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import standin.server.ServerData.User;
import standin.server.StandInServer.Call;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers each Calendar endpoint name against a handler that works on the shared ServerData.
 * Read handlers check the sport through sportOf and filter data.calendarActivities through visible
 * and onDay. Write handlers check the caller and the body's SportId through editableSport and read
 * the "Data" object through detailOf. save and delete find, add, change or remove activities in
 * data.calendarActivities while holding that list's lock, and they match activities on both
 * PracticeLogItemId and SportId. Access and malformed-input problems are thrown as HttpError with
 * status 403 or 400, while form problems are answered in a false envelope.
 */
final class CalendarEndpoints {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ISO_LOCAL_DATE;
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private CalendarEndpoints() {
    }

    static void register(StandInServer server) {
        ServerData data = server.data;

        server.session("Calendar/GetInstitutionLabelData", call -> {
            int sportId = sportOf(call);
            JsonObject labels = new JsonObject();
            JsonArray sportLabels = new JsonArray();
            for (JsonElement e : data.calendarLabels.getAsJsonArray("CalendarActivityLabels")) {
                if (e.getAsJsonObject().get("SportId").getAsInt() == sportId) sportLabels.add(e.deepCopy());
            }
            labels.add("CalendarActivityLabels", sportLabels);
            labels.add("CalendarLabelColorTypes", data.calendarLabels.getAsJsonArray("CalendarLabelColorTypes").deepCopy());
            return ServerData.envelope(labels);
        });

        server.session("Calendar/GetDailyActivitiesCount", call -> counts(data, call, false));
        server.session("Calendar/GetSaDailyActivitiesCount", call -> counts(data, call, true));
        server.session("Calendar/GetDailyActivities", call -> daily(data, call, false));
        server.session("Calendar/GetSADailyActivities", call -> daily(data, call, true));
        server.session("Calendar/GetActivityDetail", call -> detail(data, call, false));
        server.session("Calendar/GetSaActivityDetail", call -> detail(data, call, true));
        server.session("calendar/PostActivityData", call -> save(data, call));
        server.session("calendar/DeleteActivityData", call -> delete(data, call));
        server.session("calendar/GetOtherUserOptions", call -> otherUsers(data, call));
    }

    /** The sport asked for, which must be one of the user's. */
    private static int sportOf(Call call) {
        int sportId = call.integer("SportID", 0);
        if (!call.user.sports.contains(sportId)) {
            throw new StandInServer.HttpError(403, "Sport " + sportId + " is not one of the user's sports.");
        }
        return sportId;
    }

    /** For each day from StartDate to EndDate (yyyy-MM-dd, both included) that has activities, how many. */
    private static JsonObject counts(ServerData data, Call call, boolean studentAthlete) {
        int sportId = sportOf(call);
        LocalDate start = day(call.string("StartDate"));
        LocalDate end = day(call.string("EndDate"));
        if (end.isBefore(start)) {
            return ServerData.envelope(false, "The end date is before the start date.");
        }
        JsonObject perDay = new JsonObject();
        for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1)) {
            int count = 0;
            for (JsonObject activity : data.calendarActivities) {
                if (visible(activity, call.user, sportId, studentAthlete) && onDay(activity, d)) count++;
            }
            if (count > 0) perDay.addProperty(d.format(DAY), count);
        }
        return ServerData.envelope(perDay);
    }

    /** The activities of the Day (an ISO date-time; its date counts) that the user may see. */
    private static JsonObject daily(ServerData data, Call call, boolean studentAthlete) {
        int sportId = sportOf(call);
        String dayText = call.string("Day");
        if (dayText == null) {
            return ServerData.envelope(false, "No day given.");
        }
        LocalDate d = day(dayText.length() > 10 ? dayText.substring(0, 10) : dayText);
        JsonArray list = new JsonArray();
        for (JsonObject activity : data.calendarActivities) {
            if (visible(activity, call.user, sportId, studentAthlete) && onDay(activity, d)) {
                JsonObject out = activity.deepCopy();
                out.remove("SportId");
                out.remove("StudentAthletes");
                out.remove("AllAthletesSelected");
                out.remove("ActivityTypeId");
                out.remove("FacilityId");
                out.remove("Note");
                out.remove("Groups");
                list.add(out);
            }
        }
        return ServerData.envelope(list);
    }

    /**
     * An activity of the sport; a student-athlete (and only a student-athlete may call the SA
     * variant) sees only those of all athletes or of the ones naming them.
     */
    private static boolean visible(JsonObject activity, User user, int sportId, boolean studentAthlete) {
        if (activity.get("SportId").getAsInt() != sportId) return false;
        if (studentAthlete != (user.userType == 16)) {
            throw new StandInServer.HttpError(403, "This calendar is not available to this user.");
        }
        if (!studentAthlete || activity.get("AllAthletesSelected").getAsBoolean()) return true;
        for (JsonElement id : activity.getAsJsonArray("StudentAthletes")) {
            if (id.getAsInt() == user.userId) return true;
        }
        return false;
    }

    /** Whether the activity runs on day d (from its start's date to its end's date). */
    private static boolean onDay(JsonObject activity, LocalDate d) {
        LocalDate first = LocalDateTime.parse(activity.get("start").getAsString()).toLocalDate();
        LocalDate last = LocalDateTime.parse(activity.get("end").getAsString()).toLocalDate();
        return !d.isBefore(first) && !d.isAfter(last);
    }

    /**
     * The detail of activity CaraPracticeLogItemId that the user may see, or with id 0 the form of a
     * new activity on StartDate's day (noon, for half an hour), for users who may add activities.
     * The detail carries the sport's activity types, the facilities, the sport's groups and
     * athletes (those the activity names selected) and whether the user may edit it.
     */
    private static JsonObject detail(ServerData data, Call call, boolean studentAthlete) {
        int sportId = sportOf(call);
        int id = call.integer("CaraPracticeLogItemId", 0);
        JsonObject activity;
        if (id == 0) {
            if (studentAthlete || call.user.userType == 16) {
                return ServerData.envelope(false, "Student-athletes cannot add activities.");
            }
            String start = call.string("StartDate");
            LocalDate d = start == null ? LocalDate.now() : day(start.length() > 10 ? start.substring(0, 10) : start);
            activity = new JsonObject();
            activity.addProperty("PracticeLogItemId", 0);
            activity.addProperty("SportId", sportId);
            activity.addProperty("allDay", false);
            activity.addProperty("start", d.atTime(12, 0).format(DATE_TIME));
            activity.addProperty("end", d.atTime(12, 30).format(DATE_TIME));
            activity.addProperty("RecurrenceId", 0);
            activity.addProperty("AllAthletesSelected", false);
            activity.add("StudentAthletes", new JsonArray());
        } else {
            activity = find(data, sportId, id);
            if (activity == null || !visible(activity, call.user, sportId, studentAthlete)) {
                return ServerData.envelope(false, "No such activity.");
            }
        }
        JsonObject setup = data.calendarSetup;
        JsonObject d = new JsonObject();
        d.addProperty("PracticeLogItemId", activity.get("PracticeLogItemId").getAsInt());
        d.addProperty("ActivityId", activity.has("Guid") ? activity.get("Guid").getAsString() : null);
        d.addProperty("ActivityName", activity.has("title") ? activity.get("title").getAsString() : null);
        d.addProperty("ActivityTypeId", activity.has("ActivityTypeId") ? activity.get("ActivityTypeId").getAsInt() : 0);
        d.add("ActivityTypes", setup.has("ActivityTypes") ? setup.get("ActivityTypes").deepCopy() : new JsonArray());
        d.addProperty("AllAthletesSelected", activity.get("AllAthletesSelected").getAsBoolean());
        JsonObject label = null;
        if (activity.has("CalendarActivityLabelId") && !activity.get("CalendarActivityLabelId").isJsonNull()) {
            int labelId = activity.get("CalendarActivityLabelId").getAsInt();
            for (JsonElement e : data.calendarLabels.getAsJsonArray("CalendarActivityLabels")) {
                if (e.getAsJsonObject().get("LabelId").getAsInt() == labelId) label = e.getAsJsonObject();
            }
        }
        if (label != null) {
            d.addProperty("CalendarActivityLabelId", label.get("LabelId").getAsInt());
            d.addProperty("CalendarActivityLabel", label.get("Description").getAsString());
            for (JsonElement e : data.calendarLabels.getAsJsonArray("CalendarLabelColorTypes")) {
                JsonObject colors = e.getAsJsonObject();
                if (colors.get("JumpForwardColorSchemeTypeId").getAsInt() == label.get("ColorTypeId").getAsInt()) {
                    d.addProperty("CalendarActivityLabelPrimaryColor", colors.get("PrimaryColor").getAsString());
                    d.addProperty("CalendarActivityLabelPrimaryFontColor", colors.get("PrimaryFontColor").getAsString());
                }
            }
        }
        d.addProperty("IsLate", activity.has("IsLate") && activity.get("IsLate").getAsBoolean());
        if (activity.has("LateNoticeReason")) d.add("LateNoticeReason", activity.get("LateNoticeReason"));
        if (activity.has("LateNoticeReasonType")) d.add("LateNoticeReasonType", activity.get("LateNoticeReasonType"));
        d.addProperty("CanEdit", call.user.userType != 16);
        d.addProperty("StartDateTime", activity.get("start").getAsString());
        d.addProperty("EndDateTime", activity.get("end").getAsString());
        d.addProperty("IsAllDay", activity.get("allDay").getAsBoolean());
        String location = activity.has("Location") ? activity.get("Location").getAsString() : "";
        JsonArray facilities = setup.has("Facilities") ? setup.getAsJsonArray("Facilities") : new JsonArray();
        for (JsonElement e : facilities) {
            JsonObject facility = e.getAsJsonObject();
            boolean chosen = activity.has("FacilityId")
                    ? facility.get("Key").getAsInt() == activity.get("FacilityId").getAsInt()
                    : facility.get("Value").getAsString().equals(location);
            if (chosen) d.addProperty("FacilityId", facility.get("Key").getAsInt());
        }
        if (!location.isEmpty()) d.addProperty("FacilityName", location);
        d.add("InstitutionFacilities", facilities.deepCopy());
        d.addProperty("InstitutionId", data.institution.get("InstitutionId").getAsInt());
        d.addProperty("AcademicYearId", data.institution.get("AcademicYearId").getAsInt());
        d.addProperty("LoggedInUserId", call.user.userId);
        d.addProperty("IsLockedWeek", false);
        int recurrenceId = activity.get("RecurrenceId").getAsInt();
        d.addProperty("IsRecurrence", recurrenceId != 0);
        if (recurrenceId != 0) d.addProperty("RecurrenceID", recurrenceId);
        d.addProperty("RepeatsEvery", 1);
        d.addProperty("SportId", sportId);
        if (activity.has("Note")) d.add("Note", activity.get("Note").deepCopy());
        d.addProperty("TimeZoneOffset", String.valueOf(call.integer("TimeOffset", 0)));

        List<Integer> named = new ArrayList<>();
        activity.getAsJsonArray("StudentAthletes").forEach(e -> named.add(e.getAsInt()));
        boolean all = activity.get("AllAthletesSelected").getAsBoolean();
        JsonArray groups = new JsonArray();
        List<Integer> chosenGroups = new ArrayList<>();
        if (activity.has("Groups")) activity.getAsJsonArray("Groups").forEach(e -> chosenGroups.add(e.getAsInt()));
        for (JsonObject group : groupsOf(data, sportId)) {
            JsonObject g = new JsonObject();
            g.addProperty("GroupId", group.get("GroupId").getAsInt());
            g.addProperty("GroupName", group.get("GroupName").getAsString());
            g.addProperty("IsSelected", chosenGroups.contains(group.get("GroupId").getAsInt()));
            g.addProperty("UserId", call.user.userId);
            groups.add(g);
        }
        d.add("Groups", groups);
        JsonArray athletes = new JsonArray();
        for (User u : athletesOf(data, sportId)) {
            String[] names = u.name.split(" ", 2);
            JsonObject a = new JsonObject();
            a.addProperty("UserId", u.userId);
            a.addProperty("FirstName", names[0]);
            a.addProperty("LastName", names.length > 1 ? names[1] : "");
            a.addProperty("Email", u.email);
            a.addProperty("IsEligible", true);
            a.addProperty("IsSelected", all || named.contains(u.userId));
            JsonArray memberOf = new JsonArray();
            for (JsonObject group : groupsOf(data, sportId)) {
                for (JsonElement member : group.getAsJsonArray("UserIds")) {
                    if (member.getAsInt() == u.userId) memberOf.add(group.get("GroupId").getAsInt());
                }
            }
            a.add("AssociatedGroups", memberOf);
            athletes.add(a);
        }
        d.add("StudentAthletes", athletes);
        JsonObject notification = new JsonObject();
        notification.addProperty("IsShow", false);
        notification.addProperty("IsCheckedStudents", false);
        notification.addProperty("IsCheckedCoaches", false);
        notification.addProperty("IsCheckedAdmins", false);
        notification.addProperty("IsCheckedOthers", false);
        notification.add("Others", new JsonArray());
        d.add("NotificationSection", activity.has("NotificationSection") ? activity.get("NotificationSection").deepCopy() : notification);
        return ServerData.envelope(d);
    }

    /**
     * Saves the activity in Data (a new one when its PracticeLogItemId is 0) for the body's SportId:
     * it needs a name, one of the activity types, an end after its start (unless all day), a label of
     * the sport if any; it names the athletes selected, or all of them. Repeating activities are
     * refused. Answers with the form's errors when any.
     */
    private static JsonObject save(ServerData data, Call call) {
        int sportId = editableSport(call);
        JsonObject detail = detailOf(call);
        List<String> errors = new ArrayList<>();
        String name = text(detail, "ActivityName");
        if (name == null || name.trim().isEmpty()) errors.add("The activity needs a name.");
        int typeId = detail.has("ActivityTypeId") ? detail.get("ActivityTypeId").getAsInt() : 0;
        boolean knownType = false;
        for (JsonElement e : data.calendarSetup.has("ActivityTypes") ? data.calendarSetup.getAsJsonArray("ActivityTypes") : new JsonArray()) {
            if (e.getAsJsonObject().get("ActivityTypeId").getAsInt() == typeId) knownType = true;
        }
        if (!knownType) errors.add("Please select an activity type.");
        boolean allDay = detail.has("IsAllDay") && detail.get("IsAllDay").getAsBoolean();
        LocalDateTime start = dateTime(text(detail, "StartDateTime"));
        LocalDateTime end = dateTime(text(detail, "EndDateTime"));
        if (start == null || end == null) {
            errors.add("The activity needs a start and an end.");
        } else if (allDay ? end.toLocalDate().isBefore(start.toLocalDate()) : !end.isAfter(start)) {
            errors.add("The activity must end after it starts.");
        }
        if (detail.has("IsRecurrence") && detail.get("IsRecurrence").getAsBoolean()) {
            errors.add("Repeating activities cannot be saved here.");
        }
        Integer labelId = detail.has("CalendarActivityLabelId") && !detail.get("CalendarActivityLabelId").isJsonNull()
                ? detail.get("CalendarActivityLabelId").getAsInt() : null;
        if (labelId != null) {
            boolean ofSport = false;
            for (JsonElement e : data.calendarLabels.getAsJsonArray("CalendarActivityLabels")) {
                JsonObject label = e.getAsJsonObject();
                if (label.get("LabelId").getAsInt() == labelId && label.get("SportId").getAsInt() == sportId) ofSport = true;
            }
            if (!ofSport) errors.add("The label is not one of the sport's labels.");
        }
        int id = detail.has("PracticeLogItemId") ? detail.get("PracticeLogItemId").getAsInt() : 0;
        synchronized (data.calendarActivities) {
            JsonObject activity = id == 0 ? null : find(data, sportId, id);
            if (id != 0 && activity == null) errors.add("No such activity.");
            if (!errors.isEmpty()) {
                JsonObject answer = ServerData.envelope(false, errors.get(0));
                JsonArray list = new JsonArray();
                errors.forEach(list::add);
                answer.add("Errors", list);
                answer.addProperty("IsLate", false);
                return answer;
            }
            // A coming start closer than the institution's notice period (CalendarSetup.NoticePeriodHours)
            // is inadequate notice: refused, marked late, unless a late-notice reason comes with it.
            LocalDateTime now = LocalDateTime.now();
            boolean late = data.calendarSetup.has("NoticePeriodHours") && !start.isBefore(now)
                    && start.isBefore(now.plusHours(data.calendarSetup.get("NoticePeriodHours").getAsInt()));
            String lateReason = text(detail, "LateNoticeReason");
            if (late && (lateReason == null || lateReason.trim().isEmpty())) {
                JsonObject answer = ServerData.envelope(false, "The activity starts within the notice period.");
                answer.addProperty("IsLate", true);
                answer.add("Errors", new JsonArray());
                return answer;
            }
            if (activity == null) {
                int next = 1;
                for (JsonObject a : data.calendarActivities) {
                    next = Math.max(next, a.get("PracticeLogItemId").getAsInt() + 1);
                }
                activity = new JsonObject();
                activity.addProperty("PracticeLogItemId", next);
                activity.addProperty("SportId", sportId);
                activity.addProperty("Guid", "cal-" + next);
                activity.addProperty("RecurrenceId", 0);
                activity.addProperty("Repeats", "");
                data.calendarActivities.add(activity);
            }
            activity.addProperty("title", name.trim());
            activity.addProperty("allDay", allDay);
            if (labelId != null) activity.addProperty("CalendarActivityLabelId", labelId);
            else activity.add("CalendarActivityLabelId", JsonNull.INSTANCE);
            activity.addProperty("ActivityTypeId", typeId);
            activity.addProperty("start", start.format(DATE_TIME));
            activity.addProperty("end", end.format(DATE_TIME));
            Integer facilityId = detail.has("FacilityId") && !detail.get("FacilityId").isJsonNull()
                    ? detail.get("FacilityId").getAsInt() : null;
            String location = "";
            for (JsonElement e : data.calendarSetup.has("Facilities") ? data.calendarSetup.getAsJsonArray("Facilities") : new JsonArray()) {
                JsonObject facility = e.getAsJsonObject();
                if (facilityId != null && facility.get("Key").getAsInt() == facilityId) location = facility.get("Value").getAsString();
            }
            activity.addProperty("Location", location);
            if (facilityId != null) activity.addProperty("FacilityId", facilityId);
            else activity.remove("FacilityId");
            activity.addProperty("Note", text(detail, "Note"));
            boolean all = detail.has("AllAthletesSelected") && detail.get("AllAthletesSelected").getAsBoolean();
            activity.addProperty("AllAthletesSelected", all);
            JsonArray named = new JsonArray();
            if (!all && detail.has("StudentAthletes") && detail.get("StudentAthletes").isJsonArray()) {
                for (JsonElement e : detail.getAsJsonArray("StudentAthletes")) {
                    JsonObject a = e.getAsJsonObject();
                    if (a.has("IsSelected") && a.get("IsSelected").getAsBoolean()) named.add(a.get("UserId").getAsInt());
                }
            }
            activity.add("StudentAthletes", named);
            JsonArray groups = new JsonArray();
            if (detail.has("Groups") && detail.get("Groups").isJsonArray()) {
                for (JsonElement e : detail.getAsJsonArray("Groups")) {
                    JsonObject g = e.getAsJsonObject();
                    if (g.has("IsSelected") && g.get("IsSelected").getAsBoolean()) groups.add(g.get("GroupId").getAsInt());
                }
            }
            activity.add("Groups", groups);
            activity.addProperty("IsLate", late);
            activity.addProperty("LateNoticeReason", late ? lateReason : null);
            if (detail.has("LateNoticeReasonType")) activity.add("LateNoticeReasonType", detail.get("LateNoticeReasonType"));
            // The users chosen to be notified are kept with the activity.
            if (detail.has("NotificationSection") && detail.get("NotificationSection").isJsonObject()) {
                activity.add("NotificationSection", detail.getAsJsonObject("NotificationSection").deepCopy());
            }
        }
        JsonObject answer = ServerData.envelope(true, "");
        answer.addProperty("IsLate", false);
        answer.add("Errors", new JsonArray());
        return answer;
    }

    /** Deletes activity Data.PracticeLogItemId of the body's SportId (with its series, if it repeats). */
    private static JsonObject delete(ServerData data, Call call) {
        int sportId = editableSport(call);
        JsonObject detail = detailOf(call);
        int id = detail.has("PracticeLogItemId") ? detail.get("PracticeLogItemId").getAsInt() : 0;
        synchronized (data.calendarActivities) {
            JsonObject activity = find(data, sportId, id);
            if (activity == null) {
                return ServerData.envelope(false, "No such activity.");
            }
            int recurrenceId = activity.get("RecurrenceId").getAsInt();
            data.calendarActivities.removeIf(a -> a == activity || (recurrenceId != 0
                    && a.get("SportId").getAsInt() == sportId && a.get("RecurrenceId").getAsInt() == recurrenceId));
        }
        JsonObject answer = ServerData.envelope(true, "");
        answer.addProperty("IsLate", false);
        return answer;
    }

    /** The staff of the user's sport other than the user, as "Name - Department (email)". */
    private static JsonObject otherUsers(ServerData data, Call call) {
        int sportId = sportOf(call);
        if (call.user.userType == 16) {
            throw new StandInServer.HttpError(403, "Student-athletes cannot notify users.");
        }
        JsonArray list = new JsonArray();
        data.usersById.values().stream()
                .filter(u -> u.userType != 16 && u.userId != call.user.userId && u.sports.contains(sportId))
                .sorted((a, b) -> a.name.compareTo(b.name))
                .forEach(u -> {
                    JsonObject option = new JsonObject();
                    option.addProperty("ID", u.userId);
                    option.addProperty("V", u.name + " - " + (u.userType == 8 ? "Coaching" : "Compliance") + " (" + u.email + ")");
                    list.add(option);
                });
        return ServerData.envelope(list);
    }

    /** The body's SportId, which must be one of the user's, for a user who may change activities. */
    private static int editableSport(Call call) {
        if (call.user.userType == 16) {
            throw new StandInServer.HttpError(403, "Student-athletes cannot change activities.");
        }
        int sportId = call.integer("SportId", 0);
        if (!call.user.sports.contains(sportId)) {
            throw new StandInServer.HttpError(403, "Sport " + sportId + " is not one of the user's sports.");
        }
        return sportId;
    }

    private static JsonObject detailOf(Call call) {
        JsonElement d = call.body.get("Data");
        if (d == null || !d.isJsonObject()) {
            throw new StandInServer.HttpError(400, "No activity in the body.");
        }
        return d.getAsJsonObject();
    }

    private static JsonObject find(ServerData data, int sportId, int id) {
        for (JsonObject a : data.calendarActivities) {
            if (a.get("PracticeLogItemId").getAsInt() == id && a.get("SportId").getAsInt() == sportId) return a;
        }
        return null;
    }

    private static List<JsonObject> groupsOf(ServerData data, int sportId) {
        List<JsonObject> groups = new ArrayList<>();
        if (data.calendarSetup.has("Groups")) {
            for (JsonElement e : data.calendarSetup.getAsJsonArray("Groups")) {
                if (e.getAsJsonObject().get("SportId").getAsInt() == sportId) groups.add(e.getAsJsonObject());
            }
        }
        return groups;
    }

    private static List<User> athletesOf(ServerData data, int sportId) {
        List<User> athletes = new ArrayList<>();
        data.usersById.values().stream()
                .filter(u -> u.userType == 16 && u.sports.contains(sportId))
                .sorted((a, b) -> Integer.compare(a.userId, b.userId))
                .forEach(athletes::add);
        return athletes;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** "yyyy-MM-ddTHH:mm:ss" (or with a space for the T); null when missing or not such a time. */
    private static LocalDateTime dateTime(String text) {
        if (text == null || text.length() < 19) return null;
        try {
            return LocalDateTime.parse(text.substring(0, 19).replace(' ', 'T'), DATE_TIME);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static LocalDate day(String text) {
        try {
            return LocalDate.parse(text, DAY);
        } catch (DateTimeParseException | NullPointerException e) {
            throw new StandInServer.HttpError(400, "Not a date: " + text);
        }
    }
}
