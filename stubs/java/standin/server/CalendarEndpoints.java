/*
 * Stand-in for the app's back-end: the Calendar endpoints of standin.server.StandInServer (the
 * institution's activity labels and colours, a range's activity counts per day and one day's
 * activities, each in the coach's and the student-athlete's variant).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.server.ServerData.User;
import standin.server.StandInServer.Call;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

final class CalendarEndpoints {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ISO_LOCAL_DATE;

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

    private static LocalDate day(String text) {
        try {
            return LocalDate.parse(text, DAY);
        } catch (DateTimeParseException | NullPointerException e) {
            throw new StandInServer.HttpError(400, "Not a date: " + text);
        }
    }
}
