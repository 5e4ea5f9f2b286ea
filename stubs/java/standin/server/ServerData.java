/*
 * Stand-in for the app's back-end: the in-memory data of standin.server.StandInServer (an institution,
 * its sports, users with passwords, sessions and password-reset codes), seeded from a JSON file.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class ServerData {

    /** A user of the institution; UserType 8 coach, 2 or 4 compliance, 16 student-athlete. */
    public static final class User {
        public final int userId;
        public final String loginId;
        public volatile String password;
        public final int userType;
        public final String name;
        public final String email;
        public final String smsPhone;
        public final int loginType;
        public final String ssoLoginUrl;
        /** The password is temporary or has expired: sign-in asks for a new one first. */
        public volatile boolean mustResetPassword;
        public final List<Integer> sports = new ArrayList<>();
        public final List<Integer> messengerSports = new ArrayList<>();

        User(JsonObject o) {
            userId = o.get("UserId").getAsInt();
            loginId = o.get("LoginId").getAsString();
            password = o.get("Password").getAsString();
            userType = o.get("UserType").getAsInt();
            name = o.get("Name").getAsString();
            email = o.get("Email").getAsString();
            smsPhone = o.get("SmsPhone").getAsString();
            loginType = o.has("LoginType") ? o.get("LoginType").getAsInt() : 1;
            ssoLoginUrl = o.has("SsoLoginUrl") ? o.get("SsoLoginUrl").getAsString() : null;
            mustResetPassword = o.has("MustResetPassword") && o.get("MustResetPassword").getAsBoolean();
            o.getAsJsonArray("Sports").forEach(e -> sports.add(e.getAsInt()));
            o.getAsJsonArray("MessengerSports").forEach(e -> messengerSports.add(e.getAsInt()));
        }
    }

    /** A signed-in session: the key the app sends back as SessionHashKey, and its login session. */
    public static final class Session {
        public final String hashKey = UUID.randomUUID().toString().replace("-", "");
        public final String loginSession = UUID.randomUUID().toString();
        public final User user;

        Session(User user) {
            this.user = user;
        }
    }

    public final JsonObject institution;
    /** The mass e-mail setup ("Mail": Templates, Tokens, DMARCDomains) of the institution. */
    public final JsonObject mail;
    /** The calendar's activity labels and their colours, and its activities (each of one sport). */
    public final JsonObject calendarLabels;
    public final List<JsonObject> calendarActivities = new ArrayList<>();
    /** The calendar's activity types, the institution's facilities and the sports' athlete groups. */
    public final JsonObject calendarSetup;
    public final Map<Integer, JsonObject> sports = new LinkedHashMap<>();
    public final Map<String, User> usersByLogin = new ConcurrentHashMap<>();
    public final Map<Integer, User> usersById = new ConcurrentHashMap<>();
    /** The institution's prospects (recruits), each with its SportId, in the seed's order. */
    public final List<JsonObject> prospects = new ArrayList<>();
    /** The coach lists' clubs, high schools and student-athletes, each with the SportIds it belongs to. */
    public final List<JsonObject> clubs = new ArrayList<>();
    public final List<JsonObject> schools = new ArrayList<>();
    public final List<JsonObject> studentAthletes = new ArrayList<>();
    /**
     * The form items (workflow instances) of the form inbox: each of one sport and workflow type,
     * with the user its current step waits on (and the step's kind, InstanceNodeActionType: 1 filling,
     * 2 approval), who started it, who took part and its status.
     */
    public final List<JsonObject> formItems = new ArrayList<>();
    /** The form library: Categories (with the user types that see them) and Forms (workflows that can be started). */
    public final JsonObject formLibrary;
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    /** Password-reset codes sent, by user id (the "outbox" a test may read). */
    /** The QueryHSInfo each user set in Settings: "True" school info, "False" club info; none for the sport's default. */
    public final Map<Integer, String> queryHSInfo = new ConcurrentHashMap<>();
    public final Map<Integer, String> resetCodes = new ConcurrentHashMap<>();
    /** The push tokens registered for each user id (a user may have several devices). */
    public final Map<Long, java.util.Set<String>> deviceTokens = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    /**
     * The compliance rosters, by the seed's key ("RosterStudentAthletes", "RosterCoaches",
     * "RosterStaff"): people as the roster lists show them, each with the SportIds they belong to.
     */
    public final Map<String, List<JsonObject>> rosters = new LinkedHashMap<>();

    ServerData(JsonObject seed) {
        for (String roster : new String[] {"RosterStudentAthletes", "RosterCoaches", "RosterStaff"}) {
            List<JsonObject> people = new ArrayList<>();
            if (seed.has(roster)) {
                for (JsonElement e : seed.getAsJsonArray(roster)) {
                    people.add(e.getAsJsonObject());
                }
            }
            rosters.put(roster, people);
        }
        institution = seed.getAsJsonObject("Institution");
        mail = seed.has("Mail") ? seed.getAsJsonObject("Mail") : new JsonObject();
        calendarLabels = seed.getAsJsonObject("CalendarLabels");
        seed.getAsJsonArray("CalendarActivities").forEach(e -> calendarActivities.add(e.getAsJsonObject()));
        calendarSetup = seed.has("CalendarSetup") ? seed.getAsJsonObject("CalendarSetup") : new JsonObject();
        for (JsonElement e : seed.getAsJsonArray("Sports")) {
            sports.put(e.getAsJsonObject().get("SportId").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("Users")) {
            User user = new User(e.getAsJsonObject());
            usersByLogin.put(user.loginId.toLowerCase(), user);
            usersById.put(user.userId, user);
        }
        formLibrary = seed.has("FormLibrary") ? seed.getAsJsonObject("FormLibrary") : new JsonObject();
        if (seed.has("FormItems")) {
            seed.getAsJsonArray("FormItems").forEach(e -> formItems.add(e.getAsJsonObject()));
        }
        if (seed.has("Prospects")) {
            for (JsonElement e : seed.getAsJsonArray("Prospects")) {
                prospects.add(e.getAsJsonObject());
            }
        }
        for (Map.Entry<String, List<JsonObject>> list : Map.of("Clubs", clubs, "Schools", schools,
                "StudentAthletes", studentAthletes).entrySet()) {
            if (seed.has(list.getKey())) {
                seed.getAsJsonArray(list.getKey()).forEach(e -> list.getValue().add(e.getAsJsonObject()));
            }
        }
    }

    public User user(String loginId) {
        return loginId == null ? null : usersByLogin.get(loginId.trim().toLowerCase());
    }

    public Session signIn(User user) {
        Session session = new Session(user);
        sessions.put(session.hashKey, session);
        return session;
    }

    public Session session(String hashKey) {
        return hashKey == null ? null : sessions.get(hashKey);
    }

    public User userForSession(String hashKey) {
        Session s = session(hashKey);
        return s == null ? null : s.user;
    }

    /** The user of the session whose login-session id (the web pages' key) this is. */
    public User userForLoginSession(String loginSession) {
        for (Session s : sessions.values()) {
            if (s.loginSession.equals(loginSession)) return s.user;
        }
        return null;
    }

    public void signOut(String hashKey) {
        sessions.remove(hashKey);
    }

    public String newResetCode(User user) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        resetCodes.put(user.userId, code);
        return code;
    }

    /** The SuccessInfo object of every answer. */
    public static JsonObject successInfo(boolean success, String message) {
        JsonObject info = new JsonObject();
        info.addProperty("Success", success);
        info.addProperty("Message", message);
        return info;
    }

    /** An answer with only a SuccessInfo. */
    public static JsonObject envelope(boolean success, String message) {
        JsonObject answer = new JsonObject();
        answer.add("SuccessInfo", successInfo(success, message));
        return answer;
    }

    /** An answer with only a SuccessInfo that carries a return code. */
    public static JsonObject envelope(boolean success, String message, int returnCode) {
        JsonObject answer = envelope(success, message);
        answer.getAsJsonObject("SuccessInfo").addProperty("ReturnCode", returnCode);
        return answer;
    }

    /** An answer carrying [data] under "Data". */
    public static JsonObject envelope(JsonElement data) {
        JsonObject answer = envelope(true, "");
        answer.add("Data", data);
        return answer;
    }

    /** The sign-in "Data" of a session: the user, the institution and the user's sports. */
    public JsonObject signInData(Session session) {
        User u = session.user;
        JsonObject d = new JsonObject();
        d.addProperty("UserId", u.userId);
        d.addProperty("JFDataId", u.userId);
        d.addProperty("LoginId", u.loginId);
        d.addProperty("InstitutionName", institution.get("InstitutionName").getAsString());
        d.addProperty("InstitutionId", institution.get("InstitutionId").getAsInt());
        d.addProperty("AcademicYearId", institution.get("AcademicYearId").getAsInt());
        d.addProperty("SchoolLogoUrl", institution.get("SchoolLogoUrl").getAsString());
        d.addProperty("CoachName", u.name);
        d.addProperty("UserType", u.userType);
        d.addProperty("SessionHashKey", session.hashKey);
        d.addProperty("UserLoginSession", session.loginSession);
        JsonArray userSports = new JsonArray();
        for (int id : u.sports) {
            if (sports.containsKey(id)) userSports.add(sports.get(id).deepCopy());
        }
        d.add("UserSports", userSports);
        if (queryHSInfo.containsKey(u.userId)) d.addProperty("QueryHSInfo", queryHSInfo.get(u.userId));
        if (institution.has("Departments")) d.add("Departments", institution.getAsJsonArray("Departments").deepCopy());
        if (!u.sports.isEmpty()) d.addProperty("SelectedStartupSport", u.sports.get(0));
        d.addProperty("MustResetPassword", u.mustResetPassword);
        d.addProperty("SAEditProfileAllowed", u.userType == 16);
        d.addProperty("EditGuestAllowed", u.userType == 16);
        d.addProperty("MessengerAllowed", !u.messengerSports.isEmpty());
        d.addProperty("SsoEnabled", u.loginType != 1);
        return d;
    }
}
