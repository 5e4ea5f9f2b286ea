/*
 * Runs the calendar endpoints against a StandInServer loaded from stubs/server-data.json. setUp
 * points ServerOverride at that server, so the endpoint URLs are built on its address. signIn
 * creates a server session for a named user and saves its sign-in envelope in SessionStore. That
 * saved session then decides which action CalendarEndpoint names, and supplies the key and sport
 * id that counts() sends. counts() posts the day range and returns the per-day map of activity
 * counts after checking the success flag.
 */
package app.api2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import app.api2.CalendarUrls.Routes.CalendarEndpoint;
import app.download.ApiHelper;
import app.download.JsonBodyRequest;
import app.net.ServerOverride;
import jumpforward.feature.calendar.data.CalendarModels;
import session.SessionStore;
import standin.server.ServerData;
import standin.server.StandInServer;

/**
 * The calendar's endpoints follow the signed-in user: a student-athlete's counts come from the SA
 * action and hold only the activities of all athletes or naming them, for the days asked.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarUrlsTest {

    private StandInServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The server's data is read from the JSON file under stubs; the assertions below depend on
        // the activities seeded there.
        server = new StandInServer(0, Files.newBufferedReader(Paths.get("stubs/server-data.json")));
        server.start();
        // Must follow start(), since the override takes the running server's url.
        ServerOverride.setBaseUrl(server.url());
    }

    @After
    public void tearDown() {
        // Cleared before the server stops, so no later code builds URLs on the stopped server.
        ServerOverride.setBaseUrl(null);
        server.stop();
    }

    private void signIn(String loginId) {
        // The session is made in the server's own data, so the key saved next is one the server
        // accepts.
        ServerData.Session session = server.data.signIn(server.data.user(loginId));
        SessionStore.saveSignInJson(new Gson().toJson(ServerData.envelope(server.data.signInData(session))));
    }

    private Map<String, Integer> counts(String start, String end) {
        JsonObject params = new JsonObject();
        // Both values come from the sign-in saved by signIn, so signIn must run before counts().
        params.addProperty("SessionHashKey", SessionStore.getSessionKey());
        params.addProperty("SportID", SessionStore.getSelectedSportId());
        params.addProperty("StartDate", start);
        params.addProperty("EndDate", end);
        // The request is sent to the URL the endpoint gives for the current user, and the answer
        // is parsed into ActivityCountResponse.
        CalendarModels.ActivityCountResponse response = new ApiHelper().executeSync(context, new JsonBodyRequest<>(
                CalendarEndpoint.GetDailyActivitiesCount.toString(),
                params, CalendarModels.ActivityCountResponse.class));
        // A failed answer stops the test here instead of returning an empty or null map.
        assertTrue(response.getSuccessInfo().success);
        return response.getData();
    }

    @Test
    public void studentAthleteCountsOnlyTheirActivitiesOfTheRange() {
        signIn("athlete1");
        // For a student-athlete the count endpoint resolves to the SA action.
        assertTrue(CalendarEndpoint.GetDailyActivitiesCount.toString()
                .endsWith("Calendar/GetSaDailyActivitiesCount"));

        Map<String, Integer> march = counts("2025-03-01", "2025-03-31");
        assertEquals(Integer.valueOf(2), march.get("2025-03-04"));
        // The home game is for all athletes; the goalkeeper session names another athlete.
        assertEquals(Integer.valueOf(1), march.get("2025-03-15"));
        // A day outside the asked range is absent from the map, not present with a count of zero.
        assertFalse(march.containsKey("2025-04-05"));

        Map<String, Integer> april = counts("2025-04-01", "2025-04-30");
        assertEquals(Integer.valueOf(1), april.get("2025-04-05"));
        assertEquals(Integer.valueOf(1), april.get("2025-04-06"));
    }

    @Test
    public void coachUsesTheCoachActions() {
        signIn("coach1");
        // For a coach the same enum names the plain coach action.
        assertTrue(CalendarEndpoint.GetDailyActivities.toString()
                .endsWith("Calendar/GetDailyActivities"));
        // The coach's count for 2025-03-15 is 2 where the athlete's is 1: the session naming
        // another athlete counts for the coach.
        assertEquals(Integer.valueOf(2), counts("2025-03-15", "2025-03-15").get("2025-03-15"));
    }
}
