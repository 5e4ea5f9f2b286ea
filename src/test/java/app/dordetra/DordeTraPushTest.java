/*
 * Drives one end-to-end path through the app. It signs in with the inherited launcher helpers,
 * hands a push to the messaging service and follows the notification's intent into
 * NotificationActivity. It then reads the first event row of the tickets screen that activity
 * hosts. DrawerScreen's @After closes the main screen, and this test closes the notification
 * screen itself.
 */
package app.dordetra;

import com.vallelor.college.Rows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import jumpforward.feature.dordetra.R;
import jumpforward.feature.notification.views.NotificationActivity;

/** A comp-ticket push (type 2) to a signed-in athlete: its notification's tap opens Comp Tickets. */
@RunWith(RobolectricTestRunner.class)
public class DordeTraPushTest extends DrawerScreen {

    @Test
    public void tappingACompTicketPushOpensTheAthletesEvents() throws Exception {
        signInToMain("athlete1", "Athlete#2025");
        Notification shown = receivePush("type", "2", "sportId", "11", "gcm.notification.title", "Comp tickets",
                "gcm.notification.body", "Your tickets for River College are ready to assign");
        // The pending intent is not sent: the shadow gives back the intent it wraps, and the test
        // builds the activity from that intent itself.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(NotificationActivity.class.getName(), tap.getComponent().getClassName());
        ActivityController<NotificationActivity> screen = Robolectric.buildActivity(NotificationActivity.class, tap).setup();
        idle();
        // This assumes the tickets screen is the first fragment added.
        Fragment tickets = screen.get().getSupportFragmentManager().getFragments().get(0);
        assertTrue(String.valueOf(tickets), tickets instanceof DordeTraFragment);
        // The events page is found by the tag "f0" in the tickets screen's child manager. A null
        // result fails at requireView on the next line.
        Fragment events = tickets.getChildFragmentManager().findFragmentByTag("f0");
        ListView list = events.requireView().findViewById(R.id.sportingEventCardListView);
        // Rows arrive after setup, so waitFor polls until the adapter holds at least one row.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Picks the row view whose list position is 0, which is the first event.
        TextView name = Rows.find(list, row -> list.getPositionForView(row) == 0).findViewById(R.id.eventNameTitle);
        assertEquals("vs. River College", name.getText().toString());
        // Only this screen is torn down here, because the main screen belongs to DrawerScreen's
        // @After.
        screen.pause().stop().destroy();
    }
}
