package ticketwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import adapter.HeaderFooterRecyclerAdapter;
import app.net.ServerOverride;
import jumpforward.feature.dordetra.R;
import jumpforward.feature.signin.views.SignInActivity;
import session.SessionStore;
import standin.server.StandInServer;

/** Comp tickets' ticket windows screen (drawer entry) for a signed-in compliance user. */
@RunWith(RobolectricTestRunner.class)
public class TicketWindowsFragmentTest {

    private StandInServer server;
    private ActivityController<AppCompatActivity> hostController;
    private AppCompatActivity host;
    private int content;

    @Before
    public void setUp() throws Exception {
        // The seed's events lie a year ahead; one more Soccer event starts tomorrow.
        JsonObject seed = JsonParser.parseString(Files.readString(Paths.get("stubs/server-data.json"))).getAsJsonObject();
        DateTimeFormatter iso = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
        LocalDateTime start = LocalDateTime.now(ZoneOffset.UTC).plusHours(12).withNano(0);
        JsonObject event = seed.getAsJsonObject("dordetraAdmin").getAsJsonArray("Events").get(0).getAsJsonObject().deepCopy();
        event.addProperty("SportingEventId", 7199);
        event.addProperty("Opponent", "Hill State");
        event.addProperty("Start", start.format(iso));
        event.addProperty("End", start.plusHours(2).format(iso));
        event.addProperty("WindowStart", start.minusDays(3).format(iso));
        event.addProperty("WindowEnd", start.minusHours(2).format(iso));
        seed.getAsJsonObject("dordetraAdmin").getAsJsonArray("Events").add(event);
        server = new StandInServer(0, new StringReader(seed.toString()));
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

    @Test
    public void recentAndUpcomingEventsAreListedWithTheirWindows() throws InterruptedException {
        TicketWindowsFragment fragment = TicketWindowsFragment.Companion.newInstance(
                SessionStore.getSessionHashKey(), "Comp Tickets", new ArrayList<>(), value -> { });
        host.getSupportFragmentManager().beginTransaction().add(content, fragment).commitNow();
        RecyclerView list = fragment.requireView().findViewById(R.id.ticket_windows_list);
        // While loading, the list shows the skeleton's adapter; the fragment's own comes back with the data.
        waitFor(() -> list.getAdapter() instanceof HeaderFooterRecyclerAdapter && list.getAdapter().getItemCount() > 0);

        List<String> events = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(row, i);
            events.addAll(texts(row.itemView, R.id.title));
        }
        // Only the event within a day and a half of now; the seed's later events are left out.
        assertEquals(List.of("vs Hill State"), events);
        TextView label = fragment.requireView().findViewById(R.id.ticket_windows_list_label);
        assertEquals(host.getString(R.string.recent_upcoming_event), label.getText().toString());
    }
}
