/*
 * Signs in as a coach or a compliance user, opens Settings from the drawer, and reads its rows by
 * scrolling the RecyclerView in half-height steps. settingsRows keeps the list in a field, so that
 * row() and the test's polling search the same RecyclerView afterwards. The compliance test writes
 * a 1 MiB file under the app's Documents folder before signing in, so the cache row is sized with
 * the file present. It then taps that row and polls until the row shows the refreshed size and a
 * green status, and the file is gone. The coach test replays the walk-through from its row and
 * skips it.
 */
package app.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.dordetra.DrawerScreen;
import app.form.MenuItemType;
import com.vallelor.college.Finger;
import jumpforward.feature.setting.R;
import jumpforward.feature.walkthrough.views.WalkThroughActivity;

/**
 * The coach's and the compliance user's drawer choice Settings opens their settings, with the
 * size of the prospect documents' cache that the prospect-profile feature reports; the coach's
 * Walk-through row replays the walk-through.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsCacheTest extends DrawerScreen {

    /**
     * Set by settingsRows; row() and the polling lambda use it, so settingsRows must run first.
     */
    private RecyclerView list;

    private List<String> settingsRows(String account, String password) throws Exception {
        signInToMain(account, password);
        Fragment shown = openFromDrawer(MenuItemType.Settings);
        assertTrue(String.valueOf(shown), shown instanceof SettingsFragment);
        list = shown.requireView().findViewById(R.id.list);
        List<String> rows = new ArrayList<>();
        list.scrollToPosition(0);
        idle();
        // A user scrolls down the list, reading each row.
        for (int step = 0; step < 30; step++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView title = list.getChildAt(i).findViewById(R.id.setting_title);
                TextView subtitle = list.getChildAt(i).findViewById(R.id.setting_subtitle);
                // Each row is recorded as "title / subtitle", such as "Cache file / 0.00MB".
                if (title != null && !rows.contains(title.getText() + " / " + subtitle.getText())) rows.add(title.getText() + " / " + subtitle.getText());
            }
            if (!list.canScrollVertically(1)) break;
            // Scrolling by half the height overlaps consecutive views, so no row slips past
            // between two reads.
            list.scrollBy(0, list.getHeight() / 2);
            idle();
        }
        return rows;
    }

    /** The shown row titled [name], scrolled to from the list's top as a user does. */
    private View row(String name) {
        list.scrollToPosition(0);
        idle();
        for (int step = 0; step < 30; step++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView title = list.getChildAt(i).findViewById(R.id.setting_title);
                if (title != null && name.contentEquals(title.getText())) return list.getChildAt(i);
            }
            if (!list.canScrollVertically(1)) break;
            list.scrollBy(0, list.getHeight() / 2);
            idle();
        }
        // Fails the test when no row with that title is found within 30 scroll steps.
        throw new AssertionError("no row " + name);
    }

    @Test
    public void coachSettingsShowTheCacheSize() throws Exception {
        List<String> rows = settingsRows("coach1", "Coach#2025");
        assertTrue(rows.toString(), rows.contains("Cache file / 0.00MB"));

        // The Walk-through row replays the walk-through, whose Skip closes it.
        Finger.tap(row("Walk-through"));
        // nextStarted gives the intent the row tap asked to start, and the walk-through is built
        // from it.
        WalkThroughActivity walk = Robolectric.buildActivity(WalkThroughActivity.class, nextStarted()).setup().get();
        assertTrue(((ViewPager) walk.findViewById(jumpforward.feature.walkthrough.R.id.walkthrough_pager)).getAdapter().getCount() > 0);
        Finger.tap(walk.findViewById(jumpforward.feature.walkthrough.R.id.walkthrough_skip));
        assertTrue(walk.isFinishing());
    }

    @Test
    public void complianceSettingsShowTheCacheSizeAndRemoveTheCache() throws Exception {
        // A downloaded document of 1 MB in the prospect documents' cache.
        File cached = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Documents/1001/report.pdf");
        cached.getParentFile().mkdirs();
        // 1024 × 1024 = 1,048,576 bytes, which the settings row shows as "1.00MB".
        Files.write(cached.toPath(), new byte[1024 * 1024]);
        List<String> rows = settingsRows("compliance1", "Comply#2025");
        assertTrue(rows.toString(), rows.contains("Cache file / 1.00MB"));

        // Remove empties the cache; the row turns green with the refreshed size.
        Finger.tap(row("Cache file"));
        waitFor(() -> {
            idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView title = list.getChildAt(i).findViewById(R.id.setting_title);
                TextView status = list.getChildAt(i).findViewById(R.id.setting_status);
                // The row is checked only once its status reads "Remove"; any other row or state
                // falls through to false and the polling goes on.
                if (title != null && "Cache file".contentEquals(title.getText()) && "Remove".contentEquals(status.getText())) {
                    return "0.00MB".contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.setting_subtitle)).getText())
                            && status.getCurrentTextColor() == RuntimeEnvironment.getApplication().getColor(R.color.JFFilterGreen);
                }
            }
            return false;
        });
        // The file itself must be gone, not just the displayed size reset.
        assertFalse(cached.exists());
    }
}
