/*
 * Checks how pushes become notifications. A router built from a type alone decides whether the
 * type is shown and what type tag the NotificationActivity intent carries. Pushes sent through the
 * messaging service, as the system would deliver them, are checked for the notification they post.
 * A second push of the same type replaces the first, so the tap carries the newer item, and an
 * unlisted type posts nothing.
 */
package app.notification2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import jumpforward.feature.notification.api.data.JFNotificationEssential;
import jumpforward.feature.notification.views.NotificationActivity;
import notification2.NotificationPayload;

/** Push routing (job N1): which types show a notification and which screen their tap opens. */
@RunWith(RobolectricTestRunner.class)
public class NotificationRoutingTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Every routing row uses the same sport and event ids, so only the type varies between rows.
     */
    private static NotificationPayload payload(String type) {
        Bundle data = new Bundle();
        data.putString("type", type);
        data.putString("sportId", "3");
        data.putString("eventId", "41");
        return new NotificationPayload(data);
    }

    @Test
    public void typesRouteToTheirScreens() {
        // type -> the type tag NotificationActivity receives (null: no notification)
        String[][] expected = {{"0", null}, {"1", null}, {"2", "2"}, {"3", "2"}, {"4", "4"}, {"5", "4"},
                {"6", "6"}, {"7", "7"}, {"8", "6"}, {"10", "10"}};
        // The type is passed as each assertion's message, so a failure names its row.
        for (String[] row : expected) {
            String type = row[0];
            NotificationRouter router = new NotificationRouter(type);
            Intent intent = router.createIntent(context, payload(type), true);
            if (row[1] == null) {
                assertFalse(type, router.isEnabled());
                assertNull(type, intent);
            } else {
                assertTrue(type, router.isEnabled());
                assertEquals(type, NotificationActivity.class.getName(), intent.getComponent().getClassName());
                // The tag can differ from the pushed type: for example, 3 maps to 2, 5 to 4 and 8
                // to 6.
                assertEquals(type, row[1], intent.getStringExtra("type"));
            }
        }
    }

    @Test
    public void aPushIsShownAsANotification() {
        Intent push = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT);
        push.putExtra("type", "7");
        push.putExtra("eventId", "12");
        push.putExtra("gcm.notification.title", "New form");
        push.putExtra("gcm.notification.body", "Please fill");
        // create followed by startCommand hands the push intent to the service the way the system
        // starts it.
        Robolectric.buildService(NotificationMessagingService.class, push).create().startCommand(0, 1);
        List<Notification> shown = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("New form", shadowOf(shown.get(0)).getContentTitle());
    }

    private static void push(String type, String sportId, String title) {
        Intent push = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT);
        push.putExtra("type", type);
        push.putExtra("sportId", sportId);
        push.putExtra("gcm.notification.title", title);
        push.putExtra("gcm.notification.body", "Please fill");
        Robolectric.buildService(NotificationMessagingService.class, push).create().startCommand(0, 1);
    }

    @Test
    public void theNewestPushOpensItsOwnItem() {
        push("7", "4", "First form");
        push("7", "5", "Second form");
        List<Notification> shown = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications();
        // Both pushes share type 7, and only one notification remains, so the second replaced the
        // first.
        assertEquals(1, shown.size());
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        JFNotificationEssential essential = tap.getParcelableExtra("essential");
        // The tap's parcelable extra carries the sport id of the newer push, 5, not the first
        // push's 4.
        assertEquals(Integer.valueOf(5), essential.getSportId());
    }

    @Test
    public void aPushOfAnUnknownTypeIsDropped() {
        // Type 11 isn't in the routing table, and no notification is posted for it.
        push("11", "4", "New kind");
        assertEquals(0, shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications().size());
    }
}
