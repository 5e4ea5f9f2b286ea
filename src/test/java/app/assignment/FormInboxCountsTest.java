package app.assignment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import jumpforward.feature.dashboard.views.MainActivity;
import jumpforward.feature.signin.views.SignInScreen;
import kotlin.Unit;
import session.SessionStore;
import workflow.WorkflowFeatureApi;
import workflowdata.UnreadCounts;

/**
 * The form inbox's badge counts for a coach signed in through the stand-in, fetched as the drawer
 * fetches them (the workflow feature's fetchRenreTiaCount with the main screen as context; the
 * service asks Pipeline/GetRenreTiaItemsCount per folder): the seeded form items of the coach's
 * sport that wait on the coach, and those still running that wait on someone else. The context
 * must be alive: the request engine drops the answer for a finishing activity (the sign-in screen
 * finishes once signed in).
 */
@RunWith(RobolectricTestRunner.class)
public class FormInboxCountsTest extends SignInScreen {

    private ActivityController<MainActivity> main;

    @After
    public void closeMain() {
        if (main != null) main.pause().stop().destroy();
    }

    @Test
    public void coachCountsComeFromTheServer() throws Exception {
        SessionStore.accountState().setWalkThroughShown();
        enterAccount("coach1");
        enterPassword("Coach#2025");
        waitFor(activity::isFinishing);
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        SessionStore.setSelectedSportId(11);

        AtomicReference<UnreadCounts> counts = new AtomicReference<>();
        WorkflowFeatureApi.Companion.getWorkflowFeatureApi().fetchRenreTiaCount(main.get(), result -> {
            counts.set(result);
            return Unit.INSTANCE;
        });
        // The callback runs off the main thread; the answer comes through the main looper, which
        // waitFor keeps running.
        waitFor(() -> counts.get() != null);

        assertEquals(new UnreadCounts(2, 1), counts.get());
    }
}
