/*
 * Launches the sign-in activity against a StandInServer and checks the first page, a coach's
 * successful sign-in and a refused password. setUp starts the server, points the app at it through
 * ServerOverride and builds the activity, and tearDown undoes these in reverse order. page,
 * enterAccount and enterPassword step through the ViewPager2 pages, while waitFor polls the main
 * looper until a condition holds.
 */
package jumpforward.feature.signin.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import app.net.ServerOverride;
import app.signin3.VerifyAccountFragment;
import com.vallelor.college.JumpForwardApplication;
import jumpforward.feature.signin.R;
import session.SessionStore;
import standin.server.StandInServer;

/** The app from its manifest: the Application, the launcher (sign-in) and signing in against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {

    private StandInServer server;
    private ActivityController<SignInActivity> controller;
    private SignInActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(0, Files.newBufferedReader(Paths.get("stubs/server-data.json")));
        server.start();
        // Set before the activity is built, so the activity sees the override from its start.
        ServerOverride.setBaseUrl(server.url());
        controller = Robolectric.buildActivity(SignInActivity.class).setup();
        activity = controller.get();
        idle();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        // Cleared after the activity is destroyed so a later test does not reach this server once
        // it has stopped.
        ServerOverride.setBaseUrl(null);
        server.stop();
    }

    private static void idle() {
        // Runs every task queued on the main looper, so posted UI work such as a page change takes
        // effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Allows 30 seconds of wall-clock time; each round idles the looper and sleeps 10 ms so
        // replies from the server thread can arrive, and the final check fails with "timed out" if
        // the condition still does not hold.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private ViewPager2 pager() {
        return activity.findViewById(R.id.pager);
    }

    /** The page the pager shows, as its fragment ("f" + position is ViewPager2's fragment tag). */
    private View page(int position) {
        // If the pager has not created that page yet, f is null and the next line throws.
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag("f" + position);
        return f.requireView();
    }

    private void enterAccount(String account) throws InterruptedException {
        View page = page(0);
        ((EditText) page.findViewById(R.id.account_edit_text)).setText(account);
        com.vallelor.college.Finger.tap(page.findViewById(R.id.continue_button));
        // Waits for the pager to reach page 1, the password page, then idles once more so that
        // page's fragment has a view before enterPassword looks it up.
        waitFor(() -> pager().getCurrentItem() == 1);
        idle();
    }

    private void enterPassword(String password) {
        View page = page(1);
        ((EditText) page.findViewById(R.id.password_edit_text)).setText(password);
        // No wait here; each test waits for its own outcome, either the activity finishing or the
        // error text showing.
        com.vallelor.college.Finger.tap(page.findViewById(R.id.sign_in_button));
    }

    @Test
    public void startsOnTheAccountPage() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof JumpForwardApplication);
        assertEquals(0, pager().getCurrentItem());
        assertEquals("Sign in", ((TextView) activity.findViewById(R.id.title_text_view)).getText().toString());
        Fragment first = activity.getSupportFragmentManager().findFragmentByTag("f0");
        assertTrue(first instanceof VerifyAccountFragment);
        assertEquals(View.VISIBLE, page(0).findViewById(R.id.account_edit_text).getVisibility());
    }

    @Test
    public void coachSignsInWithAccountThenPassword() throws InterruptedException {
        // This device has shown the walk-through before, so signing in goes straight to the main screen.
        SessionStore.accountState().setWalkThroughShown();
        enterAccount("coach1");
        enterPassword("Coach#2025");
        waitFor(activity::isFinishing);
        assertTrue(SessionStore.isLoggedIn());
        assertEquals("Pat Coach", SessionStore.userName());
        assertEquals("jumpforward.feature.dashboard.views.MainActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordIsRefused() throws InterruptedException {
        enterAccount("coach1");
        enterPassword("not-the-password");
        TextView error = page(1).findViewById(R.id.error_message_text_view);
        // The error only shows after the server has answered, hence the wait rather than a direct
        // check.
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("Enter a valid password.", error.getText().toString());
        assertFalse(activity.isFinishing());
        assertFalse(SessionStore.isLoggedIn());
        // A refused password leaves the pager on the password page.
        assertEquals(1, pager().getCurrentItem());
    }
}
