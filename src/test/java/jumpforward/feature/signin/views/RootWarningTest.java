/*
 * Sets the build tags Robolectric reports, then starts the sign-in activity and looks at the
 * latest alert dialog. A tag list containing test-keys must bring up a shown, non-cancelable
 * dialog with the rooted title; release-keys alone must show no dialog at all. No server is
 * started, since only what happens at launch is checked.
 */
package jumpforward.feature.signin.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;

/** A11: on a rooted device (a build signed with test keys) the app opens on a dialog that cannot be dismissed. */
@RunWith(RobolectricTestRunner.class)
public class RootWarningTest {

    @Test
    public void rootedDeviceGetsTheBlockingDialog() {
        // Both tags are present, so the activity has to find test-keys inside the comma-separated
        // list rather than compare the whole string.
        ShadowBuild.setTags("release-keys,test-keys");
        ActivityController<SignInActivity> controller = Robolectric.buildActivity(SignInActivity.class).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Your device is rooted.", shadowOf(dialog).getTitle().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        controller.pause().stop().destroy();
    }

    @Test
    public void releaseBuildOpensWithoutIt() {
        ShadowBuild.setTags("release-keys");
        ActivityController<SignInActivity> controller = Robolectric.buildActivity(SignInActivity.class).setup();
        // getLatestAlertDialog gives null here only because no alert was created during launch.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        controller.pause().stop().destroy();
    }
}
