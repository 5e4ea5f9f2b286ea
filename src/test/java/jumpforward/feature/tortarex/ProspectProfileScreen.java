package jumpforward.feature.tortarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.dordetra.DrawerScreen;
import com.vallelor.college.Finger;
import app.form.MenuItemType;
import app.profile.tabs.TortaRexPagerAdapter;
import jumpforward.feature.tortarex.ui.profile.TortaRexActivity;

/** The launcher path to a prospect's profile: sign in as coach1, drawer Prospects, the row, then a tab. */
public abstract class ProspectProfileScreen extends DrawerScreen {

    protected ActivityController<TortaRexActivity> profile;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeProfile() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        if (profile != null) profile.pause().stop().destroy();
    }

    /** Builds the screen that [intent] names (checked to be [type]); it is closed after the test. */
    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    protected TortaRexActivity openProfile(String row, String name) throws Exception {
        signInToMain("coach1", "Coach#2025");
        RecyclerView list = openFromDrawer(MenuItemType.Prospects).requireView()
                .findViewById(jumpforward.feature.coach.R.id.prospects_list);
        waitFor(() -> TortaRexProfileTest.row(list, row) != null);
        Finger.tap(TortaRexProfileTest.row(list, row));
        idle();
        profile = Robolectric.buildActivity(TortaRexActivity.class, nextStarted()).setup();
        TextView label = profile.get().findViewById(R.id.prospect_name_label);
        waitFor(() -> name.equals(label.getText().toString()));
        return profile.get();
    }

    /** Taps the tab titled [title] on the tab strip and gives its fragment once its view is made. */
    protected Fragment openTab(String title) throws Exception {
        ViewPager2 pager = profile.get().findViewById(R.id.profile_view_pager);
        int position = ((TortaRexPagerAdapter) pager.getAdapter()).getTabTitles().indexOf(title);
        ViewGroup strip = profile.get().findViewById(R.id.profile_tab);
        View label = ((ViewGroup) strip.getChildAt(0)).getChildAt(position);
        // a swipe along the strip brings the tab's label in
        strip.scrollTo(label.getLeft(), 0);
        Finger.tap(label);
        Fragment[] tab = new Fragment[1];
        waitFor(() -> {
            tab[0] = profile.get().getSupportFragmentManager().findFragmentByTag("f" + position);
            return pager.getCurrentItem() == position && tab[0] != null && tab[0].getView() != null;
        });
        return tab[0];
    }

    /** Taps the toolbar item [id] of [screen] as a finger does (the item's view on the action bar). */
    protected static void tapItem(Activity screen, int id) {
        // the action bar makes its items' views on a frame
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        View item = screen.findViewById(id);
        assertNotNull("the toolbar shows no item " + id, item);
        Finger.tap(item);
    }

    /** The next activity that the profile (or a tab it hosts) started. */
    protected Intent nextFromProfile() {
        return shadowOf(profile.get()).getNextStartedActivity();
    }
}
