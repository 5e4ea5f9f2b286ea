package app.dordetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.form.MenuItemType;
import dordetra.edit.EditTicketsFragment;
import jumpforward.feature.dordetra.R;
import jumpforward.feature.dordetra.views.welnorio.WelnoRioFragment;
import ticketwindow.TicketWindowsFragment;

/** Each Comp Tickets entry of the drawer opens its screen through the registered feature class. */
@RunWith(RobolectricTestRunner.class)
public class CompTicketsDrawerTest extends DrawerScreen {

    @Test
    public void complianceStaffOpenEveryCompTicketsEntry() throws Exception {
        signInToMain("compliance1", "Comply#2025");
        Fragment review = openFromDrawer(MenuItemType.ComplianceDordeTra_WelnoRio);
        assertTrue(String.valueOf(review), review instanceof WelnoRioFragment);
        Fragment edit = openFromDrawer(MenuItemType.ComplianceDordeTra_EditTickets);
        assertTrue(String.valueOf(edit), edit instanceof EditTicketsFragment);
        Fragment windows = openFromDrawer(MenuItemType.ComplianceDordeTra_TicketWindows);
        assertTrue(String.valueOf(windows), windows instanceof TicketWindowsFragment);
        Fragment assign = openFromDrawer(MenuItemType.ComplianceDordeTra_AssignTicket);
        assertTrue(String.valueOf(assign), assign instanceof DordeTraFragment);
    }

    @Test
    public void aStudentAthletesCompTicketsListTheStandInsEvents() throws Exception {
        signInToMain("athlete1", "Athlete#2025");
        Fragment tickets = openFromDrawer(MenuItemType.SADordeTra);
        assertTrue(String.valueOf(tickets), tickets instanceof DordeTraFragment);
        Fragment events = tickets.getChildFragmentManager().findFragmentByTag("f0");
        ListView list = events.requireView().findViewById(R.id.sportingEventCardListView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Home games with an open window: the stand-in's River College game.
        assertEquals(1, list.getAdapter().getCount());
    }
}
