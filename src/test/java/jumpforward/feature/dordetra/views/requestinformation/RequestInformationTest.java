/*
 * Exercises the per-event requests screen reached from the Ticket Inbox under Robolectric, in
 * three tests that share one opening. Each signs in, opens the inbox from the drawer and taps the
 * first event. It then builds the requests activity from the started intent and waits until the
 * view model reports loaded data and exactly two rows are listed. From there one test opens a
 * request's information screen and reads its texts, one checks that the back key leaves
 * multi-select before it closes the screen, and one filters by guest type through a dialog. Every
 * activity built is destroyed in a finally block, so a failed assertion does not leave it running.
 */
package jumpforward.feature.dordetra.views.requestinformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.dordetra.DrawerScreen;
import com.vallelor.college.Finger;
import app.form.MenuItemType;
import dordetra.viewmodel.InboxRequestsViewModel;
import jumpforward.feature.dordetra.R;
import jumpforward.feature.dordetra.views.ticketrequest.TicketRequestActivity;

/**
 * Compliance staff open Comp Tickets > Ticket Inbox, an event, then one of its requests: generation
 * A's request screen shows the request as the stand-in answers it (its creator).
 */
@RunWith(RobolectricTestRunner.class)
public class RequestInformationTest extends DrawerScreen {

    @Test
    public void aRequestRowOpensTheRequestsInformation() throws InterruptedException {
        signInToMain("compliance1", "Comply#2025");
        Fragment inbox = openFromDrawer(MenuItemType.ComplianceDordeTra_TicketInbox);
        RecyclerView events = inbox.requireView().findViewById(R.id.requestsRecyclerView);
        // The adapter type check waits for the inbox's own events adapter, not just any adapter,
        // and for at least one laid-out row before tapping the first.
        waitFor(() -> events.getAdapter() instanceof app.dordetra.adapters.InboxRequestsAdapter && events.getChildCount() > 0);
        Finger.tap(events.getChildAt(0));
        // Built from the intent the event tap started, not a fresh one, so the requests screen
        // opens for the tapped event.
        ActivityController<TicketRequestActivity> requests = Robolectric.buildActivity(TicketRequestActivity.class, nextStarted()).setup();
        // Declared before the try so the finally block can reach it; it stays null if the test
        // fails before the information screen is built.
        ActivityController<RequestInformationActivity> info = null;
        try {
            TicketRequestActivity screen = requests.get();
            RecyclerView rows = screen.findViewById(R.id.request_list_view);
            // The provider is scoped to the requests activity, so if the screen obtains its view
            // model from the same owner this is the same instance, and its live data reflects the
            // screen's state.
            InboxRequestsViewModel model = new ViewModelProvider(screen).get(InboxRequestsViewModel.class);
            // A non-null success value marks the first load as done; idling afterwards lets
            // observers of that value run.
            waitFor(() -> model.getSuccessInfoLiveData().getValue() != null);
            idle();
            // If the screen opened with a filter applied, tapping the clear control removes it, so
            // all of the event's requests are listed and the count of two below holds.
            if (Boolean.TRUE.equals(model.getFilteringLiveData().getValue())) {
                Finger.tap(screen.findViewById(jumpforward.foundation.resources.R.id.clearText));
            }
            // Counts adapter items, not laid-out children, so the check does not depend on how
            // many rows have been drawn.
            waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
            // A one-element array lets the lambda below store the found row, since a lambda can
            // capture only effectively final locals.
            View[] row = new View[1];
            waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                // The loop stops at the first laid-out child that holds the selection area; rows
                // without it are skipped.
                for (int i = 0; i < rows.getChildCount() && row[0] == null; i++) {
                    if (rows.getChildAt(i).findViewById(R.id.select_area_layout) != null) row[0] = rows.getChildAt(i);
                }
                return row[0] != null;
            });
            Finger.tap(row[0]);

