package jumpforward.feature.zentezo.filter.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.iangclifton.android.floatlabel.FloatLabel;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.form.MenuItemType;
import jumpforward.feature.zentezo.R;
import com.vallelor.college.Finger;
import com.vallelor.college.Rows;
import jumpforward.feature.zentezo.ZenteZoScreen;
import jumpforward.feature.zentezo.api.data.FilterItem;
import jumpforward.feature.zentezo.search.views.MainSearchActivity;

/**
 * A compliance user filters each Rosters tab (student-athletes, coaches, staff: request codes 5 to
 * 7) and the Departments list (code 8) from the list's Filter action: Apply saves the typed name
 * on the stand-in, and on return the list shows only the matching people; each list's Search
 * action opens the search screen for its code, where a typed name lists the matching person.
 */
@RunWith(RobolectricTestRunner.class)
public class RosterAthletesFilterTest extends ZenteZoScreen {

    /** The texts of the rows of the lists (lv_main) under [root] that are shown, read as a user scrolls them. */
    private static String shown(View root) {
        List<String> rows = new ArrayList<>();
        if (root instanceof ListView && root.getId() == jumpforward.feature.compliance.R.id.lv_main) {
            rows.add(rowTexts((ListView) root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) rows.add(shown(((ViewGroup) root).getChildAt(i)));
        }
        return String.join("|", rows);
    }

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

    /** The shown list's Filter action: checks it asks for [code], types [name] in the name row, applies, returns. */
    private void filterByName(int code, String name) throws InterruptedException {
        Intent opened = tapAction(jumpforward.feature.compliance.R.id.action_filter);
        assertEquals(code, opened.getIntExtra("RequestCode", 0));
        ActivityController<MainFilterActivity> controller = Robolectric.buildActivity(MainFilterActivity.class, opened).setup();
        MainFilterActivity filter = controller.get();
        FilterItem item = row(filter, 2);
        ListView list = filter.findViewById(R.id.filter_list);
        View row = Rows.find(list, r -> list.getItemAtPosition(list.getPositionForView(r)) == item);
        EditText field = ((FloatLabel) row.findViewById(R.id.filterEditText)).getEditText();
        assertTrue("the name field is not shown", field.isShown() && field.getWidth() > 0 && field.getHeight() > 0);
        field.setText(name);
        Finger.tap(filter.findViewById(R.id.actionbar_done));
        waitFor(filter::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        controller.pause().stop().destroy();
        shadowOf(main.get()).receiveResult(opened, Activity.RESULT_OK, new Intent());
        // The lists reload a second after the filter closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The texts of [list]'s rows, read as a user scrolls it. */
    private static String rowTexts(ListView list) {
        return String.join("|", Rows.read(list, row -> texts(row)));
    }

    /** The texts that [view] shows. */
    private static String texts(View view) {
        if (!view.isShown()) return "";
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        List<String> texts = new ArrayList<>();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.add(texts(((ViewGroup) view).getChildAt(i)));
        }
        return String.join(" ", texts);
    }

    /** The shown list's Search action opens the search screen for [code], where [query] lists [name]. */
    private void assertSearchFinds(int code, String query, String name) throws InterruptedException {
        Intent opened = tapAction(jumpforward.feature.compliance.R.id.action_search);
        assertEquals(MainSearchActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(code, opened.getIntExtra("RequestCode", 0));
        ActivityController<MainSearchActivity> controller = Robolectric.buildActivity(MainSearchActivity.class, opened).setup();
        SearchView box = controller.get().getSupportActionBar().getCustomView().findViewById(R.id.custom_actionbar_search);
        box.setQuery(query, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        ListView list = controller.get().findViewById(R.id.main_search_list);
        waitFor(() -> rowTexts(list).toUpperCase().contains(name.toUpperCase()));
        controller.pause().stop().destroy();
    }

    @Test
    public void eachRosterTabsFilterNarrowsItsList() throws InterruptedException {
        signInToMain("compliance1", "Comply#2025");
        View rosters = openFromDrawer(MenuItemType.ComplianceRosters).requireView();
        ViewGroup tabStrip = (ViewGroup) ((ViewGroup) rosters.findViewById(jumpforward.feature.compliance.R.id.tabs)).getChildAt(0);
        // Code, filter name, kept, dropped, then a search (in the signed-in sport) and the row it finds.
        String[][] tabs = {{"5", "turner", "TURNER, ALEX", "SANTOS, BLAIR", "turner", "Turner, Alex"},
                {"6", "hale", "HALE, ROBIN", "COACH, PAT", "pat", "Coach, Pat"},
                {"7", "reed", "REED, MORGAN", "COMPLIANCE, LEE", "reed", "Reed, Morgan"}};
        for (int tab = 0; tab < tabs.length; tab++) {
            Finger.tap(tabStrip.getChildAt(tab));
            String[] t = tabs[tab];
            waitFor(() -> shown(rosters).contains(t[3]));
            assertSearchFinds(Integer.parseInt(t[0]), t[4], t[5]);
            filterByName(Integer.parseInt(t[0]), t[1]);
            waitFor(() -> shown(rosters).contains(t[2]) && !shown(rosters).contains(t[3]));
        }
    }

    /** Turning the device re-creates the student-athletes tab's filter screen, which shows its name row again and as many rows as before. */
    @Test
    public void rosterFilterOutlivesRecreation() throws InterruptedException {
        signInToMain("compliance1", "Comply#2025");
        View rosters = openFromDrawer(MenuItemType.ComplianceRosters).requireView();
        waitFor(() -> shown(rosters).contains("SANTOS, BLAIR"));
        ActivityController<MainFilterActivity> controller = Robolectric.buildActivity(MainFilterActivity.class,
                tapAction(jumpforward.feature.compliance.R.id.action_filter)).setup();
        try {
            row(controller.get(), 2);
            int before = Rows.read(controller.get().findViewById(R.id.filter_list), r -> r).size();
            controller.recreate();
            shadowOf(Looper.getMainLooper()).idle();
            row(controller.get(), 2);
            ListView list = controller.get().findViewById(R.id.filter_list);
            // The list is shown again once the reload has come back.
            waitFor(list::isShown);
            assertEquals(before, Rows.read(list, r -> r).size());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void departmentsFilterNarrowsTheList() throws InterruptedException {
        signInToMain("compliance1", "Comply#2025");
        Fragment departments = openFromDrawer(MenuItemType.ComplianceDepartments);
        waitFor(() -> shown(departments.requireView()).contains("REED, MORGAN"));
        filterByName(8, "young");
        waitFor(() -> shown(departments.requireView()).contains("YOUNG, JESSE") && !shown(departments.requireView()).contains("REED, MORGAN"));
        assertSearchFinds(8, "young", "Young");
    }
}
