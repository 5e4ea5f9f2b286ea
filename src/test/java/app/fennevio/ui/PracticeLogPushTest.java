package app.fennevio.ui;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.config5.StudentAthleteScreen;
import app.notification2.NotificationRouter;
import jumpforward.feature.fenrovan.fennevio.views.PracticeLogWeekActivity;
import notification2.NotificationPayload;

/** F2 by push: a type-9 push's tap opens the practice-log week it names. */
@RunWith(RobolectricTestRunner.class)
public class PracticeLogPushTest extends StudentAthleteScreen {

    private ActivityController<PracticeLogWeekActivity> week;

    @After
    public void closeWeek() {
        if (week != null) week.pause().stop().destroy();
    }

    @Test
    public void practiceLogPushOpensTheWeek() throws InterruptedException {
        signInAsAthlete();
        Bundle data = new Bundle();
        data.putString("type", "9");
        data.putString("sportId", "11");
        data.putString("weekId", "302");
        data.putString("academicYearId", "2025");
        data.putString("startDate", "2025-03-10T00:00:00");
        data.putString("endDate", "2025-03-16T00:00:00");
        NotificationRouter router = new NotificationRouter("9");
        assertTrue(router.isEnabled());
        Intent intent = router.createIntent(activity, new NotificationPayload(data), true);
        week = Robolectric.buildActivity(PracticeLogWeekActivity.class, intent).setup();
        PracticeLogWeekActivity weekScreen = week.get();
        // The title comes from the week's dates. The home game's two hours; the goalkeeper session
        // that week is for another athlete.
        until(() -> texts(weekScreen).contains("2h 0m"));
        assertTrue(texts(weekScreen).contains("March 10 - 16"));
    }
}
