/*
 * Drives the Edit Tickets flow under Robolectric, building each next activity by hand from the
 * intent the previous screen started. The first test goes from the event list to the person picker
 * and on to the ticket detail, adds a ticket there, checks the counts and opens the history tab.
 * The second recreates the main screen and opens the same drawer entry again. The private helpers
 * read a TextView's text and find a laid-out list row by the text of one of its views, idling the
 * main looper first so posted layout work has run.
 */
package jumpforward.feature.dordetra.views.edittickets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelor.college.Finger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.dordetra.DrawerScreen;
import app.form.MenuItemType;
import jumpforward.feature.dordetra.R;

/**
 * Compliance staff open Comp Tickets ▸ Edit Tickets from the drawer, pick an event and a person, add
 * a ticket, read the person's counts back from the stand-in and find the addition in the history.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketsDetailActivityTest extends DrawerScreen {

    /**
     * The view with that id is cast to TextView, so a missing id or a view of another type throws
     * here instead of yielding null.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The laid-out row of [list] whose [id] view reads [value], or null. */
    private static View row(RecyclerView list, int id, String value) {
        // With no adapter there are no bound rows, so no match is reported instead of scanning.
        if (list.getAdapter() == null) return null;
        // Runs main-looper tasks due within the next 50 ms of virtual time, so a newly set
        // adapter's rows are laid out before the child count is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // Only children currently attached to the RecyclerView are checked, so a row outside the
        // laid-out range is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child.findViewById(id) != null && value.equals(text(child, id))) return child;
        }
        return null;
    }

    @Test
    public void addingATicketRaisesThePersonsCountsAndShowsInTheHistory() throws Exception {
        signInToMain("compliance1", "Comply#2025");
        Fragment edit = openFromDrawer(MenuItemType.ComplianceDordeTra_EditTickets);
        RecyclerView events = edit.requireView().findViewById(R.id.events_list_view);
        // The row is looked up once inside the wait until it is laid out, then again to get the
        // view to tap.
        waitFor(() -> row(events, R.id.opponentNameTextView, "River College") != null);
        Finger.tap(row(events, R.id.opponentNameTextView, "River College"));
        idle();

        // The tap starts the person picker. Its target class is checked, and the picker is then
        // built from that same intent, so it gets whatever the event tap put into it.
        Intent picked = nextStarted();
        assertEquals(EditTicketsPersonSelectionActivity.class.getName(), picked.getComponent().getClassName());
        ActivityController<EditTicketsPersonSelectionActivity> people =
                Robolectric.buildActivity(EditTicketsPersonSelectionActivity.class, picked).setup();
        RecyclerView persons = people.get().findViewById(R.id.personListView);
        // Sam Athlete has given one of the event's four tickets to a guest.
        waitFor(() -> row(persons, R.id.personNameLabelView, "Sam Athlete") != null);
        View sam = row(persons, R.id.personNameLabelView, "Sam Athlete");
        // The person's row shows the tickets already assigned: one, before anything is added.
        assertEquals("1", text(sam, R.id.ticketsNumberLabelView));
        Finger.tap(sam);
        idle();

        // The next started intent is read from the picker's own shadow, because the picker was
        // built directly from its controller.
        Intent opened = shadowOf(people.get()).getNextStartedActivity();
        assertEquals(TicketsDetailActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<TicketsDetailActivity> detail = Robolectric.buildActivity(TicketsDetailActivity.class, opened).setup();
        View screen = detail.get().getWindow().getDecorView();
        // Waits on the original count because the counts arrive after setup. Once it reads 4, 4
        // original minus 1 assigned leaves the 3 available checked below.
        waitFor(() -> "4".equals(text(screen, R.id.original_tickets_count)));
        assertEquals("3", text(screen, R.id.available_tickets_count));
        assertEquals("1", text(screen, R.id.assigned_tickets_count));

        waitFor(() -> screen.findViewById(R.id.add_ticket_button) != null);
        Finger.tap(screen.findViewById(R.id.add_ticket_button));
        // One added ticket raises the original count from 4 to 5 and the available count from 3 to
        // 4, while the assigned count stays at 1.
        waitFor(() -> "5".equals(text(screen, R.id.original_tickets_count)));
        assertEquals("4", text(screen, R.id.available_tickets_count));

        // The tab strip's first child holds the tab views, so the history tab is picked by the
        // index constant the activity exposes.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.tabs_view)).getChildAt(0);
        Finger.tap(tabs.getChildAt(TicketsDetailActivity.TAB_HISTORY));
        idle();
        waitFor(() -> {
            // The history list is looked up inside the wait because it exists only once the
            // history tab's content is shown; a null list keeps the condition false.
            RecyclerView history = screen.findViewById(jumpforward.foundation.resources.R.id.list_view);
            return history != null && row(history, jumpforward.foundation.resources.R.id.label, "Ticket added by Lee Compliance") != null;
        });
        // The detail screen is torn down before the picker, in reverse of the order they were
        // built.
        detail.pause().stop().destroy();
        people.pause().stop().destroy();
    }

    /** Turning the device re-creates the main screen and Edit Tickets with it; Edit Tickets opens again from the drawer. */
    @Test
    public void editTicketsOutlivesRecreation() throws Exception {
        signInToMain("compliance1", "Comply#2025");
        openFromDrawer(MenuItemType.ComplianceDordeTra_EditTickets);
        // The drawer groups are folded before the recreate; the entry is then opened again to show
        // that the recreated main screen still reaches Edit Tickets.
        foldDrawerGroups();
        main.recreate();
        idle();
        RecyclerView events = openFromDrawer(MenuItemType.ComplianceDordeTra_EditTickets).requireView().findViewById(R.id.events_list_view);
        waitFor(() -> row(events, R.id.opponentNameTextView, "River College") != null);
    }
}
