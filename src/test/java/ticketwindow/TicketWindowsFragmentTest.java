package ticketwindow;

import com.vallelor.college.Rows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import adapter.HeaderFooterRecyclerAdapter;
import app.dordetra.DrawerScreen;
import app.form.MenuItemType;
import app.net.ServerOverride;
import jumpforward.feature.dordetra.R;
import standin.server.StandInServer;

/** Comp tickets' ticket windows screen, opened from a signed-in compliance user's drawer. */
@RunWith(RobolectricTestRunner.class)
public class TicketWindowsFragmentTest extends DrawerScreen {

    /** Restarts the stand-in on the seed plus one more Soccer event that starts tomorrow. */
    @Before
    public void addTomorrowsEvent() throws Exception {
        // The seed's events lie a year ahead.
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
        server.stop();
        server = new StandInServer(0, new StringReader(seed.toString()));
        server.start();
        ServerOverride.setBaseUrl(server.url());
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
        signInToMain("compliance1", "Comply#2025");
        Fragment fragment = openFromDrawer(MenuItemType.ComplianceDordeTra_TicketWindows);
        assertTrue(String.valueOf(fragment), fragment instanceof TicketWindowsFragment);
        RecyclerView list = fragment.requireView().findViewById(R.id.ticket_windows_list);
        // While loading, the list shows the skeleton's adapter; the fragment's own comes back with the data.
        waitFor(() -> list.getAdapter() instanceof HeaderFooterRecyclerAdapter && list.getAdapter().getItemCount() > 0);

        List<String> events = new ArrayList<>();
        for (List<String> titles : Rows.read(list, row -> texts(row, R.id.title))) events.addAll(titles);
        // Only the event within a day and a half of now; the seed's later events are left out.
        assertEquals(List.of("vs Hill State"), events);
        TextView label = fragment.requireView().findViewById(R.id.ticket_windows_list_label);
        assertEquals(fragment.getString(R.string.recent_upcoming_event), label.getText().toString());
    }

    /** Turning the device re-creates the main screen and the ticket windows with it; they open again from the drawer. */
    @Test
    public void ticketWindowsOutliveRecreation() throws InterruptedException {
        signInToMain("compliance1", "Comply#2025");
        openFromDrawer(MenuItemType.ComplianceDordeTra_TicketWindows);
        foldDrawerGroups();
        main.recreate();
        idle();
        RecyclerView list = openFromDrawer(MenuItemType.ComplianceDordeTra_TicketWindows).requireView().findViewById(R.id.ticket_windows_list);
        waitFor(() -> list.getAdapter() instanceof HeaderFooterRecyclerAdapter && list.getAdapter().getItemCount() > 0);
    }
}
