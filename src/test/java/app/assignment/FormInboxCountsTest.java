package app.assignment;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jumpforward.feature.signin.views.SignInScreen;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import session.SessionStore;
import workflowdata.UnreadCounts;

/**
 * The form inbox's badge counts for a coach signed in through the stand-in, fetched as the workflow
 * feature's fetchRenreTiaCount fetches them (AssignmentViewModelProvider's service off the main
 * thread, Pipeline/GetRenreTiaItemsCount per folder): the seeded form items of the coach's sport
 * that wait on the coach, and those still running that wait on someone else. The context must be
 * alive: the request engine drops the answer for a finishing activity (the sign-in screen finishes
 * once signed in).
 */
@RunWith(RobolectricTestRunner.class)
public class FormInboxCountsTest extends SignInScreen {

    @Test
    public void coachCountsComeFromTheServer() throws Exception {
        enterAccount("coach1");
        enterPassword("Coach#2025");
        SessionStore.setSelectedSportId(11);

        FormOptionsFetcher service =
                new AssignmentViewModelProvider(RuntimeEnvironment.getApplication()).createViewModel().getService();
        // Off the main thread, as the feature fetches them; the answer comes through the main
        // looper, which waitFor keeps running.
        AtomicReference<Object> counts = new AtomicReference<>();
        new Thread(() -> {
            try {
                counts.set(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                        (scope, continuation) -> service.getCurrentUser(continuation)));
            } catch (Throwable e) {
                counts.set(e);
            }
        }).start();
        waitFor(() -> counts.get() != null);

        assertEquals(new UnreadCounts(2, 1), counts.get());
    }
}
