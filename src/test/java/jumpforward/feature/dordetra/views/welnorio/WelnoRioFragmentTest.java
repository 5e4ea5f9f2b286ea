package jumpforward.feature.dordetra.views.welnorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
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
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.net.ServerOverride;
import jumpforward.feature.dordetra.R;
import jumpforward.feature.signin.views.SignInActivity;
import session.SessionStore;
import standin.server.StandInServer;

/** Comp tickets' guest review for a signed-in compliance user, against the stand-in's guests. */
@RunWith(RobolectricTestRunner.class)
public class WelnoRioFragmentTest {

    private StandInServer server;
    private ActivityController<AppCompatActivity> hostController;
    private AppCompatActivity host;
    private int content;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(0, Files.newBufferedReader(Paths.get("stubs/server-data.json")));
        server.start();
        ServerOverride.setBaseUrl(server.url());
        signIn("compliance1", "Comply#2025");

        hostController = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host = hostController.get();
        FrameLayout frame = new FrameLayout(host);
        content = View.generateViewId();
        frame.setId(content);
        host.setContentView(frame);
    }

    @After
    public void tearDown() {
        hostController.pause().stop().destroy();
        ServerOverride.setBaseUrl(null);
        server.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static void signIn(String account, String password) throws InterruptedException {
        SessionStore.accountState().setWalkThroughShown();
        ActivityController<SignInActivity> controller = Robolectric.buildActivity(SignInActivity.class).setup();
        SignInActivity signIn = controller.get();
        idle();
        ViewPager2 pager = signIn.findViewById(jumpforward.feature.signin.R.id.pager);
        View page = signIn.getSupportFragmentManager().findFragmentByTag("f0").requireView();
        ((EditText) page.findViewById(jumpforward.feature.signin.R.id.account_edit_text)).setText(account);
        page.findViewById(jumpforward.feature.signin.R.id.continue_button).performClick();
        waitFor(() -> pager.getCurrentItem() == 1);
        idle();
        page = signIn.getSupportFragmentManager().findFragmentByTag("f1").requireView();
        ((EditText) page.findViewById(jumpforward.feature.signin.R.id.password_edit_text)).setText(password);
        page.findViewById(jumpforward.feature.signin.R.id.sign_in_button).performClick();
        waitFor(signIn::isFinishing);
        controller.pause().stop().destroy();
    }

    /** The texts of the views with that id under root, in order. */
    private static List<String> texts(View root, int id) {
        List<String> found = new ArrayList<>();
        if (root.getId() == id && root instanceof TextView) {
            found.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    /** Each row of the list as the list's adapter binds it: a host's title, or a guest's name. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<String> rows(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.addAll(texts(holder.itemView, R.id.user_name_label));
            rows.addAll(texts(holder.itemView, R.id.guest_name_label));
        }
        return rows;
    }

    @Test
    public void aPendingGuestReviewedOnItsDetailLeavesThePendingList() throws InterruptedException {
        WelnoRioFragment fragment = new WelnoRioFragment("Comp Tickets", new ArrayList<>(), value -> { });
        host.getSupportFragmentManager().beginTransaction().add(content, fragment).commitNow();
        idle();
        RecyclerView list = fragment.requireView().findViewById(R.id.guests_list_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && !rows(list).isEmpty());
        assertEquals(List.of("Guests of Pat Coach", "Dana Coach", "Guests of Sam Athlete", "Jordan Lowe"), rows(list));

        // Tapping Jordan opens the guest's detail, loaded from the stand-in.
        RecyclerView.ViewHolder jordan = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(3));
        list.getAdapter().bindViewHolder(jordan, 3);
        jordan.itemView.performClick();
        idle();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(WelnoRioGuestDetailActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<WelnoRioGuestDetailActivity> detail = Robolectric.buildActivity(WelnoRioGuestDetailActivity.class, opened).setup();
        try {
            WelnoRioGuestDetailActivity screen = detail.get();
            assertEquals("Jordan Lowe", ((TextView) screen.findViewById(R.id.guestNameLabel)).getText().toString());
            View progress = screen.findViewById(R.id.progressBar);
            waitFor(() -> ((ViewGroup) screen.findViewById(R.id.basicQuestionsView)).getChildCount() > 0 && progress.getVisibility() != View.VISIBLE);
            screen.findViewById(R.id.reviewButton).performClick();
            // The result shows for a moment, then the screen closes with result code 1.
            waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                return screen.isFinishing();
            });
            assertEquals(1, shadowOf(screen).getResultCode());
        } finally {
            detail.pause().stop().destroy();
        }

        // Back on the list, the detail's result reloads it: Jordan is no longer pending.
        shadowOf(host).receiveResult(opened, 1, null);
        waitFor(() -> rows(list).size() == 2);
        assertEquals(List.of("Guests of Pat Coach", "Dana Coach"), rows(list));
    }
}
