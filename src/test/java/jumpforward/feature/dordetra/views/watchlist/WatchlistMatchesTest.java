package jumpforward.feature.dordetra.views.watchlist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import app.dordetra.DrawerScreen;
import com.vallelor.college.Finger;
import app.form.MenuItemType;
import jumpforward.feature.dordetra.R;

/**
 * The guest review list's watch-list label opens generation A's matches screen: the stand-in
 * matches the guest Jordan Lowe to the watch-listed Chris Lowe by last name and mobile phone, and
 * the match's row opens the guest's detail. The rows are drawn with the native graphics: the
 * legacy font shadow reports a resource font's weight (700) as its style, which the rows'
 * bold StyleSpan cannot apply.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchlistMatchesTest extends DrawerScreen {

    /** The text of view [id], or null while a skeleton stands in its place. */
    private static String text(View root, int id) {
        TextView view = root.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    @Test
    public void watchlistLabelOpensTheMatchesAndAMatchsDetail() throws InterruptedException {
        signInToMain("compliance1", "Comply#2025");
        Fragment review = openFromDrawer(MenuItemType.ComplianceDordeTra_WelnoRio);
        RecyclerView guests = review.requireView().findViewById(R.id.guests_list_view);
        waitFor(() -> guests.getAdapter() != null && guests.getAdapter().getItemCount() > 0);
        Finger.tap(review.requireView().findViewById(R.id.watchlist_label_view));
        Intent opened = nextStarted();

        ActivityController<WatchlistMatchesActivity> matches = Robolectric.buildActivity(WatchlistMatchesActivity.class, opened).setup();
        ActivityController<WatchlistMatchesDetailActivity> detail = null;
        try {
            WatchlistMatchesActivity screen = matches.get();
            RecyclerView rows = screen.findViewById(R.id.watchlist_matches_list_view);
            waitFor(() -> rows.getAdapter().getItemCount() > 0 && rows.getChildCount() > 0);
            assertEquals("1", text(screen.getWindow().getDecorView(), R.id.last_name_matches_count_label));
            assertEquals("1", text(screen.getWindow().getDecorView(), R.id.mobile_phone_matches_count_label));
            assertEquals("0", text(screen.getWindow().getDecorView(), R.id.email_matches_count_label));
            View jordan = rows.getChildAt(0);
            assertEquals("Jordan Lowe", text(jordan, R.id.guest_name_label));
            Finger.tap(jordan);
            idle();

            Intent more = shadowOf(screen).getNextStartedActivityForResult().intent;
            detail = Robolectric.buildActivity(WatchlistMatchesDetailActivity.class, more).setup();
            WatchlistMatchesDetailActivity person = detail.get();
            waitFor(() -> "Jordan".equals(text(person.getWindow().getDecorView(), R.id.first_name_label)));
            assertEquals("555-0177", text(person.getWindow().getDecorView(), R.id.mobile_phone_label));

            // Turned, the screen loads the guest again: the one match is still one page.
            detail.recreate();
            ViewPager2 pages = detail.get().findViewById(R.id.watchlist_people_view_pager);
            for (int i = 0; i < 40; i++) {
                idle();
                Thread.sleep(20);
            }
            assertEquals(1, pages.getAdapter().getItemCount());
            ArrayList<View> addedBy = new ArrayList<>();
            detail.get().getWindow().getDecorView().findViewsWithText(addedBy, "Added by", View.FIND_VIEWS_WITH_TEXT);
            assertEquals(1, addedBy.size());
        } finally {
            if (detail != null) detail.pause().stop().destroy();
            matches.pause().stop().destroy();
        }
    }
}
