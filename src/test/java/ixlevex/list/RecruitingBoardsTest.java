/*
 * Drives coach1's recruiting boards under Robolectric: the drawer's board list, a board's paged
 * columns of athlete cards, its action-bar board picker and the filter screen started for a
 * result. Each activity that a tap starts is built by hand from its intent and recorded in opened,
 * which the @After method tears down. Athlete names are read by polling the pager column that lies
 * in the window and keeping only names from a known list. The first two filter tests pass the
 * filter screen's result back to the board with receiveResult, then expect fewer athletes.
 */
package ixlevex.list;

import com.vallelor.college.Finger;
import com.vallelor.college.Rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.dordetra.DrawerScreen;
import app.form.MenuItemType;
import jumpforward.feature.ixlevex.R;
import jumpforward.feature.ixlevex.views.IxleVexDetailActivity;
import jumpforward.feature.ixlevex.views.IxleVexFilterActivity;

/** coach1 signs in on the launcher, and from the drawer's Recruiting Boards lists, opens and filters the boards. */
@RunWith(RobolectricTestRunner.class)
public class RecruitingBoardsTest extends DrawerScreen {

    /** The seeded athletes of the first board's first column (Forwards). */
    private static final List<String> FORWARDS = List.of("Jordan Diaz", "Avery Brooks", "Morgan Foster");

