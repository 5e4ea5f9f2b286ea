package jumpforward.feature.zentezo.filter.views;

import com.vallelor.college.Finger;
import com.vallelor.college.Rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.iangclifton.android.floatlabel.FloatLabel;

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
import jumpforward.feature.zentezo.api.data.FilterItem;

/**
 * A coach's Filter button on the Schools, Clubs and Student-Athletes lists opens the filter
 * screen; Apply saves the typed name on the stand-in, the list shows only the matching rows on
 * return, and the next opening shows the saved name again.
 */
@RunWith(RobolectricTestRunner.class)
public class MainFilterActivityTest extends ZenteZoScreen {

    /** The row created with [code] once the filter has loaded. */
    private static FilterItem row(MainFilterActivity filter, int code) throws InterruptedException {
        ListView list = filter.findViewById(R.id.filter_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        ListAdapter rows = list.getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            FilterItem item = (FilterItem) rows.getItem(i);
            if (item.getItemPosition() == code && item.getTitle() == null) return item;
        }
        throw new AssertionError("no row " + code);
    }

    /** The text field of the filter's row [code], scrolled into the window as a user scrolls to it. */
    private static EditText nameField(MainFilterActivity filter, int code) throws InterruptedException {
        FilterItem item = row(filter, code);
        ListView list = filter.findViewById(R.id.filter_list);
        View row = Rows.find(list, r -> list.getItemAtPosition(list.getPositionForView(r)) == item);
        // The name row shows its text field, not the item rows' name beside it.
        assertFalse(row.findViewById(R.id.filterItemName).isShown());
        EditText field = ((FloatLabel) row.findViewById(R.id.filterEditText)).getEditText();
        assertTrue("the name field is not shown", field.isShown() && field.getWidth() > 0 && field.getHeight() > 0);
        return field;
    }

    /** The texts of view [textId] in the list's rows, read as a user scrolls it. */
    private static List<String> texts(Fragment list, int textId) {
        ListView rows = list.requireView().findViewById(jumpforward.feature.coach.R.id.lv_main);
        List<String> texts = new ArrayList<>(Rows.read(rows, row -> {
            TextView text = row.findViewById(textId);
            return text != null && text.isShown() ? text.getText().toString() : null;
        }));
        texts.removeIf(Objects::isNull);
        return texts;
    }

    /** From the list's Filter button: types [name] in row [code], applies, and returns to the list. */
    private void applyName(int code, String name) throws InterruptedException {
        Intent opened = tapAction(jumpforward.feature.coach.R.id.action_filter);
        ActivityController<MainFilterActivity> controller = Robolectric.buildActivity(MainFilterActivity.class, opened).setup();
        MainFilterActivity filter = controller.get();
        nameField(filter, code).setText(name);
        Finger.tap(filter.findViewById(R.id.actionbar_done));
        waitFor(filter::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        controller.pause().stop().destroy();
        shadowOf(main.get()).receiveResult(opened, Activity.RESULT_OK, new Intent());
        // The students list reloads a second after the filter closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private String savedName(int code) throws InterruptedException {
        ActivityController<MainFilterActivity> controller =
                Robolectric.buildActivity(MainFilterActivity.class, tapAction(jumpforward.feature.coach.R.id.action_filter)).setup();
        try {
            return nameField(controller.get(), code).getText().toString();
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void schoolsFilterNarrowsTheListAndIsKept() throws InterruptedException {
        signInToMain("coach1", "Coach#2025");
        Fragment schools = openFromDrawer(MenuItemType.Schools);
        int name = jumpforward.feature.coach.R.id.high_school_name;
        waitFor(() -> texts(schools, name).size() == 4);
        applyName(4, "coln");
        waitFor(() -> texts(schools, name).equals(List.of("LINCOLN HIGH")));
        assertEquals("coln", savedName(4));
    }

    @Test
    public void clubsFilterNarrowsTheListAndIsKept() throws InterruptedException {
        signInToMain("coach1", "Coach#2025");
        Fragment clubs = openFromDrawer(MenuItemType.Clubs);
        int name = jumpforward.feature.coach.R.id.club_name;
        waitFor(() -> texts(clubs, name).size() == 3);
        applyName(2, "star");
        waitFor(() -> texts(clubs, name).size() == 1);
        assertEquals("LONE STAR FC", texts(clubs, name).get(0).toUpperCase());
        assertEquals("star", savedName(2));
    }

    @Test
    public void studentsFilterNarrowsTheListAndIsKept() throws InterruptedException {
        signInToMain("coach1", "Coach#2025");
        Fragment athletes = openFromDrawer(MenuItemType.StudentAthletes);
        int name = jumpforward.feature.coach.R.id.athlete_name;
        waitFor(() -> texts(athletes, name).size() == 3);
        applyName(2, "riley");
        waitFor(() -> texts(athletes, name).equals(List.of("MORGAN, RILEY")));
        assertEquals("riley", savedName(2));
    }
}
