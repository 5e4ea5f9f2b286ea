/*
 * Drives the compliance inbox as a user would under Robolectric: sign in, open the inbox fragment
 * from the drawer, read its request rows through Rows, and tap through Finger. The first test taps
 * an event's row and builds the TicketRequestActivity that the tap started from the captured
 * intent. It then selects a request and accepts it, and reopens the inbox to see the pending count
 * fall by one. The second test recreates the main screen and checks that the same event rows come
 * back.
 */
package inbox;

import com.vallelor.college.Finger;
import com.vallelor.college.Rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import app.dordetra.DrawerScreen;
import dordetra.viewmodel.InboxRequestsViewModel;
import app.form.MenuItemType;
import jumpforward.feature.dordetra.R;
import jumpforward.feature.dordetra.views.ticketrequest.TicketRequestActivity;

/** Compliance staff open Comp Tickets ▸ Ticket Inbox from the drawer and answer an event's requests. */
@RunWith(RobolectricTestRunner.class)
public class InboxMainFragmentTest extends DrawerScreen {

    /**
     * Fails with a ClassCastException if [id] is not a TextView, and with a NullPointerException
     * if the row has no view with that id.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private RecyclerView inboxList(Fragment inbox) throws InterruptedException {
        RecyclerView list = inbox.requireView().findViewById(R.id.requestsRecyclerView);
        // Reading waits on two conditions: the inbox's own adapter type and at least one child
        // laid out. While the list has no adapter, another adapter or no rows yet, the wait keeps
        // going.
        waitFor(() -> list.getAdapter() instanceof app.dordetra.adapters.InboxRequestsAdapter && list.getChildCount() > 0);
        return list;
    }

    @Test
    public void selectingAnEventsRequestEnablesAcceptWhichAcceptsItOnTheStandIn() throws Exception {
        signInToMain("compliance1", "Comply#2025");
        Fragment inbox = openFromDrawer(MenuItemType.ComplianceDordeTra_TicketInbox);
        assertTrue(String.valueOf(inbox), inbox instanceof InboxMainFragment);
        RecyclerView list = inboxList(inbox);

        // The stand-in's pending requests: two for River College (Soccer), one for Hill University
        // (Tennis); Lake Tech's only request is already accepted, so its event is not listed.
        assertEquals(List.of("River College 2", "Hill University 1"), Rows.read(list,
                row -> text(row, R.id.opponentNameTextView) + " " + text(row, R.id.ticketsNumberTextView)));
        assertEquals("3 Pending requests",
                ((TextView) inbox.requireView().findViewById(R.id.ticket_windows_list_label)).getText().toString());
        // Chosen by adapter position rather than by child index, so the tap lands on the first
        // event in list order, River College, whatever the list has scrolled to.
        View first = Rows.find(list, row -> list.getChildAdapterPosition(row) == 0);

        Finger.tap(first);
        // Robolectric records started intents without launching them, so the requests screen is
        // built by hand from the captured intent.
        Intent opened = nextStarted();
        assertEquals(TicketRequestActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<TicketRequestActivity> requests = Robolectric.buildActivity(TicketRequestActivity.class, opened).setup();
        TicketRequestActivity screen = requests.get();
        RecyclerView rows = screen.findViewById(R.id.request_list_view);
        // Asks the activity's own store for the view model by class, so the test watches the
        // instance that the screen keeps under that default key.
        InboxRequestsViewModel requestsModel = new ViewModelProvider(screen).get(InboxRequestsViewModel.class);
        waitFor(() -> requestsModel.getSuccessInfoLiveData().getValue() != null);
        // The header's search field may take the first focus, which starts filtering (no rows until
        // a query is typed); its clear button ends that, as a user leaves the search.
        idle();
        // Boolean.TRUE.equals also covers a filtering value that has never been set (null).
        if (Boolean.TRUE.equals(requestsModel.getFilteringLiveData().getValue())) {
            Finger.tap(screen.findViewById(jumpforward.foundation.resources.R.id.clearText));
        }
        // Two items matches River College's two pending requests counted on the inbox row.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        idle();

        // The predicate skips any row without a select area, so the tap goes to a request row.
        View row = Rows.find(rows, r -> r.findViewById(R.id.select_area_layout) != null);
        Finger.tap(row.findViewById(R.id.select_area_layout));
        idle();
        TextView accept = screen.findViewById(R.id.operation_right_button);
        // The three checks together mean Accept is usable: its panel shows, it takes clicks and it
        // is drawn at full opacity.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.operation_button_view).getVisibility());
        assertTrue(accept.isClickable());
        assertEquals(1f, accept.getAlpha(), 0f);

        Finger.tap(accept);
        idle();
        // A fresh inbox fragment is opened, so the count is read from a new load after the accept.
        Fragment again = openFromDrawer(MenuItemType.ComplianceDordeTra_TicketInbox);
        RecyclerView after = inboxList(again);
        waitFor(() -> "2 Pending requests".equals(
                ((TextView) again.requireView().findViewById(R.id.ticket_windows_list_label)).getText().toString()));
        // Controllers built by hand are not ended by the test runner, so the requests screen is
        // taken down here.
        requests.pause().stop().destroy();
    }

    /** Turning the device re-creates the main screen and the inbox with it; the inbox opens again from the drawer. */
    @Test
    public void inboxOutlivesRecreation() throws Exception {
        signInToMain("compliance1", "Comply#2025");
        openFromDrawer(MenuItemType.ComplianceDordeTra_TicketInbox);
        main.recreate();
        idle();
        RecyclerView list = inboxList(openFromDrawer(MenuItemType.ComplianceDordeTra_TicketInbox));
        assertEquals(List.of("River College 2", "Hill University 1"), Rows.read(list,
                row -> text(row, R.id.opponentNameTextView) + " " + text(row, R.id.ticketsNumberTextView)));
    }
}
