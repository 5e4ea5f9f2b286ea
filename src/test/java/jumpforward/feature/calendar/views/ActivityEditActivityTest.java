/*
 * Robolectric tests that drive the calendar's activity form from start to finish. Each test signs
 * in, opens the coach calendar from the drawer and picks a day. It then starts a new activity
 * through the add button, or reaches the form through an existing activity's detail screen and its
 * edit action. Robolectric only records started activities, so each screen is built by hand from
 * the intent the previous one started, and the notification user picker is built the same way.
 * Results are checked on screen, through recorded alert dialogs and fragments, and by reading the
 * server again with the same synchronous API helper.
 */
package jumpforward.feature.calendar.views;

import com.vallelor.college.Finger;
import com.vallelor.college.Rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import app.api2.CalendarUrls.Routes.CalendarEndpoint;
import app.dordetra.DrawerScreen;
import app.download.ApiHelper;
import app.download.JsonBodyRequest;
import app.form.MenuItemType;
import app.notice.CalendarDayMarksTest;
import app.notice.CalendarFragmentTest;
import jumpforward.feature.calendar.R;
import jumpforward.feature.calendar.data.CalendarModels;
import session.SessionStore;

/**
 * A coach, signed in, opens the calendar from the drawer, taps a day and adds an activity through
 * the add button: the form comes from the stand-in (its activity types), the coach names the
 * activity and picks a type, saves, and the day's activities read next hold it.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityEditActivityTest extends DrawerScreen {

    /**
     * Holds the controller of whichever form the current test built, so that closeEdit can tear it
     * down. JUnit makes a new instance for each test, so the field starts out null in every test.
     */
    private ActivityController<ActivityEditActivity> controller;

    @After
    public void closeEdit() {
        // Pausing, stopping and destroying, in that order, walk the form back through its
        // lifecycle. The null check covers a test that failed before it built a form.
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * Reads a day's activities straight from the calendar endpoint with the signed-in session and
     * the selected sport, without any screen. Each activity becomes "title start", so a test can
     * look for one entry by text. The day is sent as midnight: "D" becomes "DT00:00:00". The call
     * runs synchronously on the test thread.
     */
    private static List<String> titlesOn(String day) {
        Context context = RuntimeEnvironment.getApplication();
        JsonObject params = new JsonObject();
        params.addProperty("SessionHashKey", SessionStore.getSessionKey());
        params.addProperty("SportID", SessionStore.getSelectedSportId());
        params.addProperty("Day", day + "T00:00:00");
        CalendarModels.ActivityResponse response = new ApiHelper().executeSync(context, new JsonBodyRequest<>(
                CalendarEndpoint.GetDailyActivities.toString(), params, CalendarModels.ActivityResponse.class));
        return response.getData().stream().map(a -> a.getTitle() + " " + a.getStart()).collect(Collectors.toList());
    }

    @Test
    public void coachAddsAnActivityThatTheNextReadShows() throws InterruptedException {
        // A day of this month beyond the notice period (or before today).
        LocalDate today = LocalDate.now();
        // Uses three days ahead if that stays in this month, otherwise three days back. Either way
        // the day is three days from today and outside the window that tomorrow falls in. Example:
        // on the 10th the date is the 13th, and on the 30th of a 30-day month it is the 27th.
        LocalDate date = today.plusDays(3).getMonth() == today.getMonth() ? today.plusDays(3) : today.minusDays(3);
        ActivityEditActivity screen = addTeamMeeting(date);
        // The save goes through a request, so the test waits for the form to finish before it
        // reads the form's result.
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The form tells the calendar to reload through this extra. The default is false, so the
        // test fails if the extra is missing.
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("Need2Reload", false));

        // The form starts at noon for half an hour.
        assertTrue(titlesOn(date.toString()).contains("Strength session " + date + "T12:00:00"));
    }

    @Test
    public void anActivityWithinTheNoticePeriodShowsTheInadequateNoticeWarning() throws InterruptedException {
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        ActivityEditActivity screen = addTeamMeeting(tomorrow);
        // The warning is a dialog fragment tagged InadequateNotice. Waiting for it, rather than
        // for the screen to finish, shows that saving stopped at the warning.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("InadequateNotice") != null);
        // The next read for that day is empty, so nothing was stored while the warning showed.
        assertTrue(titlesOn(tomorrow.toString()).isEmpty());
    }

    @Test
    public void aRepeatingActivityAsksForWeekdaysThatTheUserPicks() throws InterruptedException {
        // The form is filled but not saved, so that repeats can be switched on before the first
        // save.
        ActivityEditActivity screen = fillTeamMeeting(LocalDate.now());
        // With repeats on and no weekday chosen, saving stops at an alert that asks for weekdays.
        Finger.tap(screen.findViewById(R.id.activityRepeatsSwitch));
        idle();
        Finger.tap(screen.findViewById(R.id.actionSaveActivity));
        idle();
        String askForWeekdays = "Please select weekdays in \"Repeat On\" option.";
        assertEquals(askForWeekdays, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Backing out closes the alert and leaves the form open, so the same screen can be saved
        // again.
        Finger.back(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        ViewGroup weekdays = screen.findViewById(R.id.repeatWeekdaysToggleButtonLayout);
        // The toggles sit inside the first child of the layout, and this takes its fourth toggle
        // (index 3). The layout's day order decides which day that is.
        View wednesday = ((ViewGroup) weekdays.getChildAt(0)).getChildAt(3);
        Finger.tap(wednesday);
        // Clearing the recorded dialogs means the wait below sees only a dialog raised by the
        // second save, not the weekday alert that is still recorded.
        ShadowAlertDialog.reset();
        Finger.tap(screen.findViewById(R.id.actionSaveActivity));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The new dialog only has to differ from the weekday request, which shows that the picked
        // day was accepted.
        assertNotEquals(askForWeekdays, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void editingAnActivityKeepsItsOthersToNotify() throws InterruptedException {
        signInToMain("coach1", "Coach#2025");
        View calendar = openFromDrawer(MenuItemType.CoachCalendar).requireView();
        // A fixed day is tapped so that the day view holds the activity named Film review.
        CalendarDayMarksTest.tapDay(calendar.findViewById(R.id.calendarView), LocalDate.of(2025, 3, 4));
        // The progress bar hides once the day's activities have loaded. Tapping before then would
        // find no event.
        waitFor(() -> calendar.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        // Day mode makes the week view draw that day's events, which findText then searches by
        // title.
        Finger.tap(calendar.findViewById(R.id.calendar_mode_day));
        Finger.tap(CalendarFragmentTest.findText(calendar.findViewById(R.id.weekView), "Film review"));
        // nextStarted() gives the intent that the calendar started for the tapped event, and the
        // detail screen is built from it.
        ActivityController<CalendarEventActivity> detail = Robolectric.buildActivity(CalendarEventActivity.class, nextStarted()).setup();
        // Stays null until the picker is built, so the finally block destroys only what exists.
        ActivityController<NotificationUserActivity> picker = null;
        try {
            // The detail's Edit action opens the form with the saved Others, Jo Single and Ray Passport,
            // whom its picker shows ticked.
            waitFor(() -> detail.get().findViewById(1) != null);
            // The view with id 1 is what this test taps as the detail's Edit action. The wait
            // above lets it appear before the tap.
            Finger.tap(detail.get().findViewById(1));
            // The detail starts the form for a result, so the form is built from that recorded
            // intent.
            controller = Robolectric.buildActivity(ActivityEditActivity.class,
                    shadowOf(detail.get()).getNextStartedActivityForResult().intent).setup();
            ActivityEditActivity screen = controller.get();
            // The scroll view becomes visible once the saved activity has loaded into the form.
            waitFor(() -> screen.findViewById(R.id.editActivityScrollView).getVisibility() == View.VISIBLE);
            assertTrue(((CheckBox) screen.findViewById(R.id.activityNotificationOthersCheckbox)).isChecked());
            Finger.tap(screen.findViewById(R.id.calendarNotificationOthersResultsButton));
            Intent opened = shadowOf(screen).getNextStartedActivityForResult().intent;
            picker = Robolectric.buildActivity(NotificationUserActivity.class, opened).setup();
            RecyclerView users = picker.get().findViewById(R.id.resultsListView);
            // The test waits for the users to load, then goes back without tapping anyone, so the
            // result carries the ticks the picker opened with.
            waitFor(() -> users.getAdapter().getItemCount() > 0);
            picker.get().getOnBackPressedDispatcher().onBackPressed();
            // Robolectric does not pass results between hand-built activities, so the picker's
            // result is handed to the form as the system would deliver it.
            shadowOf(screen).receiveResult(opened, Activity.RESULT_OK, shadowOf(picker.get()).getResultIntent());
            // The title holds the first picked name and the description counts the rest. Joined
            // together, two users read as the first name followed by "and 1 other".
            assertEquals("Jo Single (Coaching) and 1 other",
                    ((TextView) screen.findViewById(R.id.calendarNotificationOthersResultsTitle)).getText().toString()
                    + ((TextView) screen.findViewById(R.id.calendarNotificationOthersResultsTitleMultiUserDescription)).getText());

            // Saved, the activity keeps them.
            Finger.tap(screen.findViewById(R.id.actionSaveActivity));
            // The test waits for the save to finish before it reads the activity back from the
            // server.
            waitFor(screen::isFinishing);
            JsonObject params = new JsonObject();
            params.addProperty("SessionHashKey", SessionStore.getSessionKey());
            // The detail is read with fixed sport and item ids. List.equals compares in order, so
            // the others must come back as exactly these two ids, in this order.
            params.addProperty("SportID", 11);
            params.addProperty("CaraPracticeLogItemId", 502);
            CalendarModels.ActivityDetailResponse saved = new ApiHelper().executeSync(RuntimeEnvironment.getApplication(), new JsonBodyRequest<>(
                    CalendarEndpoint.GetActivityDetail.toString(), params, CalendarModels.ActivityDetailResponse.class));
            assertEquals(List.of(21, 22), saved.getData().getNotificationSection().getOthers());
        } finally {
            // Destroys the picker only if it was built, then the detail. The form itself is left
            // to closeEdit.
            if (picker != null) picker.pause().stop().destroy();
            detail.pause().stop().destroy();
        }
    }

    @Test
    public void leavingAnOpenedActivityWithoutEditsAsksNothing() throws InterruptedException {
        signInToMain("coach1", "Coach#2025");
        View calendar = openFromDrawer(MenuItemType.CoachCalendar).requireView();
        CalendarDayMarksTest.tapDay(calendar.findViewById(R.id.calendarView), LocalDate.of(2025, 3, 4));
        waitFor(() -> calendar.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        Finger.tap(calendar.findViewById(R.id.calendar_mode_day));
        Finger.tap(CalendarFragmentTest.findText(calendar.findViewById(R.id.weekView), "Film review"));
        // Same path as the edit test: fixed day, day mode, then the tapped event's detail screen.
        ActivityController<CalendarEventActivity> detail = Robolectric.buildActivity(CalendarEventActivity.class, nextStarted()).setup();
        try {
            // Film review notifies others, so the form opens with its notification switch on.
            waitFor(() -> detail.get().findViewById(1) != null);
            // The view with id 1 is tapped as the detail's Edit action once it has appeared.
            Finger.tap(detail.get().findViewById(1));
            controller = Robolectric.buildActivity(ActivityEditActivity.class,
                    shadowOf(detail.get()).getNextStartedActivityForResult().intent).setup();
            ActivityEditActivity screen = controller.get();
            // The test waits until the saved activity has loaded, so that nothing counts as edited
            // when Up is tapped.
            waitFor(() -> screen.findViewById(R.id.editActivityScrollView).getVisibility() == View.VISIBLE);

            // Up, with nothing edited, closes the form without the "Are you sure?" prompt.
            ShadowAlertDialog.reset();
            // The toolbar's Up button has no id to look up here, so it is found by its content
            // description. An empty list would fail at get(0).
            ArrayList<View> up = new ArrayList<>();
            screen.getWindow().getDecorView().findViewsWithText(up, "Navigate up", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            Finger.tap(up.get(0));
            // Dialogs were reset just before the tap, so a null latest dialog means tapping Up
            // raised none.
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            // The form finishes at once, with no prompt standing between Up and closing.
            assertTrue(screen.isFinishing());
        } finally {
            detail.pause().stop().destroy();
        }
    }

    /** Taps [date] on the calendar, opens the add button's form, fills it and saves it. */
    private ActivityEditActivity addTeamMeeting(LocalDate date) throws InterruptedException {
        // Saving is only tapped, not waited on. Each caller waits for the outcome it expects: the
        // form finishing, or the notice warning.
        ActivityEditActivity screen = fillTeamMeeting(date);
        Finger.tap(screen.findViewById(R.id.actionSaveActivity));
        return screen;
    }

    /** Taps [date] on the calendar, opens the add button's form and fills it. */
    private ActivityEditActivity fillTeamMeeting(LocalDate date) throws InterruptedException {
        signInToMain("coach1", "Coach#2025");
        Fragment calendar = openFromDrawer(MenuItemType.CoachCalendar);
        CalendarDayMarksTest.tapDay(calendar.requireView().findViewById(R.id.calendarView), date);
        // Idling the main looper runs the work the day tap posted before the add button is tapped.
        idle();
        // The add button starts the form for a result from the main activity, which is why the
        // next line reads main's recorded intent.
        Finger.tap(calendar.requireView().findViewById(R.id.new_activity_button));
        controller = Robolectric.buildActivity(ActivityEditActivity.class,
                shadowOf(main.get()).getNextStartedActivityForResult().intent).setup();
        ActivityEditActivity screen = controller.get();
        // The test waits until the form has loaded before it checks or fills any field.
        waitFor(() -> screen.findViewById(R.id.editActivityScrollView).getVisibility() == View.VISIBLE);
        // Repeats are off: the repeat section hides its options with it.
        assertFalse(screen.findViewById(R.id.activityRepeatsEveryOptionButton).isShown());

        ((EditText) screen.findViewById(R.id.activityNameEditField)).setText("Strength session");
        // The type button opens a dialog fragment tagged ActivityTypeOptionDialogFragment. Idling
        // lets the fragment manager attach it before it is looked up by that tag.
        Finger.tap(screen.findViewById(R.id.activityTypeOptionButton));
        idle();
        Dialog typePicker = ((DialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("ActivityTypeOptionDialogFragment")).requireDialog();
        RecyclerView types = typePicker.findViewById(R.id.list_view);
        // The picker must list exactly three types, one row each.
        assertEquals(3, Rows.read(types, row -> row).size());
        // Taps the row at adapter position 2, the third type. The order of the rows decides which
        // type this is.
        Finger.tap(Rows.find(types, row -> types.getChildAdapterPosition(row) == 2)); // "Team meeting"
        // Done closes the picker with the tapped type chosen, and the idle that follows lets the
        // form take it in.
        Finger.tap(typePicker.findViewById(R.id.options_done_button));
        idle();
        return screen;
    }
}
