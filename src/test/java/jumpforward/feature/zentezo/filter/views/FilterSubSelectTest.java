/*
 * Walks a coach through the Schools filter. The filter's State row starts
 * MainFilterSubSelectActivity, and the state ticked there comes back to the filter through
 * receiveResult; once the filter is done, that state narrows the list. Each activity is built from
 * the intent the previous one recorded, and results are handed back explicitly, so build, tap,
 * receiveResult and idle must run in that order. The helpers read row text only from views that
 * are shown, so rows without such a view drop out. try/finally blocks tear the activities down
 * even when a check fails.
 */
package jumpforward.feature.zentezo.filter.views;

import com.vallelor.college.Finger;
import com.vallelor.college.Rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.form.MenuItemType;
import jumpforward.feature.zentezo.R;
import jumpforward.feature.zentezo.ZenteZoScreen;

/**
 * The schools filter's State row opens generation A's option picker with the states of the sport's
 * schools; the state ticked there, applied, narrows the Schools list to that state's schools.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterSubSelectTest extends ZenteZoScreen {

    @Test
    public void aStatePickedInTheSubSelectNarrowsTheSchools() throws InterruptedException {
        signInToMain("coach1", "Coach#2025");
        Fragment schools = openFromDrawer(MenuItemType.Schools);
        int name = jumpforward.feature.coach.R.id.high_school_name;
        // The list loads asynchronously, so this polls until all four schools are shown before
        // filtering.
        waitFor(() -> names(schools, name).size() == 4);

        Intent opened = tapAction(jumpforward.feature.coach.R.id.action_filter);
        ActivityController<MainFilterActivity> controller = Robolectric.buildActivity(MainFilterActivity.class, opened).setup();
        ActivityController<MainFilterSubSelectActivity> sub = null;
        try {
            MainFilterActivity filter = controller.get();
            ListView rows = filter.findViewById(R.id.filter_list);
            // The filter rows are filled after setup, so the tap waits for a non-empty adapter.
            waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
            Finger.tap(Rows.find(rows, row -> "State".equals(shownText(row, R.id.filterItemName))));
            Intent pick = shadowOf(filter).getNextStartedActivity();

            sub = Robolectric.buildActivity(MainFilterSubSelectActivity.class, pick).setup();
            ListView options = sub.get().findViewById(R.id.multi_select_list);
            // Three state options are expected, and they are read back in row order.
            waitForRows(options, 3);
            assertEquals(List.of("CO", "FL", "TX"), Rows.read(options, row -> shownText(row, R.id.select_item_label)));
            // The tap goes to the checkbox view inside the row, not to the row itself.
            Finger.tap(Rows.find(options, row -> "TX".equals(shownText(row, R.id.select_item_label)))
                    .findViewById(R.id.select_item_checked));
            Finger.tap(sub.get().findViewById(R.id.actionbar_done));
            assertEquals(Activity.RESULT_OK, shadowOf(sub.get()).getResultCode());
            // The picker's own result intent is passed to the filter so that it receives the
            // ticked state.
            shadowOf(filter).receiveResult(pick, Activity.RESULT_OK, shadowOf(sub.get()).getResultIntent());
            idle();

            Finger.tap(filter.findViewById(R.id.actionbar_done));
            waitFor(filter::isFinishing);
            // The main screen gets an empty OK result, so the narrowing below has to come from the
            // filter's stored choice, not from result extras.
            shadowOf(main.get()).receiveResult(opened, Activity.RESULT_OK, new Intent());
            // One second of looper time lets the reload be scheduled before polling starts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Four schools narrow to these two, the ones whose state is TX.
            waitFor(() -> names(schools, name).equals(List.of("LINCOLN HIGH", "WESTLAKE ACADEMY")));
        } finally {
            // sub stays null if a step before its build fails, hence the check.
            if (sub != null) sub.pause().stop().destroy();
            controller.pause().stop().destroy();
        }
    }

    /** Cancel in the State picker drops the state ticked there: the picker opens again with none ticked. */
    @Test
    public void aStateCancelledInTheSubSelectIsDropped() throws InterruptedException {
        signInToMain("coach1", "Coach#2025");
        openFromDrawer(MenuItemType.Schools);
        ActivityController<MainFilterActivity> controller = Robolectric.buildActivity(MainFilterActivity.class,
                tapAction(jumpforward.feature.coach.R.id.action_filter)).setup();
        try {
            MainFilterActivity filter = controller.get();
            ListView rows = filter.findViewById(R.id.filter_list);
            waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
            // Each pass ticks TX and cancels, and the second pass shows whether that cancelled
            // tick survived.
            for (int pass = 0; pass < 2; pass++) {
                Finger.tap(Rows.find(rows, row -> "State".equals(shownText(row, R.id.filterItemName))));
                Intent pick = shadowOf(filter).getNextStartedActivity();
                ActivityController<MainFilterSubSelectActivity> sub = Robolectric.buildActivity(MainFilterSubSelectActivity.class, pick).setup();
                ListView options = sub.get().findViewById(R.id.multi_select_list);
                waitForRows(options, 3);
                // On the second pass, this label shows that nothing is ticked after the earlier
                // cancel.
                assertEquals("Tap to Select", ((TextView) sub.get().findViewById(R.id.multi_select_clear)).getText().toString());
                Finger.tap(Rows.find(options, row -> "TX".equals(shownText(row, R.id.select_item_label)))
                        .findViewById(R.id.select_item_checked));
                Finger.tap(sub.get().findViewById(R.id.actionbar_cancel));
                // The result code and intent are passed on exactly as cancel set them.
                shadowOf(filter).receiveResult(pick, shadowOf(sub.get()).getResultCode(), shadowOf(sub.get()).getResultIntent());
                // Each pass destroys its picker so that the next pass starts on a new one.
                sub.pause().stop().destroy();
                idle();
            }
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /** Turning the State picker keeps its states and the one ticked there. */
    @Test
    public void aStateTickedInTheSubSelectOutlivesRecreation() throws InterruptedException {
        signInToMain("coach1", "Coach#2025");
        openFromDrawer(MenuItemType.Schools);
        ActivityController<MainFilterActivity> controller = Robolectric.buildActivity(MainFilterActivity.class,
                tapAction(jumpforward.feature.coach.R.id.action_filter)).setup();
        ActivityController<MainFilterSubSelectActivity> sub = null;
        try {
            MainFilterActivity filter = controller.get();
            ListView rows = filter.findViewById(R.id.filter_list);
            waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
            Finger.tap(Rows.find(rows, row -> "State".equals(shownText(row, R.id.filterItemName))));
            sub = Robolectric.buildActivity(MainFilterSubSelectActivity.class, shadowOf(filter).getNextStartedActivity()).setup();
            waitForRows(sub.get().findViewById(R.id.multi_select_list), 3);
            Finger.tap(Rows.find(sub.get().findViewById(R.id.multi_select_list),
                    row -> "TX".equals(shownText(row, R.id.select_item_label))).findViewById(R.id.select_item_checked));
            // recreate rebuilds the picker, so the views are looked up again on sub.get().
            sub.recreate();
            waitForRows(sub.get().findViewById(R.id.multi_select_list), 3);
            // The label counts the ticked items, here 1 for TX, which proves the tick outlived
            // recreation.
            assertEquals("CLEAR - 1 item(s) selected", ((TextView) sub.get().findViewById(R.id.multi_select_clear)).getText().toString());
        } finally {
            if (sub != null) sub.pause().stop().destroy();
            controller.pause().stop().destroy();
        }
    }

    /** The names in the list's rows, read as a user scrolls it. */
    private static List<String> names(Fragment list, int textId) {
        // Reads the fragment's lv_main, where textId picks which label to read in each row.
        ListView rows = list.requireView().findViewById(jumpforward.feature.coach.R.id.lv_main);
        // The result is copied into an ArrayList so that removeIf can change it.
        List<String> texts = new ArrayList<>(Rows.read(rows, row -> shownText(row, textId)));
        // Rows whose label is missing or hidden give null and are dropped, so only visible names
        // count.
        texts.removeIf(Objects::isNull);
        return texts;
    }

    /** The text of [row]'s view [id] when it shows, else null. */
    private static String shownText(View row, int id) {
        TextView text = row.findViewById(id);
        // A view that exists but is not shown counts as absent and gives null.
        return text != null && text.isShown() ? text.getText().toString() : null;
    }
}
