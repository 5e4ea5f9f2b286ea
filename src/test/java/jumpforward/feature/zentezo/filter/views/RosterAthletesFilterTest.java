package jumpforward.feature.zentezo.filter.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.form.MenuItemType;
import app.sports.SportsModels;
import jumpforward.feature.zentezo.R;
import jumpforward.feature.zentezo.ZenteZoScreen;
import jumpforward.feature.zentezo.api.data.FilterItem;
import jumpforward.feature.zentezo.search.views.MainSearchActivity;

/**
 * A compliance user filters each Rosters tab (student-athletes, coaches, staff: request codes 5 to
 * 7) and the Departments list (code 8) from the list's Filter action: Apply saves the typed name
 * on the stand-in, and on return the list shows only the matching people; each list's Search
 * action opens the search screen for its code.
 */
@RunWith(RobolectricTestRunner.class)
public class RosterAthletesFilterTest extends ZenteZoScreen {

    /** "Last, First" of each person in the lists (lv_main) under [root] that are shown. */
    private static String shown(View root) {
        List<String> names = new ArrayList<>();
        if (root instanceof ListView && root.getId() == jumpforward.feature.compliance.R.id.lv_main && root.isShown()) {
            ListAdapter adapter = ((HeaderViewListAdapter) ((ListView) root).getAdapter()).getWrappedAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                if (adapter.getItem(i) instanceof SportsModels.PersonBase) {
                    SportsModels.PersonBase person = (SportsModels.PersonBase) adapter.getItem(i);
                    names.add(person.getLastName() + ", " + person.getFirstName());
                }
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) names.add(shown(((ViewGroup) root).getChildAt(i)));
        }
        return String.join("|", names);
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
        row(filter, 2).setEditTextValue(name);
        filter.findViewById(R.id.actionbar_done).performClick();
        waitFor(filter::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        controller.pause().stop().destroy();
        shadowOf(main.get()).receiveResult(opened, Activity.RESULT_OK, new Intent());
        // The lists reload a second after the filter closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The shown list's Search action opens the search screen for [code]. */
    private void assertSearchOpens(int code) {
        Intent search = tapAction(jumpforward.feature.compliance.R.id.action_search);
        assertEquals(MainSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(code, search.getIntExtra("RequestCode", 0));
    }

    @Test
    public void eachRosterTabsFilterNarrowsItsList() throws InterruptedException {
        signInToMain("compliance1", "Comply#2025");
        View rosters = openFromDrawer(MenuItemType.ComplianceRosters).requireView();
        ViewPager2 pager = rosters.findViewById(jumpforward.feature.compliance.R.id.pager);
        String[][] tabs = {{"5", "turner", "Turner", "Santos"}, {"6", "hale", "Hale", "Coach,"}, {"7", "reed", "Reed", "Compliance"}};
        for (int tab = 0; tab < tabs.length; tab++) {
            pager.setCurrentItem(tab, false);
            String[] t = tabs[tab];
            waitFor(() -> shown(rosters).contains(t[3]));
            filterByName(Integer.parseInt(t[0]), t[1]);
            waitFor(() -> shown(rosters).contains(t[2]) && !shown(rosters).contains(t[3]));
            assertSearchOpens(Integer.parseInt(t[0]));
        }
    }

    @Test
    public void departmentsFilterNarrowsTheList() throws InterruptedException {
        signInToMain("compliance1", "Comply#2025");
        Fragment departments = openFromDrawer(MenuItemType.ComplianceDepartments);
        waitFor(() -> shown(departments.requireView()).contains("Reed"));
        filterByName(8, "young");
        waitFor(() -> shown(departments.requireView()).contains("Young") && !shown(departments.requireView()).contains("Reed"));
        assertSearchOpens(8);
    }
}
