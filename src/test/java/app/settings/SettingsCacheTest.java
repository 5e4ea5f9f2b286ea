package app.settings;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.dordetra.DrawerScreen;
import app.form.MenuItemType;
import jumpforward.feature.setting.R;
import jumpforward.feature.walkthrough.views.WalkThroughActivity;

/**
 * The coach's and the compliance user's drawer choice Settings opens their settings, with the
 * size of the prospect documents' cache that the prospect-profile feature reports; the coach's
 * Walk-through row replays the walk-through.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsCacheTest extends DrawerScreen {

    private RecyclerView list;

    private List<String> settingsRows(String account, String password) throws Exception {
        signInToMain(account, password);
        Fragment shown = openFromDrawer(MenuItemType.Settings);
        assertTrue(String.valueOf(shown), shown instanceof SettingsFragment);
        list = shown.requireView().findViewById(R.id.list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.setting_title);
            TextView subtitle = list.getChildAt(i).findViewById(R.id.setting_subtitle);
            if (title != null) rows.add(title.getText() + " / " + subtitle.getText());
        }
        return rows;
    }

    @Test
    public void coachSettingsShowTheCacheSize() throws Exception {
        List<String> rows = settingsRows("coach1", "Coach#2025");
        assertTrue(rows.toString(), rows.contains("Cache file / 0.00MB"));

        // The Walk-through row replays the walk-through, whose Skip closes it.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.setting_title);
            if (title != null && "Walk-through".contentEquals(title.getText())) list.getChildAt(i).performClick();
        }
        idle();
        WalkThroughActivity walk = Robolectric.buildActivity(WalkThroughActivity.class, nextStarted()).setup().get();
        assertTrue(((ViewPager) walk.findViewById(jumpforward.feature.walkthrough.R.id.walkthrough_pager)).getAdapter().getCount() > 0);
        walk.findViewById(jumpforward.feature.walkthrough.R.id.walkthrough_skip).performClick();
        assertTrue(walk.isFinishing());
    }

    @Test
    public void complianceSettingsShowTheCacheSize() throws Exception {
        List<String> rows = settingsRows("compliance1", "Comply#2025");
        assertTrue(rows.toString(), rows.contains("Cache file / 0.00MB"));
    }
}
