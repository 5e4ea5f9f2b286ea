/*
 * Signs a coach in through the real sign-in screen against a local server loaded from a JSON data
 * file, then checks what the profile view model loads. The @Before method starts the server and
 * points ServerOverride at it. It then fills the account and password pages and waits until the
 * sign-in activity finishes, so SessionStore holds the session values that profileOf reads.
 * profileOf builds the view model by hand on the API, service, use cases and repository. Each test
 * fetches a profile, polls until the success value is set, and then asserts. The @After method
 * clears the override before stopping the server.
 */
package app.profile.tabs;

import com.vallelor.college.Finger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import app.download.ApiHelper;
import app.net.ServerOverride;
import app.prospect.remote.TortaRexService;
import app.tortarex.GetTortaRexCoreUseCase;
import app.tortarex.SaveTortaRexCoreUseCase;
import app.tortarex.api.TortaRexApiImpl;
import jumpforward.feature.signin.R;
import jumpforward.feature.signin.views.SignInActivity;
import prospect.profile.TortaRexRepositoryImpl;
import session.SessionStore;
import standin.server.StandInServer;
import tortarex.model.FieldConfig;
import tortarex.model.TortaRexParams;

/**
 * The prospect profile's core (R1): for a signed-in coach the profile view model loads the
 * prospect's name, high school and compliance state from the stand-in, and a prospect whose
 * compliance warning says "no calls" is not callable.
 */
@RunWith(RobolectricTestRunner.class)
public class TortaRexCoreTest {

    private StandInServer server;

    /**
     * Runs every task queued on Robolectric's paused main looper, which is how posted UI and
     * LiveData work reaches the views here.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Deadline is 30 seconds from now; with 10 ms sleeps the condition is tried roughly 3000
        // times at most.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Idling inside the loop lets the main-thread callbacks that change the awaited state
            // run; without it, a condition set by a posted task would never turn true.
            idle();
            Thread.sleep(10);
        }
        // Checks once more after the loop, so a condition that became true on the last try passes
        // and a real timeout fails with "timed out".
        assertTrue("timed out", done.getAsBoolean());
    }

    private static View page(SignInActivity activity, int position) {
        // ViewPager2's fragment adapter tags each page fragment "f" plus its item id, which
        // defaults to the position; position 1 gives "f1". The result is null until that page
        // exists, which waitFor relies on.
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag("f" + position);
        return f == null ? null : f.getView();
    }

    @Before
    public void signInCoach() throws Exception {
        // Port 0 lets the server take any free port; url() then reports the real address.
        server = new StandInServer(0, Files.newBufferedReader(Paths.get("stubs/server-data.json")));
        server.start();
        ServerOverride.setBaseUrl(server.url());
        SessionStore.accountState().setWalkThroughShown();
        ActivityController<SignInActivity> controller = Robolectric.buildActivity(SignInActivity.class).setup();
        SignInActivity activity = controller.get();
        idle();
        View account = page(activity, 0);
        ((EditText) account.findViewById(R.id.account_edit_text)).setText("coach1");
        Finger.tap(account.findViewById(R.id.continue_button));
        // The password page exists only after the account step is handled, so the test polls for
        // page 1 instead of idling once.
        waitFor(() -> page(activity, 1) != null);
        View password = page(activity, 1);
        ((EditText) password.findViewById(R.id.password_edit_text)).setText("Coach#2025");
        Finger.tap(password.findViewById(R.id.sign_in_button));
        // A successful sign-in finishes the activity, so waiting for isFinishing means the session
        // is stored before any test runs.
        waitFor(activity::isFinishing);
        // Drives the finished activity through the rest of its lifecycle so it does not stay alive
        // into the tests.
        controller.pause().stop().destroy();
    }

    @After
    public void stopServer() {
        // The override is cleared first so later code does not reach the stopped server's address.
        ServerOverride.setBaseUrl(null);
        server.stop();
    }

    private TortaRexViewModel profileOf(long prospectId) {
        Context context = RuntimeEnvironment.getApplication();
        TortaRexService service = new TortaRexService(new TortaRexApiImpl(context, new ApiHelper()));
        // Reads the session key and sport that sign-in left in SessionStore, so profileOf works
        // only after signInCoach has run.
        TortaRexParams params = new TortaRexParams(SessionStore.getSessionHashKey(), SessionStore.getSportId(), prospectId);
        return new TortaRexViewModel(prospectId,
                new TortaRexRepositoryImpl(new GetTortaRexCoreUseCase(service), new SaveTortaRexCoreUseCase(service), params));
    }

    @Test
    public void loadsTheProspectsCoreProfile() throws Exception {
        TortaRexViewModel viewModel = profileOf(1001);
        // The callback returns kotlin.Unit because the Kotlin function type requires it; it does
        // nothing else.
        viewModel.fetchProfile(() -> kotlin.Unit.INSTANCE);
        // Success stays null until the fetch ends, so non-null means finished either way; the next
        // assertion tells success from failure.
        waitFor(() -> viewModel.getSuccess().getValue() != null);

        assertEquals(Boolean.TRUE, viewModel.getSuccess().getValue());
        FieldConfig info = viewModel.getProspectInfo();
        assertEquals("Avery", info.getTitle());
        assertEquals("Brooks", info.getSubtitle());
        assertEquals("Lincoln High", info.getHint());
        assertEquals(Long.valueOf(1001), info.getSortKey());
        assertTrue(info.getSection().getCallAllowed());
    }

    @Test
    public void aNoCallsWarningMakesTheProspectNotCallable() throws Exception {
        TortaRexViewModel viewModel = profileOf(1002);
        viewModel.fetchProfile(() -> kotlin.Unit.INSTANCE);
        waitFor(() -> viewModel.getSuccess().getValue() != null);

        assertEquals(Boolean.TRUE, viewModel.getSuccess().getValue());
        assertFalse(viewModel.getProspectInfo().getSection().getCallAllowed());
    }
}
