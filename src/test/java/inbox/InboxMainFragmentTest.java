package inbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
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
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import app.net.ServerOverride;
import jumpforward.feature.dordetra.R;
import jumpforward.feature.dordetra.views.ticketrequest.TicketRequestActivity;
import jumpforward.feature.signin.views.SignInActivity;
import session.SessionStore;
import standin.server.StandInServer;

/** Compliance staff signed in through the stand-in open the comp-ticket inbox. */
@RunWith(RobolectricTestRunner.class)
public class InboxMainFragmentTest {

    private StandInServer server;
    private ActivityController<AppCompatActivity> hostController;
    private AppCompatActivity host;
    private int content;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(0, Files.newBufferedReader(Paths.get("stubs/server-data.json")));
        server.start();
        ServerOverride.setBaseUrl(server.url());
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

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void inboxListsEventsWithPendingRequestsAndOpensAnEventsRequests() throws Exception {
        signIn("compliance1", "Comply#2025");
        InboxMainFragment inbox = InboxMainFragment.Factory.newInstance(
                SessionStore.currentSessionHashKey(), "Comp Tickets", new ArrayList<>(), value -> { });
        host.getSupportFragmentManager().beginTransaction().add(content, inbox).commitNow();
        RecyclerView list = inbox.requireView().findViewById(R.id.requestsRecyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2
                && list.getChildCount() > 0);

        // The stand-in's pending requests: two for River College (Soccer), one for Hill University
        // (Tennis); Lake Tech's only request is already accepted, so its event is not listed.
        assertEquals("3 Pending requests",
                ((TextView) inbox.requireView().findViewById(R.id.ticket_windows_list_label)).getText().toString());
        View first = list.getChildAt(0);
        assertEquals("River College", text(first, R.id.opponentNameTextView));
        assertEquals("2", text(first, R.id.ticketsNumberTextView));

        first.performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(TicketRequestActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(7101L, opened.getLongExtra("SelectedEventId", -1));
    }
}
