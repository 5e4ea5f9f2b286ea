/*
 * Checks the dot marks on the coach calendar: after an activity is saved on a picked day, the
 * day's text carries exactly one MultiDotSpan, not the new one plus the old. dayView finds a day
 * cell by its number among visible, fully opaque text views. tapDay swipes one month per pass
 * until the wanted month shows, then taps the cell, and marks counts the spans on the cell's text.
 * The test taps the day, starts the editor with the add button and saves. It then hands the
 * editor's result back to the main activity and waits for the calendar to reload.
 */
package app.notice;

import com.vallelor.college.Finger;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.LocalDate;

import app.dordetra.DrawerScreen;
import app.form.MenuItemType;
import calendar.decorators.MultiDotSpan;
import jumpforward.feature.calendar.R;
import jumpforward.feature.calendar.views.ActivityEditActivity;

/**
 * The coach's calendar from the drawer: after an activity is added on a picked day through the
 * add button, the day shows the mark of its new count, not that and the old one.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarDayMarksTest extends DrawerScreen {

    /** The shown day view of [date] in the month grid. */
    static TextView dayView(View view, LocalDate date) {
        // Only visible cells at full alpha count, so a cell with the same number that is hidden or
        // faded is skipped.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && view.getAlpha() == 1f
                && String.valueOf(date.getDayOfMonth()).equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            // The search is depth-first and the first match in child order wins; it returns null
            // when no descendant matches.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = dayView(((ViewGroup) view).getChildAt(i), date);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Swipes the calendar to the month of [date], as a finger does, and taps the day. */
    public static void tapDay(MaterialCalendarView calendarView, LocalDate date) throws InterruptedException {
        while (true) {
            // Each pass waits until the calendar is enabled again before reading the month it
            // shows.
            waitFor(calendarView::isEnabled);
            CalendarDay shown = calendarView.getCurrentDate();
            // Both months are turned into a single month count on the same scale. For example,
            // wanted year Y month 3 against shown year Y-1 month 12 gives Y*12+3 - (Y-1)*12 - 12 =
            // 3.
            int months = date.getYear() * 12 + date.getMonthValue() - shown.getYear() * 12 - shown.getMonth();
            if (months == 0) break;
            // A later month is reached by dragging from x 900 to 100, an earlier one from 100 to
            // 900, at height 200; months is recomputed after each single swipe.
            float from = months < 0 ? 100 : 900;
            long t = SystemClock.uptimeMillis();
            calendarView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 200, 0));
            calendarView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 1000 - from, 200, 0));
            calendarView.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 1000 - from, 200, 0));
            // Idle lets the swipe settle before the next check of the shown month.
            idle();
        }
        Finger.tap(dayView(calendarView, date));
    }

    private static int marks(TextView day) {
        CharSequence text = day.getText();
        // Text without spans counts as zero marks.
        return text instanceof Spanned ? ((Spanned) text).getSpans(0, text.length(), MultiDotSpan.class).length : 0;
    }

    @Test
    public void aSavedActivityLeavesOneMarkOnItsDay() throws Exception {
        signInToMain("coach1", "Coach#2025");
        Fragment calendar = openFromDrawer(MenuItemType.CoachCalendar);
        MaterialCalendarView calendarView = calendar.requireView().findViewById(R.id.calendarView);
        waitFor(calendarView::isEnabled);
        // A day of this month beyond the notice period (or before today).
        LocalDate today = LocalDate.now();
        // Three days ahead if that is still this month, otherwise three days back, so the day is
        // in the month the calendar opens on. For example, on the 29th of a 30-day month, +3
        // leaves the month, so the 26th is used.
        LocalDate date = today.plusDays(3).getMonth() == today.getMonth() ? today.plusDays(3) : today.minusDays(3);
        Finger.tap(dayView(calendarView, date));
        waitFor(calendarView::isEnabled);
        // Before anything is added, the picked day carries one mark.
        assertEquals(1, marks(dayView(calendarView, date)));

        Finger.tap(calendar.requireView().findViewById(R.id.new_activity_button));
        // The add button starts the editor for a result, and the recorded intent is replayed into
        // a real activity.
        ShadowActivity.IntentForResult started = shadowOf(main.get()).getNextStartedActivityForResult();
        ActivityController<ActivityEditActivity> edit = Robolectric.buildActivity(ActivityEditActivity.class, started.intent).setup();
        try {
            ActivityEditActivity screen = edit.get();
            waitFor(() -> screen.findViewById(R.id.editActivityScrollView).getVisibility() == View.VISIBLE);
            ((EditText) screen.findViewById(R.id.activityNameEditField)).setText("Strength session");
            Finger.tap(screen.findViewById(R.id.activityTypeOptionButton));
            idle();
            Dialog typePicker = ((DialogFragment) screen.getSupportFragmentManager()
                    .findFragmentByTag("ActivityTypeOptionDialogFragment")).requireDialog();
            RecyclerView types = typePicker.findViewById(R.id.list_view);
            // getChildAt counts the laid-out children, so this taps the third visible row of the
            // type list.
            Finger.tap(types.getChildAt(2));
            Finger.tap(typePicker.findViewById(R.id.options_done_button));
            idle();
            Finger.tap(screen.findViewById(R.id.actionSaveActivity));
            waitFor(screen::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
            // The runner doesn't deliver activity results by itself, so the editor's result is
            // handed to the main activity here.
            shadowOf(main.get()).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        } finally {
            // The editor is torn down in finally, so a failed step doesn't leave it alive.
            edit.pause().stop().destroy();
        }
        // A disabled calendar right after the result shows that its reload has started; the marks
        // are counted only once it is enabled again.
        assertFalse(calendarView.isEnabled());
        waitFor(calendarView::isEnabled);
        assertEquals(1, marks(dayView(calendarView, date)));
    }
}
