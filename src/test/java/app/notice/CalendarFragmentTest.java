package app.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.calendar.CalendarFeatureApi;
import app.net.ServerOverride;
import jumpforward.feature.calendar.R;
import jumpforward.feature.calendar.views.CalendarEventActivity;
import session.SessionStore;
import standin.server.ServerData;
import standin.server.StandInServer;

/**
 * A student-athlete's calendar, opened as the drawer opens it (the registered calendar feature's
 * fragment): a day picked on the calendar lists the stand-in's activities of that day that are
 * for all athletes or name the athlete, and only those of the athlete's sport; a tapped activity
 * opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarFragmentTest {

    private StandInServer server;
    private ActivityController<AppCompatActivity> host;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(0, Files.newBufferedReader(Paths.get("stubs/server-data.json")));
        server.start();
        ServerOverride.setBaseUrl(server.url());
    }

    @After
    public void tearDown() {
        if (host != null) host.pause().stop().destroy();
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

    /** The event list's titles once the day's answer has been shown. */
    private static List<String> titles(View root) {
        RecyclerView list = root.findViewById(R.id.recyclerViewEvents);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.txtEventName)).getText().toString());
        }
        return titles;
    }

    private List<String> pickDay(CalendarFragment calendar, View root, CalendarDay day) throws InterruptedException {
        MaterialCalendarView calendarView = root.findViewById(R.id.calendarView);
        View progress = root.findViewById(R.id.progressBar);
        calendarView.setSelectedDate(day);
        calendar.onDateSelected(calendarView, day, true);
        waitFor(() -> progress.getVisibility() == View.GONE);
        return titles(root);
    }

    /** Signs the athlete in and opens the calendar as the drawer does. */
    private CalendarFragment openAsAthlete() throws InterruptedException {
        ServerData.Session session = server.data.signIn(server.data.user("athlete1"));
        SessionStore.saveSignInJson(new Gson().toJson(ServerData.envelope(server.data.signInData(session))));

        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        Fragment fragment = CalendarFeatureApi.Companion.getApi().getCalendarFragment(0, null);
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        View root = fragment.requireView();
        waitFor(() -> root.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return (CalendarFragment) fragment;
    }

    private static TextView findText(View view, String prefix) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(prefix)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), prefix);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void studentAthleteSeesTheirActivitiesOnTheirDays() throws InterruptedException {
        CalendarFragment calendar = openAsAthlete();
        View root = calendar.requireView();

        // Soccer's morning practice is for all athletes, the film review names the athlete; the
        // tennis drills of that day are another sport's.
        assertEquals(List.of("Morning practice", "Film review"), pickDay(calendar, root, CalendarDay.from(2025, 3, 4)));
        // The goalkeeper session names another athlete.
        assertEquals(List.of("Home game"), pickDay(calendar, root, CalendarDay.from(2025, 3, 15)));
    }

    @Test
    public void tappedActivityOpensItsDetail() throws InterruptedException {
        CalendarFragment calendar = openAsAthlete();
        View root = calendar.requireView();
        pickDay(calendar, root, CalendarDay.from(2025, 3, 4));
        findText(root.findViewById(R.id.weekView), "Film review").performClick();

        Intent started = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(CalendarEventActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<CalendarEventActivity> detail = Robolectric.buildActivity(CalendarEventActivity.class, started).setup();
        try {
            CalendarEventActivity screen = detail.get();
            TextView athletes = screen.findViewById(R.id.textViewStudentAthletes);
            waitFor(() -> athletes.getVisibility() == View.VISIBLE && athletes.getText().length() > 0);
            assertEquals("Film review", ((TextView) screen.findViewById(R.id.textViewEventName)).getText().toString());
            assertEquals("Team Room", ((TextView) screen.findViewById(R.id.textViewLocation)).getText().toString());
            // The detail names the athlete; a student-athlete gets no Edit action.
            assertEquals("Sam Athlete", athletes.getText().toString());
            assertEquals(null, shadowOf(screen).getOptionsMenu().findItem(1));
        } finally {
            detail.pause().stop().destroy();
        }
    }
    @Test
    public void dayListRowShowsItsDetailAndTheToggleSwitchesToDays() throws InterruptedException {
        CalendarFragment calendar = openAsAthlete();
        View root = calendar.requireView();
        pickDay(calendar, root, CalendarDay.from(2025, 3, 4));
        RecyclerView list = root.findViewById(R.id.recyclerViewEvents);
        list.getChildAt(0).findViewById(R.id.eventInfoLayout).performClick();
        idle();
        android.app.Dialog detail = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(detail.isShowing());
        assertEquals("Morning practice", ((TextView) detail.findViewById(R.id.textViewEventName)).getText().toString());
        detail.dismiss();

        TextView day = root.findViewById(R.id.calendar_mode_day);
        assertEquals("Day", day.getText().toString());
        day.performClick();
        idle();
        assertEquals(View.VISIBLE, root.findViewById(R.id.weekView).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.eventsContainer).getVisibility());
    }
}
