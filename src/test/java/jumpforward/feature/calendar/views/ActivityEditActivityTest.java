package jumpforward.feature.calendar.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import app.api2.CalendarUrls.Routes.CalendarEndpoint;
import app.download.ApiHelper;
import app.download.ApiRequest2;
import app.net.ServerOverride;
import jumpforward.feature.calendar.R;
import jumpforward.feature.calendar.data.CalendarModels;
import session.SessionStore;
import standin.server.ServerData;
import standin.server.StandInServer;

/**
 * A coach adds an activity on the calendar's selected day through the add screen: the form comes
 * from the stand-in (its activity types), the coach names the activity and picks a type, saves,
 * and the day's activities read next hold it.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityEditActivityTest {

    private StandInServer server;
    private ActivityController<ActivityEditActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(0, Files.newBufferedReader(Paths.get("stubs/server-data.json")));
        server.start();
        ServerOverride.setBaseUrl(server.url());
        ServerData.Session session = server.data.signIn(server.data.user("coach1"));
        SessionStore.saveSignInJson(new Gson().toJson(ServerData.envelope(server.data.signInData(session))));
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        ServerOverride.setBaseUrl(null);
        server.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static List<String> titlesOn(String day) {
        Context context = RuntimeEnvironment.getApplication();
        JsonObject params = new JsonObject();
        params.addProperty("SessionHashKey", SessionStore.getSessionKey());
        params.addProperty("SportID", SessionStore.getSelectedSportId());
        params.addProperty("Day", day + "T00:00:00");
        CalendarModels.ActivityResponse response = new ApiHelper().executeSync(context, new ApiRequest2<>(
                CalendarEndpoint.GetDailyActivities.toString(), params, CalendarModels.ActivityResponse.class));
        return response.getData().stream().map(a -> a.getTitle() + " " + a.getStart()).collect(Collectors.toList());
    }

    @Test
    public void coachAddsAnActivityThatTheNextReadShows() throws InterruptedException {
        ActivityEditActivity screen = addTeamMeeting(2025, 3, 20);
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("Need2Reload", false));

        // The form starts at noon for half an hour.
        assertEquals(List.of("Strength session 2025-03-20T12:00:00"), titlesOn("2025-03-20"));
    }

    @Test
    public void anActivityWithinTheNoticePeriodShowsTheInadequateNoticeWarning() throws InterruptedException {
        java.time.LocalDate tomorrow = java.time.LocalDate.now().plusDays(1);
        ActivityEditActivity screen = addTeamMeeting(tomorrow.getYear(), tomorrow.getMonthValue(), tomorrow.getDayOfMonth());
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("InadequateNotice") != null);
        assertTrue(titlesOn(tomorrow.toString()).isEmpty());
    }

    /** Fills the new-activity form of the day as the calendar's add button opens it, and saves it. */
    private ActivityEditActivity addTeamMeeting(int year, int month, int day) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityEditActivity.class)
                .putExtra("hasLaunchDate", true)
                .putExtra("Year", year).putExtra("Month", month).putExtra("Day", day);
        controller = Robolectric.buildActivity(ActivityEditActivity.class, intent).setup();
        ActivityEditActivity screen = controller.get();
        waitFor(() -> screen.findViewById(R.id.editActivityScrollView).getVisibility() == View.VISIBLE);

        ((EditText) screen.findViewById(R.id.activityNameEditField)).setText("Strength session");
        screen.findViewById(R.id.activityTypeOptionButton).performClick();
        idle();
        Dialog typePicker = ((DialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("ActivityTypeOptionDialogFragment")).requireDialog();
        RecyclerView types = typePicker.findViewById(R.id.list_view);
        types.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        types.layout(0, 0, 1080, types.getMeasuredHeight());
        assertEquals(3, types.getChildCount());
        types.getChildAt(2).performClick(); // "Team meeting"
        typePicker.findViewById(R.id.options_done_button).performClick();
        idle();

        shadowOf(screen).clickMenuItem(R.id.actionSaveActivity);
        return screen;
    }
}
