package ixlevex.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.drawer.DrawerMenuProvider;
import app.form.MenuItemType;
import app.net.ServerOverride;
import jumpforward.feature.ixlevex.R;
import jumpforward.feature.ixlevex.views.IxleVexDetailActivity;
import jumpforward.feature.ixlevex.views.IxleVexFilterActivity;
import jumpforward.feature.signin.views.SignInActivity;
import session.SessionStore;
import standin.server.StandInServer;

/** coach1, signed in through the stand-in, lists, opens and filters the recruiting boards as the drawer opens them. */
@RunWith(RobolectricTestRunner.class)
public class RecruitingBoardsTest {

    /** The seeded athletes of the first board's first column (Forwards). */
    private static final List<String> FORWARDS = List.of("Jordan Diaz", "Avery Brooks", "Morgan Foster");

    private StandInServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void signInCoach() throws Exception {
        server = new StandInServer(0, Files.newBufferedReader(Paths.get("stubs/server-data.json")));
        server.start();
        ServerOverride.setBaseUrl(server.url());
        SessionStore.accountState().setWalkThroughShown();
        ActivityController<SignInActivity> controller = Robolectric.buildActivity(SignInActivity.class).setup();
        SignInActivity signIn = controller.get();
        idle();
        ViewPager2 pager = signIn.findViewById(jumpforward.feature.signin.R.id.pager);
        View page = signIn.getSupportFragmentManager().findFragmentByTag("f0").requireView();
        ((EditText) page.findViewById(jumpforward.feature.signin.R.id.account_edit_text)).setText("coach1");
        page.findViewById(jumpforward.feature.signin.R.id.continue_button).performClick();
        waitFor(() -> pager.getCurrentItem() == 1);
        idle();
        page = signIn.getSupportFragmentManager().findFragmentByTag("f1").requireView();
        ((EditText) page.findViewById(jumpforward.feature.signin.R.id.password_edit_text)).setText("Coach#2025");
        page.findViewById(jumpforward.feature.signin.R.id.sign_in_button).performClick();
        waitFor(signIn::isFinishing);
        controller.pause().stop().destroy();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        ServerOverride.setBaseUrl(null);
        server.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /** Every shown text under root, in order. */
    private static List<String> texts(View root) {
        List<String> found = new ArrayList<>();
        if (root instanceof TextView && root.getVisibility() == View.VISIBLE) {
            found.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return found;
    }

    private static List<String> boardNames(RecyclerView list) {
        layout(list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.board_name_label);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    /** The drawer's Recruiting Boards screen in a host activity. */
    private RecyclerView boardList() throws InterruptedException {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        opened.add(host);
        Fragment boards = new DrawerMenuProvider(Collections.emptyList())
                .createFragment(host.get(), MenuItemType.RecruitingBoards, null);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, boards).commitNow();
        RecyclerView list = boards.requireView().findViewById(R.id.recruiting_boards_list);
        waitFor(() -> !boardNames(list).isEmpty());
        return list;
    }

    private IxleVexDetailActivity open(Intent intent) {
        ActivityController<IxleVexDetailActivity> controller = Robolectric.buildActivity(IxleVexDetailActivity.class, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The athlete names the board's shown column lists, once they are as expected. */
    private static List<String> athletes(IxleVexDetailActivity detail, List<String> expected) throws InterruptedException {
        View pager = detail.findViewById(R.id.board_view_pager);
        List<String> names = new ArrayList<>();
        long end = System.currentTimeMillis() + 30000;
        do {
            idle();
            layout(pager);
            names.clear();
            for (String text : texts(pager)) {
                if (FORWARDS.contains(text)) names.add(text);
            }
        } while (!names.equals(expected) && System.currentTimeMillis() < end && sleep());
        return names;
    }

    private static boolean sleep() throws InterruptedException {
        Thread.sleep(10);
        return true;
    }

    private Intent openFirstBoard() throws InterruptedException {
        RecyclerView list = boardList();
        list.getChildAt(0).performClick();
        idle();
        Intent intent = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(IxleVexDetailActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void listsTheBoardsOfTheSportSharedWithTheCoach() throws InterruptedException {
        RecyclerView list = boardList();
        assertEquals(List.of("Soccer 2026 Targets", "Summer Camp Watch"), boardNames(list));
        TextView count = list.getChildAt(0).findViewById(R.id.athlete_count_label);
        assertEquals("5", count.getText().toString());
    }

    @Test
    public void aBoardOpensWithItsFirstColumnsAthletesInOrder() throws InterruptedException {
        List<String> expected = List.of("Jordan Diaz", "Avery Brooks", "Morgan Foster");
        assertEquals(expected, athletes(open(openFirstBoard()), expected));
    }

    @Test
    public void anAppliedSavedFilterNarrowsTheBoardsAthletes() throws InterruptedException {
        IxleVexDetailActivity detail = open(openFirstBoard());
        athletes(detail, List.of("Jordan Diaz", "Avery Brooks", "Morgan Foster"));
        shadowOf(detail).clickMenuItem(R.id.recruiting_board_filter);
        Intent filter = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(IxleVexFilterActivity.class.getName(), filter.getComponent().getClassName());

        ActivityController<IxleVexFilterActivity> controller = Robolectric.buildActivity(IxleVexFilterActivity.class, filter).setup();
        opened.add(controller);
        IxleVexFilterActivity activity = controller.get();
        View progress = activity.findViewById(R.id.progress_bar);
        waitFor(() -> progress.getVisibility() == View.GONE);
        // The saved-filter picker's choice of "Texas 2026" loads that filter's values.
        activity.loadFilter(81L, IxleVexFilterActivity.SAVED_FILTER_REQUEST_CODE);
        waitFor(() -> progress.getVisibility() == View.GONE);
        activity.findViewById(R.id.apply_filter).performClick();
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        shadowOf(detail).receiveResult(filter, Activity.RESULT_OK, null);
        List<String> expected = List.of("Avery Brooks", "Morgan Foster");
        assertEquals(expected, athletes(detail, expected));
    }
}
