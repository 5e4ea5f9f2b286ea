/*
 * Drives a coach from the drawer's Prospects list into one prospect's profile and checks three
 * things there: the avatar's photo dialog, a pull-to-refresh that picks up a changed first name,
 * and the quick-tab grid that moves the pager. The list's tap only records the start request, so
 * the test builds the profile activity itself from that intent. Before reading a list, the helpers
 * drain the main looper so that queued layout has filled its children. The test edits the server
 * data that prospect returns, and a refresh must read that same data for the edit to show.
 */
package jumpforward.feature.tortarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.dordetra.DrawerScreen;
import com.vallelor.college.Finger;
import app.form.MenuItemType;
import jumpforward.feature.tortarex.ui.profile.TortaRexActivity;

/**
 * A coach's drawer choice Prospects, then a row: the prospect's profile opens on the stand-in's
 * core profile (Prospect/GetTortaRexCore); pull to refresh loads it again; the quick-tab picker
 * lists the tabs and moves the pager to the one picked.
 */
@RunWith(RobolectricTestRunner.class)
public class TortaRexProfileTest extends DrawerScreen {

    private ActivityController<TortaRexActivity> profile;

    @After
    public void closeProfile() {
        // Runs the remaining lifecycle steps in order, and the null check covers a failure before
        // setup.
        if (profile != null) profile.pause().stop().destroy();
    }

    /**
     * Searches the server's prospect objects by their RID in list order and returns the live
     * object, so edits made to it are seen by later reads; if two share an id the first wins, and
     * with no match it returns null.
     */
    private JsonObject prospect(int id) {
        for (JsonObject p : server.data.prospects) {
            if (p.get("RID").getAsInt() == id) return p;
        }
        return null;
    }

    /**
     * Idles the main looper so queued layout and adapter work runs before the caller reads the
     * list, then returns that same list for chaining.
     */
    public static RecyclerView laidOut(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /**
     * Only children attached right now are searched, so a row that is not laid out yields null,
     * which lets the test's waitFor keep polling until binding has produced it.
     */
    public static View row(RecyclerView list, String title) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            // A child with no main_title view is skipped rather than failing the search.
            TextView t = list.getChildAt(i).findViewById(jumpforward.feature.coach.R.id.main_title);
            if (t != null && title.equals(t.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void aProspectRowOpensTheProfileWhichRefreshesAndPicksTabs() throws Exception {
        signInToMain("coach1", "Coach#2025");
        RecyclerView list = openFromDrawer(MenuItemType.Prospects).requireView()
                .findViewById(jumpforward.feature.coach.R.id.prospects_list);
        // The list fills asynchronously, so the test polls until the named row is bound before it
        // taps.
        waitFor(() -> row(list, "Brooks, Avery") != null);
        Finger.tap(row(list, "Brooks, Avery"));
        idle();
        Intent started = nextStarted();
        assertEquals(TortaRexActivity.class.getName(), started.getComponent().getClassName());
        // The extra must carry id 1001, and the default of -1 makes a missing extra fail the check
        // instead of matching.
        assertEquals(1001L, started.getLongExtra(TortaRexActivity.ATHLETE_ID_KEY, -1L));

        profile = Robolectric.buildActivity(TortaRexActivity.class, started).setup();
        TortaRexActivity screen = profile.get();
        TextView name = screen.findViewById(R.id.prospect_name_label);
        // The label is filled only after the core profile loads, so polling on its text waits for
        // that load.
        waitFor(() -> "Avery Brooks".equals(name.getText().toString()));

        // Tapping the headshot offers its photo sources.
        Finger.tap(screen.findViewById(R.id.profile_avatar));
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.take_photo));
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button));
        idle();

        // Pull to refresh: the profile is read again from the stand-in.
        prospect(1001).addProperty("FN", "Ava");
        SwipeRefreshLayout refresh = screen.findViewById(R.id.swipe_refresh_layout);
        // SwipeRefreshLayout has no public way to fire its listener, so the test reads the private
        // mListener field by reflection and calls onRefresh directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // Both parts are needed: the new name proves the reload happened, and the spinner being
        // off proves the refresh cycle ended.
        waitFor(() -> "Ava Brooks".equals(name.getText().toString()) && !refresh.isRefreshing());

        // The quick-tab picker lists the tabs; picking one moves the pager there.
        Finger.tap(screen.findViewById(R.id.quick_tab_menu));
        View quickTab = screen.findViewById(R.id.quick_tab);
        assertEquals(View.VISIBLE, quickTab.getVisibility());
        GridView grid = quickTab.findViewById(R.id.all_tabs);
        View compliance = null;
        // If no created grid child reads Compliance, compliance stays null and the tap below
        // fails.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if ("Compliance".contentEquals(((TextView) grid.getChildAt(i)).getText())) compliance = grid.getChildAt(i);
        }
        Finger.tap(compliance);
        idle();
        ViewPager2 pager = screen.findViewById(R.id.profile_view_pager);
        // The tab's grid position must equal the pager page, so the grid has to list tabs in the
        // pager's order.
        assertEquals(grid.getPositionForView(compliance), pager.getCurrentItem());
        assertEquals(View.GONE, quickTab.getVisibility());
        assertFalse(screen.findViewById(R.id.add_file).isShown());
    }
}
