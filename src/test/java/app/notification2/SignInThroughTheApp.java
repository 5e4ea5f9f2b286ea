package app.notification2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager2.widget.ViewPager2;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import jumpforward.feature.signin.R;
import jumpforward.feature.signin.views.SignInActivity;
import session.SessionStore;

/** Signs a user in the way the app does: the launcher's account page, then its password page. */
public final class SignInThroughTheApp {

    private SignInThroughTheApp() {
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Signs in and returns the intent of the screen that sign-in opened (the main screen). */
    public static Intent signIn(String account, String password) throws InterruptedException {
        SessionStore.accountState().setWalkThroughShown();
        ActivityController<SignInActivity> controller = Robolectric.buildActivity(SignInActivity.class).setup();
        SignInActivity activity = controller.get();
        idle();
        ViewPager2 pager = activity.findViewById(R.id.pager);
        View page = activity.getSupportFragmentManager().findFragmentByTag("f0").requireView();
        ((EditText) page.findViewById(R.id.account_edit_text)).setText(account);
        page.findViewById(R.id.continue_button).performClick();
        waitFor(() -> pager.getCurrentItem() == 1);
        idle();
        page = activity.getSupportFragmentManager().findFragmentByTag("f1").requireView();
        ((EditText) page.findViewById(R.id.password_edit_text)).setText(password);
        page.findViewById(R.id.sign_in_button).performClick();
        waitFor(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        controller.pause().stop().destroy();
        return next;
    }
}
