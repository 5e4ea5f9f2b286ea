/*
 * Signs in as a student-athlete whose account is still marked new and reads back the two
 * activities the sign-in screen started: first the walk-through, then the main screen. It then
 * builds the walk-through from its intent and checks the student page count, which skip button is
 * used, and that opening it clears the new-user flag in SessionStore. Finally it checks that the
 * student skip finishes the walk-through.
 */
package jumpforward.feature.walkthrough.views;

import com.vallelor.college.Finger;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import jumpforward.feature.signin.views.SignInScreen;
import jumpforward.feature.walkthrough.R;
import session.SessionStore;

/** A9: a student-athlete's first sign-in opens the student walk-through; skipping it ends it for good. */
@RunWith(RobolectricTestRunner.class)
public class WalkThroughTest extends SignInScreen {

    @Test
    public void firstSignInOpensTheWalkThrough() throws InterruptedException {
        // Precondition: the session must start as a new user, or no walk-through would be
        // expected.
        assertTrue(SessionStore.accountState().isNewUser());
        enterAccount("athlete1");
        enterPassword("Athlete#2025");
        // Sign-in ends by finishing its activity, so polling isFinishing waits until the whole
        // sign-in has run.
        waitFor(activity::isFinishing);
        // The main screen, and the walk-through over it.
        Intent walkThrough = shadowOf(activity).getNextStartedActivity();
        assertEquals(WalkThroughActivity.class.getName(), walkThrough.getComponent().getClassName());
        assertEquals("jumpforward.feature.dashboard.views.MainActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        ActivityController<WalkThroughActivity> controller =
                Robolectric.buildActivity(WalkThroughActivity.class, walkThrough).setup();
        WalkThroughActivity pages = controller.get();
        // Ten student pictures and the closing page; the student skip button.
        assertEquals(11, ((ViewPager) pages.findViewById(R.id.walkthrough_pager)).getAdapter().getCount());
        // The general skip button stays hidden for a student, and only the student-athlete skip is
        // tapped below.
        assertEquals(View.GONE, pages.findViewById(R.id.walkthrough_skip).getVisibility());
        // The flag is already cleared once setup finishes, before any skip is tapped.
        assertFalse(SessionStore.accountState().isNewUser());
        Finger.tap(pages.findViewById(R.id.walkthrough_sa_skip));
        // Skipping finishes the activity at once, with no looper idling needed in between.
        assertTrue(pages.isFinishing());
        controller.pause().stop().destroy();
    }
}
