/*
 * A Robolectric test of the Others user picker, reached from the calendar's add button for today.
 * The test turns notifications on, ticks Others and opens the picker from the form. Each screen is
 * built by hand from the intent the previous one started, since Robolectric only records started
 * activities. The test waits for the list to load, checks its rows, taps the first user, goes back
 * and reads the result the picker set.
 */
package jumpforward.feature.calendar.views;

import com.vallelor.college.Finger;
import com.vallelor.college.Rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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
import app.notice.CalendarDayMarksTest;
import jumpforward.feature.calendar.R;

/**
 * In the activity form that the calendar's add button opens, Notify > Others opens generation A's
 * user picker: it lists the staff of the sport that the stand-in names, and a tapped user comes back
 * as the picked name.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationUserActivityTest extends DrawerScreen {

    @Test
    public void othersPickerListsTheSportsStaffAndReturnsThePickedOne() throws InterruptedException {
        signInToMain("coach1", "Coach#2025");
        Fragment calendar = openFromDrawer(MenuItemType.CoachCalendar);
        CalendarDayMarksTest.tapDay(calendar.requireView().findViewById(R.id.calendarView), LocalDate.now());
        idle();
        Finger.tap(calendar.requireView().findViewById(R.id.new_activity_button));
        ActivityController<ActivityEditActivity> edit = Robolectric.buildActivity(ActivityEditActivity.class,
                shadowOf(main.get()).getNextStartedActivityForResult().intent).setup();
        ActivityController<NotificationUserActivity> picker = null;
        try {
            ActivityEditActivity form = edit.get();
            waitFor(() -> form.findViewById(R.id.editActivityScrollView).getVisibility() == View.VISIBLE);
            // Follows the form's order: the switch, then the Others checkbox, then its results
            // button, which starts the picker for a result.
            Finger.tap(form.findViewById(R.id.activityNotificationSwitch));
            Finger.tap(form.findViewById(R.id.activityNotificationOthersCheckbox));
            Finger.tap(form.findViewById(R.id.calendarNotificationOthersResultsButton));
            Intent opened = shadowOf(form).getNextStartedActivityForResult().intent;

            picker = Robolectric.buildActivity(NotificationUserActivity.class, opened).setup();
            RecyclerView users = picker.get().findViewById(R.id.resultsListView);
            // The adapter fills after a load, so the test polls for at least one row before
            // reading any.
            waitFor(() -> users.getAdapter().getItemCount() > 0);
            // Rows.read takes one name from each row's name view, in adapter order.
            List<String> names = Rows.read(users, row -> ((TextView) row.findViewById(R.id.name)).getText().toString());
            assertEquals(3, names.size());
            assertEquals("Jo Single", names.get(0));
            Finger.tap(Rows.find(users, row -> users.getChildAdapterPosition(row) == 0));
            // Going back ends the picker, which sets a RESULT_OK result holding the names of the
            // picked users.
            picker.get().getOnBackPressedDispatcher().onBackPressed();

            assertEquals(Activity.RESULT_OK, shadowOf(picker.get()).getResultCode());
            // The picked names come back under the key "Others user name", each with the user's
            // group in brackets.
            assertEquals(List.of("Jo Single (Coaching)"),
                    shadowOf(picker.get()).getResultIntent().getStringArrayListExtra("Others user name"));
        } finally {
            // The finally block destroys the picker only if it was built, and always destroys the
            // form.
            if (picker != null) picker.pause().stop().destroy();
            edit.pause().stop().destroy();
        }
    }
}