            // The row tap starts the information screen for a result, so its intent comes from the
            // pending for-result start rather than the plain started-activity queue.
            Intent opened = shadowOf(screen).getNextStartedActivityForResult().intent;
            info = Robolectric.buildActivity(RequestInformationActivity.class, opened).setup();
            TextView createdBy = info.get().findViewById(R.id.request_created_by);
            // Waits for the creator's name because the information loads after setup.
            waitFor(() -> "Pat Coach".equals(createdBy.getText().toString()));
            // Morgan Highschool's request: 2 tickets, the requester's and a guest's.
            ArrayList<View> requested = new ArrayList<>();
            // findViewsWithText matches a case-insensitive substring across the whole window; the
            // first match must then read the full phrase, with a count of 2.
            info.get().getWindow().getDecorView().findViewsWithText(requested, "tickets requested", View.FIND_VIEWS_WITH_TEXT);
            assertEquals("2 tickets requested", ((TextView) requested.get(0)).getText().toString());
            // The event takes requests of up to 4 tickets (its limit in the stand-in's seed).
            ArrayList<View> limit = new ArrayList<>();
            info.get().getWindow().getDecorView().findViewsWithText(limit, "can be requested", View.FIND_VIEWS_WITH_TEXT);
            assertEquals("Up to 4 tickets can be requested", ((TextView) limit.get(0)).getText().toString());
        } finally {
            // The information screen is torn down first, then the requests screen beneath it.
            if (info != null) info.pause().stop().destroy();
            requests.pause().stop().destroy();
        }
    }
    @Test
    public void theBackKeyFirstLeavesMultiSelectThenClosesTheRequests() throws InterruptedException {
        signInToMain("compliance1", "Comply#2025");
        Fragment inbox = openFromDrawer(MenuItemType.ComplianceDordeTra_TicketInbox);
        RecyclerView events = inbox.requireView().findViewById(R.id.requestsRecyclerView);
        waitFor(() -> events.getAdapter() instanceof app.dordetra.adapters.InboxRequestsAdapter && events.getChildCount() > 0);
        Finger.tap(events.getChildAt(0));
        ActivityController<TicketRequestActivity> requests = Robolectric.buildActivity(TicketRequestActivity.class, nextStarted()).setup();
        try {
            TicketRequestActivity screen = requests.get();
            RecyclerView rows = screen.findViewById(R.id.request_list_view);
            InboxRequestsViewModel model = new ViewModelProvider(screen).get(InboxRequestsViewModel.class);
            waitFor(() -> model.getSuccessInfoLiveData().getValue() != null);
            idle();
            if (Boolean.TRUE.equals(model.getFilteringLiveData().getValue())) {
                Finger.tap(screen.findViewById(jumpforward.foundation.resources.R.id.clearText));
            }
            waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);

            // Tapping multi-select puts the view model into selection mode, which is read from its
            // live data after idling.
            Finger.tap(screen.findViewById(R.id.multi_select));
            idle();
            assertEquals(Boolean.TRUE, model.getSelectionMode().getValue());

            // The device's back key leaves multi-select and keeps the requests open; a second one closes them.
            screen.getOnBackPressedDispatcher().onBackPressed();
            idle();
            assertEquals(Boolean.FALSE, model.getSelectionMode().getValue());
            // The activity is not finishing after the first press, so that press was used to leave
            // selection mode rather than to close the screen.
            assertFalse(screen.isFinishing());
            screen.getOnBackPressedDispatcher().onBackPressed();
            idle();
            // The second press, with selection mode already off, finishes the activity.
            assertTrue(screen.isFinishing());
        } finally {
            requests.pause().stop().destroy();
        }
    }

    @Test
    public void pickingAGuestTypeListsOnlyThatTypesRequests() throws InterruptedException {
        signInToMain("compliance1", "Comply#2025");
        Fragment inbox = openFromDrawer(MenuItemType.ComplianceDordeTra_TicketInbox);
        RecyclerView events = inbox.requireView().findViewById(R.id.requestsRecyclerView);
        waitFor(() -> events.getAdapter() instanceof app.dordetra.adapters.InboxRequestsAdapter && events.getChildCount() > 0);
        Finger.tap(events.getChildAt(0));
        ActivityController<TicketRequestActivity> requests = Robolectric.buildActivity(TicketRequestActivity.class, nextStarted()).setup();
        try {
            TicketRequestActivity screen = requests.get();
            RecyclerView rows = screen.findViewById(R.id.request_list_view);
            InboxRequestsViewModel model = new ViewModelProvider(screen).get(InboxRequestsViewModel.class);
            waitFor(() -> model.getSuccessInfoLiveData().getValue() != null);
            idle();
            if (Boolean.TRUE.equals(model.getFilteringLiveData().getValue())) {
                Finger.tap(screen.findViewById(jumpforward.foundation.resources.R.id.clearText));
            }
            waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);

            // Opens the guest type chooser, which the screen shows as a dialog fragment that is
            // looked up by its tag.
            Finger.tap(screen.findViewById(R.id.guests_type_selection));
            idle();
            androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment)
                    screen.getSupportFragmentManager().findFragmentByTag("GuestTypeDialogFragment");
            // Taps the chooser's second option. Its list is reached through the dialog because the
            // dialog's views are not in the activity's window.
            Finger.tap(((RecyclerView) sheet.getDialog().findViewById(R.id.list_view)).getChildAt(1));
            idle();
            // PSA: of the event's two pending requests, only Riley Prospect's.
            waitFor(() -> rows.getAdapter().getItemCount() == 1);
        } finally {
            requests.pause().stop().destroy();
        }
    }
}