    /**
     * Each controller built by hand, in the order it was opened. aBoardOutlivesRecreation relies
     * on the board's controller being the last entry.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeOpened() {
        // Runs in lifecycle order, pause then stop then destroy, for every screen that the test
        // opened.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    /** Every shown text under root, in order. */
    static List<String> texts(View root) {
        List<String> found = new ArrayList<>();
        // Only the TextView's own visibility is checked, not its parents'. A visible text inside a
        // hidden group is still listed, unlike with isShown.
        if (root instanceof TextView && root.getVisibility() == View.VISIBLE) {
            found.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return found;
    }

    /**
     * Each row must hold a board_name_label TextView; a row without one ends the read with an
     * exception.
     */
    static List<String> boardNames(RecyclerView list) {
        return Rows.read(list, row -> ((TextView) row.findViewById(R.id.board_name_label)).getText().toString());
    }

    /** The athletes list of the board's column that the pager shows in the window (null while none shows). */
    static RecyclerView shownColumn(View v) {
        // A pager keeps the neighbouring pages laid out beside the window. Only a list whose left
        // edge lies inside the window width counts: a page at x = 0 is taken, while pages at minus
        // one window width or plus one window width are skipped. The search is depth-first, and
        // the first match is returned.
        if (v.getId() == R.id.athletes_recycler_view && v.isShown() && v.getWidth() > 0 && v.getHeight() > 0) {
            int[] at = new int[2];
            v.getLocationInWindow(at);
            if (at[0] >= 0 && at[0] < v.getRootView().getWidth()) return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = shownColumn(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** coach1 signs in and opens the drawer's Recruiting Boards. */
    private RecyclerView boardList() throws InterruptedException {
        signInToMain("coach1", "Coach#2025");
        Fragment boards = openFromDrawer(MenuItemType.RecruitingBoards);
        RecyclerView list = boards.requireView().findViewById(R.id.recruiting_boards_list);
        waitFor(() -> !boardNames(list).isEmpty());
        return list;
    }

    /**
     * Recording the controller here lets closeOpened destroy the board after the test.
     */
    private IxleVexDetailActivity open(Intent intent) {
        ActivityController<IxleVexDetailActivity> controller = Robolectric.buildActivity(IxleVexDetailActivity.class, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The athlete names the board's shown column lists (read as a user scrolls it), once they are as expected. */
    private static List<String> athletes(IxleVexDetailActivity detail, List<String> expected) throws InterruptedException {
        // Uses the first column's seeded names as the known names, so any athlete outside them
        // never appears in the result.
        return athletes(detail, FORWARDS, expected);
    }

    /** The athletes among [known] that the board's shown column lists, once they are as expected. */
    private static List<String> athletes(IxleVexDetailActivity detail, List<String> known, List<String> expected) throws InterruptedException {
        // Polls for up to 30 seconds of wall time. Each pass idles the main looper, finds the
        // shown column again and re-reads it from its start. Texts that are not known names, such
        // as labels or numbers, are dropped. If the names never match, the last read is returned,
        // so the caller's assertEquals shows what did show.
        View pager = detail.findViewById(R.id.board_view_pager);
        List<String> names = new ArrayList<>();
        long end = System.currentTimeMillis() + 30000;
        do {
            idle();
            names.clear();
            RecyclerView column = shownColumn(pager);
            if (column != null) {
                for (List<String> row : Rows.read(column, RecruitingBoardsTest::texts)) {
                    for (String text : row) if (known.contains(text)) names.add(text);
                }
            }
        } while (!names.equals(expected) && System.currentTimeMillis() < end && sleep());
        return names;
    }

    private static boolean sleep() throws InterruptedException {
        Thread.sleep(10);
        return true;
    }

    /**
     * The predicate accepts the first row shown, which is the first board in list order. Only the
     * started intent is checked and returned; the caller builds the activity.
     */
    private Intent openFirstBoard() throws InterruptedException {
        RecyclerView list = boardList();
        Finger.tap(Rows.find(list, row -> true));
        Intent intent = nextStarted();
        assertEquals(IxleVexDetailActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void listsTheBoardsOfTheSportSharedWithTheCoach() throws InterruptedException {
        RecyclerView list = boardList();
        assertEquals(List.of("Soccer 2026 Targets", "Summer Camp Watch"), boardNames(list));
        // The empty message is looked up beside the list, under the list's parent.
        assertFalse(((View) list.getParent()).findViewById(R.id.empty_view_message).isShown());
        // The first board's row reports five athletes.
        TextView count = Rows.find(list, row -> true).findViewById(R.id.athlete_count_label);
        assertEquals("5", count.getText().toString());
    }

    /** Opening the boards leaves the view models the main screen already holds (its fragments' among them) in place. */
    @Test
    public void openingTheBoardsKeepsTheMainScreensViewModels() throws InterruptedException {
        signInToMain("coach1", "Coach#2025");
        // The keys are copied into a set before the boards open, so the later check compares
        // against what the main screen held at sign-in.
        Set<String> before = new HashSet<>(main.get().getViewModelStore().keys());
        RecyclerView list = openFromDrawer(MenuItemType.RecruitingBoards).requireView().findViewById(R.id.recruiting_boards_list);
        waitFor(() -> !boardNames(list).isEmpty());
        // The non-empty check keeps containsAll from passing on an empty set.
        assertTrue(before.toString(), !before.isEmpty() && main.get().getViewModelStore().keys().containsAll(before));
    }

    @Test
    public void aBoardOpensWithItsFirstColumnsAthletesInOrder() throws InterruptedException {
        List<String> expected = List.of("Jordan Diaz", "Avery Brooks", "Morgan Foster");
        IxleVexDetailActivity detail = open(openFirstBoard());
        assertEquals(expected, athletes(detail, expected));
        // The action bar names the screen and the board shown.
        View bar = detail.getSupportActionBar().getCustomView();
        assertEquals("Recruiting boards", ((TextView) bar.findViewById(jumpforward.foundation.resources.R.id.titleView)).getText().toString());
        assertEquals("Soccer 2026 Targets", ((TextView) bar.findViewById(jumpforward.foundation.resources.R.id.subtitleView)).getText().toString());
    }

    /** How many of the screens that [from] started since the last look are a prospect's profile. */
    private static int profilesStarted(Activity from) {
        int count = 0;
        // Drains every intent queued on the activity and counts only the profile screen. An intent
        // with no component counts as a non-match. Because the queue is drained, the next call
        // sees only intents started after this one.
        for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
            if (jumpforward.feature.tortarex.ui.profile.TortaRexActivity.class.getName().equals(i.getComponent() == null ? null : i.getComponent().getClassName())) count++;
        }
        return count;
    }

    /** A card tapped once opens the profile once: paging away from its column and back opens nothing more. */
    @Test
    public void aTappedCardOpensItsProfileOnce() throws InterruptedException {
        IxleVexDetailActivity detail = open(openFirstBoard());
        athletes(detail, FORWARDS);
        Finger.tap(Rows.find(shownColumn(detail.findViewById(R.id.board_view_pager)), row -> texts(row).contains("Jordan Diaz")));
        assertEquals(1, profilesStarted(detail));
        View position = detail.findViewById(R.id.position_spinner);
        // Two taps right then two taps left page the position control away from the first column
        // and back to it.
        for (int id : new int[] {R.id.right_button, R.id.right_button, R.id.left_button, R.id.left_button}) {
            Finger.tap(position.findViewById(id));
            idle();
        }
        athletes(detail, FORWARDS);
        assertEquals(0, profilesStarted(detail));
    }

    /** Turning the device re-creates the open board's screen; its first column's athletes still show. */
    @Test
    public void aBoardOutlivesRecreation() throws InterruptedException {
        IxleVexDetailActivity detail = open(openFirstBoard());
        athletes(detail, FORWARDS);
        // open added the board's controller last, so it is at the end of opened.
        ActivityController<?> controller = opened.get(opened.size() - 1);
        // recreate replaces the activity inside the controller; controller.get() returns the new
        // instance.
        controller.recreate();
        idle();
        assertEquals(FORWARDS, athletes((IxleVexDetailActivity) controller.get(), FORWARDS));
    }

    @Test
    public void anAppliedSavedFilterNarrowsTheBoardsAthletes() throws InterruptedException {
        IxleVexDetailActivity detail = open(openFirstBoard());
        athletes(detail, List.of("Jordan Diaz", "Avery Brooks", "Morgan Foster"));
        Finger.tap(detail.findViewById(R.id.recruiting_board_filter));
        // The filter screen was started for a result. Its intent is kept so that receiveResult can
        // later match it to the request code.
        Intent filter = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(IxleVexFilterActivity.class.getName(), filter.getComponent().getClassName());

        ActivityController<IxleVexFilterActivity> controller = Robolectric.buildActivity(IxleVexFilterActivity.class, filter).setup();
        opened.add(controller);
        IxleVexFilterActivity activity = controller.get();
        View progress = activity.findViewById(R.id.progress_bar);
        // The filter rows are read only after the progress bar is gone.
        waitFor(() -> progress.getVisibility() == View.GONE);
        assertFalse(activity.findViewById(R.id.filter_custom_arrow).isShown());
        // Each filter row names its field.
        List<String> filters = new ArrayList<>();
        for (List<String> row : Rows.read(activity.findViewById(R.id.filter_prospects_list), RecruitingBoardsTest::texts)) filters.addAll(row);
        assertTrue(filters.toString(), filters.containsAll(List.of("Grad Year", "State")));
        // The saved-filter picker's choice of "Texas 2026" loads that filter's values.
        Finger.tap(activity.findViewById(R.id.saved_filters));
        // The bottom sheet is found by its fragment tag; if no fragment has that tag, the cast
        // yields null and requireDialog fails.
        Dialog sheet = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SingleSelectBottomSheet")).requireDialog();
        RecyclerView choices = sheet.findViewById(jumpforward.foundation.resources.R.id.list_view);
        // More than one choice means the saved filters have loaded, not just one row.
        waitFor(() -> Rows.read(choices, row -> row).size() > 1);
        Finger.tap(Rows.find(choices, row -> texts(row).contains("Texas 2026")));
        Finger.tap(sheet.findViewById(jumpforward.foundation.resources.R.id.action_done));
        // Picking a saved filter loads its values, so the wait repeats before Apply is tapped.
        waitFor(() -> progress.getVisibility() == View.GONE);
        Finger.tap(activity.findViewById(R.id.apply_filter));
        waitFor(activity::isFinishing);
        // Apply finishes the filter screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // receiveResult finds the request code for this intent and delivers RESULT_OK with no data
        // to the board's result handler.
        shadowOf(detail).receiveResult(filter, Activity.RESULT_OK, null);
        List<String> expected = List.of("Avery Brooks", "Morgan Foster");
        // The saved filter narrows the three forwards to two.
        assertEquals(expected, athletes(detail, expected));
    }

    @Test
    public void aSavedFilterAppliedToABoardPickedOnTheScreenNarrowsThatBoard() throws InterruptedException {
        IxleVexDetailActivity detail = open(openFirstBoard());
        // The known and expected names are both the forwards, as with the one-list form.
        athletes(detail, FORWARDS, FORWARDS);
        // The action bar's title picks another of the coach's boards.
        Finger.tap(detail.getSupportActionBar().getCustomView().findViewById(jumpforward.foundation.resources.R.id.titleFrame));
        Dialog boards = ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("OptionsTitleDialogFragment")).requireDialog();
        RecyclerView boardRows = boards.findViewById(jumpforward.foundation.resources.R.id.list_view);
        waitFor(() -> Rows.find(boardRows, row -> texts(row).contains("Summer Camp Watch")) != null);
        Finger.tap(Rows.find(boardRows, row -> texts(row).contains("Summer Camp Watch")));
        Finger.tap(boards.findViewById(jumpforward.foundation.resources.R.id.options_done_button));
        // The board's skeleton stands in for its pager until the picked board has loaded.
        waitFor(() -> detail.findViewById(R.id.board_view_pager) != null);
        List<String> goalkeepers = List.of("Riley Garcia", "Skyler Lopez");
        // The known names are the goalkeepers, since the forwards' names would not appear on this
        // board.
        assertEquals(goalkeepers, athletes(detail, goalkeepers, goalkeepers));

        // The filter button is waited for until it exists and shows, since the board was just
        // swapped.
        waitFor(() -> detail.findViewById(R.id.recruiting_board_filter) != null && detail.findViewById(R.id.recruiting_board_filter).isShown());
        Finger.tap(detail.findViewById(R.id.recruiting_board_filter));
        Intent filter = shadowOf(detail).getNextStartedActivityForResult().intent;
        ActivityController<IxleVexFilterActivity> controller = Robolectric.buildActivity(IxleVexFilterActivity.class, filter).setup();
        opened.add(controller);
        IxleVexFilterActivity activity = controller.get();
        View progress = activity.findViewById(R.id.progress_bar);
        waitFor(() -> progress.getVisibility() == View.GONE);
        Finger.tap(activity.findViewById(R.id.saved_filters));
        Dialog sheet = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SingleSelectBottomSheet")).requireDialog();
        RecyclerView choices = sheet.findViewById(jumpforward.foundation.resources.R.id.list_view);
        waitFor(() -> Rows.read(choices, row -> row).size() > 1);
        Finger.tap(Rows.find(choices, row -> texts(row).contains("Texas 2026")));
        Finger.tap(sheet.findViewById(jumpforward.foundation.resources.R.id.action_done));
        waitFor(() -> progress.getVisibility() == View.GONE);
        Finger.tap(activity.findViewById(R.id.apply_filter));
        waitFor(activity::isFinishing);

        // Only the Texas 2026 goalkeeper stays on the board shown.
        shadowOf(detail).receiveResult(filter, Activity.RESULT_OK, null);
        List<String> expected = List.of("Skyler Lopez");
        // On the picked board, the same saved filter leaves one of the two goalkeepers.
        assertEquals(expected, athletes(detail, goalkeepers, expected));
    }
}
