package app.dordetra;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.form.MenuItemType;

/**
 * The Comp Tickets entry of the compliance drawer that no screen test opens. Review, Ticket Windows,
 * Edit Tickets, the athlete's and the coach's entries are opened by their screens' tests.
 */
@RunWith(RobolectricTestRunner.class)
public class CompTicketsDrawerTest extends DrawerScreen {

    @Test
    public void complianceStaffOpenAssignTicket() throws Exception {
        signInToMain("compliance1", "Comply#2025");
        Fragment assign = openFromDrawer(MenuItemType.ComplianceDordeTra_AssignTicket);
        assertTrue(String.valueOf(assign), assign instanceof DordeTraFragment);
    }
}
