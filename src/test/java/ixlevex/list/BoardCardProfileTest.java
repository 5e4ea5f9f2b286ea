package ixlevex.list;

import com.vallelor.college.Finger;
import com.vallelor.college.Rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.dordetra.DrawerScreen;
import app.form.MenuItemType;
import app.profile.tabs.TortaRexPagerAdapter;
import jumpforward.feature.ixlevex.R;
import jumpforward.feature.ixlevex.views.IxleVexDetailActivity;
import jumpforward.feature.tortarex.ui.profile.TortaRexActivity;

/**
 * A coach's drawer choice Recruiting Boards, a board, then an athlete's card: the prospect's
 * profile opens from that board, its first tab the card the prospect came from (R2), with the
 * board's audit trail on its Board audit tab (R19).
 */
@RunWith(RobolectricTestRunner.class)
public class BoardCardProfileTest extends DrawerScreen {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeOpened() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    /** The texts that show with a size in [root] as the window lays it out, a list's rows read as a user scrolls it. */
    private static List<String> shownTexts(View root) {
        List<String> found = new ArrayList<>();
        int[] at = new int[2];
        root.getLocationInWindow(at);
        // a pager's pages beside the window's don't show
        if (!root.isShown() || root.getWidth() == 0 || root.getHeight() == 0
                || at[0] >= root.getRootView().getWidth() || at[0] + root.getWidth() <= 0) return found;
        if (root instanceof RecyclerView && !(root.getParent() instanceof ViewPager2)) {
            for (List<String> row : Rows.read((RecyclerView) root, BoardCardProfileTest::shownTexts)) found.addAll(row);
            return found;
        }
        if (root instanceof TextView) found.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(shownTexts(((ViewGroup) root).getChildAt(i)));
        }
        return found;
    }

    @Test
    public void anAthletesCardOpensTheProspectsProfileWithTheCard() throws Exception {
        signInToMain("coach1", "Coach#2025");
        RecyclerView boards = openFromDrawer(MenuItemType.RecruitingBoards).requireView().findViewById(R.id.recruiting_boards_list);
        waitFor(() -> !RecruitingBoardsTest.boardNames(boards).isEmpty());
        Finger.tap(Rows.find(boards, row -> true));
        ActivityController<IxleVexDetailActivity> board = Robolectric.buildActivity(IxleVexDetailActivity.class, nextStarted()).setup();
        opened.add(board);
        View pager = board.get().findViewById(R.id.board_view_pager);
        waitFor(() -> RecruitingBoardsTest.shownColumn(pager) != null
                && RecruitingBoardsTest.texts(Rows.find(RecruitingBoardsTest.shownColumn(pager), row -> true)).contains("Jordan Diaz"));
        Finger.tap(Rows.find(RecruitingBoardsTest.shownColumn(pager), row -> RecruitingBoardsTest.texts(row).contains("Jordan Diaz")));

        Intent started = shadowOf(board.get()).getNextStartedActivity();
        assertEquals(TortaRexActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1002L, started.getLongExtra(TortaRexActivity.ATHLETE_ID_KEY, -1L));
        ActivityController<TortaRexActivity> profile = Robolectric.buildActivity(TortaRexActivity.class, started).setup();
        opened.add(profile);
        TextView name = profile.get().findViewById(jumpforward.feature.tortarex.R.id.prospect_name_label);
        waitFor(() -> "Jordan Diaz".equals(name.getText().toString()));
        View tabs = profile.get().findViewById(jumpforward.feature.tortarex.R.id.profile_view_pager);
        waitFor(() -> shownTexts(tabs).containsAll(List.of("School Name", "Roosevelt High", "Grad Year", "2027")));

        // R19: from a board, the profile's Board audit tab (tapped on the tab strip) lists the prospect's board audit trail.
        ViewPager2 profileTabs = (ViewPager2) tabs;
        int audit = ((TortaRexPagerAdapter) profileTabs.getAdapter()).getTabTitles().indexOf("Board audit");
        ViewGroup strip = profile.get().findViewById(jumpforward.feature.tortarex.R.id.profile_tab);
        View label = ((ViewGroup) strip.getChildAt(0)).getChildAt(audit);
        // a swipe along the strip brings the tab's label in
        strip.scrollTo(label.getLeft(), 0);
        Finger.tap(label);
        waitFor(() -> shownTexts(tabs).contains("Pat Coach Moved to Goalkeepers on the 2026 board"));
    }
}
