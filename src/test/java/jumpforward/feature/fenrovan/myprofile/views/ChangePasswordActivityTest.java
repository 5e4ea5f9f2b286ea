/*
 * Drives the change-password screen after a real sign-in through the inherited sign-in pages, then
 * checks both what the screen shows and what the server's data holds afterwards. submit signs in,
 * builds the screen in its own controller, fills all three fields (the new password in both the
 * new and confirm inputs) and taps the button. It then waits until the button is enabled again
 * before handing back the screen. Each test destroys the controller that submit stored in change.
 */
package jumpforward.feature.fenrovan.myprofile.views;

import com.vallelor.college.Finger;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import jumpforward.feature.fenrovan.R;
import jumpforward.feature.signin.views.SignInScreen;
import session.SessionStore;

/** A10: a signed-in student-athlete changes the password; a wrong current password is refused. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest extends SignInScreen {

    private ActivityController<ChangePasswordActivity> change;

    private ChangePasswordActivity submit(String current, String next) throws InterruptedException {
        // Marks the walk-through as shown so that a successful sign-in finishes the sign-in
        // activity, which the next wait depends on.
        SessionStore.accountState().setWalkThroughShown();
        enterAccount("athlete1");
        enterPassword("Athlete#2025");
        waitFor(activity::isFinishing);
        change = Robolectric.buildActivity(ChangePasswordActivity.class).setup();
        ChangePasswordActivity screen = change.get();
        ((EditText) screen.findViewById(R.id.oldPwdInput)).setText(current);
        ((EditText) screen.findViewById(R.id.newPwdInput)).setText(next);
        ((EditText) screen.findViewById(R.id.confirmPwdInput)).setText(next);
        Finger.tap(screen.findViewById(R.id.changePasswordButton));
        // The tests read the outcome right after this returns, so they rely on the button being
        // enabled once the server has answered, whether the change was accepted or refused.
        waitFor(() -> screen.findViewById(R.id.changePasswordButton).isEnabled());
        return screen;
    }

    @Test
    public void changesThePassword() throws InterruptedException {
        ChangePasswordActivity screen = submit("Athlete#2025", "Sprint#2026");
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Checked in the server's own data, so the new password is proven stored rather than only
        // reported on screen.
        assertEquals("Sprint#2026", server.data.user("athlete1").password);
        change.pause().stop().destroy();
    }

    @Test
    public void wrongCurrentPasswordIsRefused() throws InterruptedException {
        ChangePasswordActivity screen = submit("Guess#2025", "Sprint#2026");
        assertFalse(screen.isFinishing());
        assertEquals("The current password is incorrect.", ShadowToast.getTextOfLatestToast());
        // The refused request leaves the stored password at its old value.
        assertEquals("Athlete#2025", server.data.user("athlete1").password);
        change.pause().stop().destroy();
    }
}
