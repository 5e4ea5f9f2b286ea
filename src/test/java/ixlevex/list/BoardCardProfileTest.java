package ixlevex.list;

import com.vallelor.college.Finger;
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

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /** The first view under root with the given id that has children shown. */
    private static RecyclerView filled(View root, int id) {
        if (root.getId() == id && ((RecyclerView) root).getChildCount() > 0) return (RecyclerView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = filled(((ViewGroup) root).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<String> texts(View root) {
        List<String> found = new ArrayList<>();
        if (root instanceof TextView) found.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return found;
    }

    @Test
    public void anAthletesCardOpensTheProspectsProfileWithTheCard() throws Exception {
        signInToMain("coach1", "Coach#2025");
        RecyclerView boards = openFromDrawer(MenuItemType.RecruitingBoards).requireView().findViewById(R.id.recruiting_boards_list);
        waitFor(() -> { layout(boards); return boards.getChildCount() > 0; });
        boards.requestLayout();
        idle();
        Finger.tap(boards.getChildAt(0));
        ActivityController<IxleVexDetailActivity> board = Robolectric.buildActivity(IxleVexDetailActivity.class, nextStarted()).setup();
        opened.add(board);
        View pager = board.get().findViewById(R.id.board_view_pager);
        waitFor(() -> { layout(pager); return filled(pager, R.id.athletes_recycler_view) != null; });
        pager.requestLayout();
        idle();
        Finger.tap(filled(pager, R.id.athletes_recycler_view).getChildAt(0));

        Intent started = shadowOf(board.get()).getNextStartedActivity();
        assertEquals(TortaRexActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1002L, started.getLongExtra(TortaRexActivity.ATHLETE_ID_KEY, -1L));
        ActivityController<TortaRexActivity> profile = Robolectric.buildActivity(TortaRexActivity.class, started).setup();
        opened.add(profile);
        TextView name = profile.get().findViewById(jumpforward.feature.tortarex.R.id.prospect_name_label);
        waitFor(() -> "Jordan Diaz".equals(name.getText().toString()));
        View tabs = profile.get().findViewById(jumpforward.feature.tortarex.R.id.profile_view_pager);
        waitFor(() -> { layout(tabs); return texts(tabs).containsAll(List.of("School Name", "Roosevelt High", "Grad Year", "2027")); });

        // R19: from a board, the profile's Board audit tab lists the prospect's board audit trail.
        ViewPager2 profileTabs = (ViewPager2) tabs;
        profileTabs.setCurrentItem(((TortaRexPagerAdapter) profileTabs.getAdapter()).getTabTitles().indexOf("Board audit"), false);
        waitFor(() -> { layout(tabs); return texts(tabs).contains("Pat Coach Moved to Goalkeepers on the 2026 board"); });
    }
}
