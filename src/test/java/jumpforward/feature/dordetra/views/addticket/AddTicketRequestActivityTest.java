package jumpforward.feature.dordetra.views.addticket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import app.dordetra.DrawerScreen;
import app.velviren.DordeTraFeatureApi;
import jumpforward.feature.dordetra.R;
import jumpforward.feature.dordetra.views.viewticket.ViewTicketRequestActivity;

/**
 * A coach requests comp tickets for a prospect and views the prospect's requests, through the intents
 * the registered comp-ticket feature builds for the profile's compliance tab.
 */
@RunWith(RobolectricTestRunner.class)
public class AddTicketRequestActivityTest extends DrawerScreen {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The laid-out child of [list] whose [id] view reads [value], or null. */
    private static View child(ViewGroup list, int id, String value) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View c = list.getChildAt(i);
            if (c.findViewById(id) != null && value.equals(text(c, id))) return c;
        }
        return null;
    }

    /** Opens the prospect's requests and gives the list once loaded. */
    private RecyclerView requests(int recruitId) throws InterruptedException {
        Intent view = DordeTraFeatureApi.Companion.getInstance().createLaunchIntent(main.get(), recruitId);
        ActivityController<ViewTicketRequestActivity> screen = Robolectric.buildActivity(ViewTicketRequestActivity.class, view).setup();
        RecyclerView list = screen.get().findViewById(R.id.ticket_request_list_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    @Test
    public void requestingTicketsForAProspectAddsAPendingRequestBesideADeniedOne() throws Exception {
        signInToMain("coach1", "Coach#2025");
        Intent add = DordeTraFeatureApi.Companion.getInstance().getLaunchIntent(main.get(), 1001);
        ActivityController<AddTicketRequestActivity> events = Robolectric.buildActivity(AddTicketRequestActivity.class, add).setup();
        ViewGroup cards = events.get().findViewById(R.id.events_list_view);
        // Lake Tech's request window is open, with 2 of its 6 tickets left for requests.
        waitFor(() -> child(cards, R.id.eventNameTitle, "Lake Tech") != null);
        View lakeTech = child(cards, R.id.eventNameTitle, "Lake Tech");
        assertEquals("2", text(lakeTech, R.id.availableTicketsCount));
        lakeTech.findViewById(R.id.requestTicketsButton).performClick();
        idle();

        Intent detail = shadowOf(events.get()).getNextStartedActivity();
        ActivityController<TicketRequestDetailActivity> form = Robolectric.buildActivity(TicketRequestDetailActivity.class, detail).setup();
        RecyclerView fields = form.get().findViewById(R.id.request_detail_list_view);
        waitFor(() -> fields.getAdapter() != null && fields.getAdapter().getItemCount() > 0);
        form.get().onOptionsItemSelected(new RoboMenuItem(R.id.submit));
        waitFor(() -> form.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form.get()).getResultCode());

        RecyclerView list = requests(1001);
        View request = child(list, R.id.event_name_text_view, "at Lake Tech");
        assertEquals("Pending", text(request, R.id.status_label_text_view));
        assertEquals("1", text(request, R.id.ticket_count_text_view));
        // A request that compliance denied reads back so.
        View denied = child(requests(1002), R.id.event_name_text_view, "at Lake Tech");
        assertEquals("Rejected", text(denied, R.id.status_label_text_view));
    }
}
