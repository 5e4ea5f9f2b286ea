package app.notice;

import com.vallelor.college.Finger;
import com.vallelor.college.Rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.util.List;

import app.dordetra.DrawerScreen;
import app.form.MenuItemType;
import jumpforward.feature.calendar.R;
import jumpforward.feature.calendar.views.CalendarEventActivity;
import jumpforward.feature.notification.views.NotificationActivity;

/**
 * A student-athlete's calendar, opened from the drawer after sign-in: a day tapped on the calendar
 * lists the stand-in's activities of that day that are for all athletes or name the athlete, and
 * only those of the athlete's sport; a tapped activity opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarFragmentTest extends DrawerScreen {

    /** The event list's titles once the day's answer has been shown, read as a user scrolls the list. */
    private static List<String> titles(View root) {
        RecyclerView list = root.findViewById(R.id.recyclerViewEvents);
        return Rows.read(list, row -> ((TextView) row.findViewById(R.id.txtEventName)).getText().toString());
    }

    /** Taps [date] on the calendar, and gives the titles of the day's activities. */
    private static List<String> pickDay(View root, LocalDate date) throws InterruptedException {
        CalendarDayMarksTest.tapDay(root.findViewById(R.id.calendarView), date);
        View progress = root.findViewById(R.id.progressBar);
        waitFor(() -> progress.getVisibility() == View.GONE);
        return titles(root);
    }

    /** Signs the athlete in and opens the calendar from the drawer. */
    private View openAsAthlete() throws InterruptedException {
        signInToMain("athlete1", "Athlete#2025");
        Fragment fragment = openFromDrawer(MenuItemType.SACalendar);
        View root = fragment.requireView();
        waitFor(() -> root.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return root;
    }

    public static TextView findText(View view, String prefix) {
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
        View root = openAsAthlete();

        // Soccer's morning practice is for all athletes, the film review names the athlete; the
        // tennis drills of that day are another sport's.
        assertEquals(List.of("Morning practice", "Film review"), pickDay(root, LocalDate.of(2025, 3, 4)));
        // The goalkeeper session names another athlete.
        assertEquals(List.of("Home game"), pickDay(root, LocalDate.of(2025, 3, 15)));
    }

    @Test
    public void tappedActivityOpensItsDetail() throws InterruptedException {
        View root = openAsAthlete();
        pickDay(root, LocalDate.of(2025, 3, 4));
        // The day view shows the day's activities by the hour.
        Finger.tap(root.findViewById(R.id.calendar_mode_day));
        Finger.tap(findText(root.findViewById(R.id.weekView), "Film review"));

        Intent started = nextStarted();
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
            assertEquals(null, org.robolectric.Shadows.shadowOf(screen).getOptionsMenu().findItem(1));
        } finally {
            detail.pause().stop().destroy();
        }
    }

    @Test
    public void dayListRowShowsItsDetailAndTheToggleSwitchesToDays() throws InterruptedException {
        View root = openAsAthlete();
        pickDay(root, LocalDate.of(2025, 3, 4));
        RecyclerView list = root.findViewById(R.id.recyclerViewEvents);
        View first = Rows.find(list, row -> list.getChildAdapterPosition(row) == 0);
        Finger.tap(first.findViewById(R.id.eventInfoLayout));
        idle();
        android.app.Dialog detail = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(detail.isShowing());
        assertEquals("Morning practice", ((TextView) detail.findViewById(R.id.textViewEventName)).getText().toString());
        Finger.back(detail);
        assertFalse(detail.isShowing());

        TextView day = root.findViewById(R.id.calendar_mode_day);
        assertEquals("Day", day.getText().toString());
        Finger.tap(day);
        idle();
        assertEquals(View.VISIBLE, root.findViewById(R.id.weekView).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.eventsContainer).getVisibility());
        assertFalse(root.findViewById(R.id.recyclerViewEvents).isShown());
    }

    @Test
    public void calendarPushOpensItsSportOnItsDay() throws Exception {
        signInToMain("athlete1", "Athlete#2025");
        Notification shown = receivePush("type", "6", "sportId", "11", "eventId", "503", "activityDate", "03/15/2025T18:00",
                "gcm.notification.title", "Calendar", "gcm.notification.body", "Home game");

        // The notification's tap.
        shown.contentIntent.send();
        ActivityController<NotificationActivity> screen = Robolectric.buildActivity(NotificationActivity.class, nextStarted()).setup();
        try {
            View root = screen.get().getSupportFragmentManager().getFragments().get(0).requireView();
            waitFor(() -> findText(root.findViewById(R.id.weekView), "Home game") != null);
            // Soccer's day of the push, shown by the hour.
            assertEquals("Saturday 03/15/2025", ((TextView) root.findViewById(R.id.textDayInfo)).getText().toString());
        } finally {
            screen.pause().stop().destroy();
        }
    }
}
