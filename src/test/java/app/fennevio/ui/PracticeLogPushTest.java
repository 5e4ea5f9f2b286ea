package app.fennevio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


import app.config5.StudentAthleteScreen;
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
        Notification shown = receivePush("type", "9", "sportId", "11", "weekId", "302", "academicYearId", "2025",
                "startDate", "2025-03-10T00:00:00", "endDate", "2025-03-16T00:00:00",
                "gcm.notification.title", "Practice log", "gcm.notification.body", "Sign your week");

        // The notification's tap.
        shown.contentIntent.send();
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
