package app.fennevio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import app.config5.StudentAthleteScreen;
import app.notification2.NotificationMessagingService;
import jumpforward.feature.fenrovan.fennevio.views.PracticeLogWeekActivity;

/** F2 by push: a type-9 push, received by the signed-in athlete's app, shows a notification whose tap opens the week it names. */
@RunWith(RobolectricTestRunner.class)
public class PracticeLogPushTest extends StudentAthleteScreen {

    private ActivityController<PracticeLogWeekActivity> week;

    @After
    public void closeWeek() {
        if (week != null) week.pause().stop().destroy();
    }

    @Test
    public void practiceLogPushOpensTheWeek() throws Exception {
        signInAsAthlete();
        Intent push = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT);
        push.putExtra("type", "9");
        push.putExtra("sportId", "11");
        push.putExtra("weekId", "302");
        push.putExtra("academicYearId", "2025");
        push.putExtra("startDate", "2025-03-10T00:00:00");
        push.putExtra("endDate", "2025-03-16T00:00:00");
        push.putExtra("gcm.notification.title", "Practice log");
        push.putExtra("gcm.notification.body", "Sign your week");
        Robolectric.buildService(NotificationMessagingService.class, push).create().startCommand(0, 1);
        List<Notification> shown = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class))
                .getAllNotifications();
        assertEquals(1, shown.size());

        // The notification's tap.
        shown.get(0).contentIntent.send();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PracticeLogWeekActivity.class.getName(), started.getComponent().getClassName());
        week = Robolectric.buildActivity(PracticeLogWeekActivity.class, started).setup();
        PracticeLogWeekActivity weekScreen = week.get();
        // The title comes from the week's dates. The home game's two hours; the goalkeeper session
        // that week is for another athlete.
        until(() -> texts(weekScreen).contains("2h 0m"));
        assertTrue(texts(weekScreen).contains("March 10 - 16"));
    }
}
