package jumpforward.feature.dordetra.views.addticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import com.vallelor.college.Finger;
import jumpforward.feature.tortarex.ProspectProfileScreen;
import jumpforward.feature.tortarex.ui.profile.TortaRexActivity;
import jumpforward.feature.dordetra.R;
import jumpforward.feature.dordetra.views.viewticket.ViewTicketRequestActivity;

/**
 * A coach requests comp tickets for a prospect from the Compliance tab of the prospect's profile
 * (Prospects, a row, the tab), then views the prospect's requests from the same tab.
 */
@RunWith(RobolectricTestRunner.class)
public class AddTicketRequestActivityTest extends ProspectProfileScreen {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The shown child of [list] whose [id] view reads [value], or null. */
    private static View child(ViewGroup list, int id, String value) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        for (int i = 0; i < list.getChildCount(); i++) {
            View c = list.getChildAt(i);
            if (c.findViewById(id) != null && value.equals(text(c, id))) return c;
        }
        return null;
    }

    @Test
    public void requestingTicketsForAProspectAddsAPendingRequestBesideADeniedOne() throws Exception {
        TortaRexActivity screen = openProfile("Brooks, Avery", "Avery Brooks");
        View tab = openTab("Compliance").requireView();
        waitFor(() -> tab.findViewById(jumpforward.feature.tortarex.R.id.add_ticket_requests) != null);
        Finger.tap(tab.findViewById(jumpforward.feature.tortarex.R.id.add_ticket_requests));
        idle();
        AddTicketRequestActivity events = start(AddTicketRequestActivity.class, nextFromProfile());
        ViewGroup cards = events.findViewById(R.id.events_list_view);
        // Lake Tech's request window is open, with 2 of its 6 tickets left for requests.
        waitFor(() -> child(cards, R.id.eventNameTitle, "Lake Tech") != null);
        View lakeTech = child(cards, R.id.eventNameTitle, "Lake Tech");
        assertEquals("2", text(lakeTech, R.id.availableTicketsCount));
        Finger.tap(lakeTech.findViewById(R.id.requestTicketsButton));
        idle();

        TicketRequestDetailActivity form = start(TicketRequestDetailActivity.class, shadowOf(events).getNextStartedActivity());
        RecyclerView fields = form.findViewById(R.id.request_detail_list_view);
        waitFor(() -> fields.getAdapter() != null && fields.getAdapter().getItemCount() > 0);
        Finger.tap(form.findViewById(R.id.submit));
        waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        Finger.tap(tab.findViewById(jumpforward.feature.tortarex.R.id.view_ticket_requests));
        idle();
        ViewTicketRequestActivity requests = start(ViewTicketRequestActivity.class, nextFromProfile());
        RecyclerView list = requests.findViewById(R.id.ticket_request_list_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertFalse(requests.findViewById(R.id.noRequestIcon).isShown());
        View request = child(list, R.id.event_name_text_view, "at Lake Tech");
        assertEquals("Pending", text(request, R.id.status_label_text_view));
        assertEquals("1", text(request, R.id.ticket_count_text_view));
        // A request that compliance denied reads back so.
        View denied = child(list, R.id.event_name_text_view, "vs Hill University");
        assertEquals("Rejected", text(denied, R.id.status_label_text_view));
    }
}
