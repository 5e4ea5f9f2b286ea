/*
 * Checks the external sign-in path: entering a Passport account makes the sign-in activity start a
 * VIEW intent for a result, and the code handed back in the result's "code" extra decides the
 * outcome. openPassportPage checks that intent and returns it, and returnWithCode delivers a
 * RESULT_OK answer to it. One test fetches the page through browse with the user's form and pulls
 * the code from a hidden field, so the code is one the server issued. The other hands back a code
 * that was never issued and expects an alert and no session.
 */
package jumpforward.feature.signin.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.URLEncoder;

import session.SessionStore;

/** A3: a Passport user signs in on the Passport page, and the app takes the code it hands out. */
@RunWith(RobolectricTestRunner.class)
public class PassportSignInTest extends SignInScreen {

    private ShadowActivity.IntentForResult openPassportPage() throws InterruptedException {
        SessionStore.accountState().setWalkThroughShown();
        enterAccount("passport1");
        // Robolectric records the started intent instead of opening anything, so the test plays
        // the browser's part itself.
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_VIEW, opened.intent.getAction());
        assertEquals("https://passport.portal.example/Passport/SignIn", opened.intent.getDataString());
        return opened;
    }

    private void returnWithCode(ShadowActivity.IntentForResult opened, String code) {
        shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_OK, new Intent().putExtra("code", code));
    }

    @Test
    public void signsInWithTheCodeFromThePassportPage() throws Exception {
        ShadowActivity.IntentForResult opened = openPassportPage();
        String page = browse(opened.intent.getDataString(),
                "UserName=passport1&Password=" + URLEncoder.encode("Pass#2025", "UTF-8"));
        // The code comes from the page the server answered with, which is the only way to get one
        // it accepts.
        returnWithCode(opened, hiddenField(page, "code"));
        waitFor(activity::isFinishing);
        assertTrue(SessionStore.isLoggedIn());
        assertEquals("Ray Passport", SessionStore.userName());
    }

    @Test
    public void aCodeNotIssuedIsRefused() throws Exception {
        ShadowActivity.IntentForResult opened = openPassportPage();
        returnWithCode(opened, "0123456789abcdef");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("The sign-in code is not valid.", shadowOf(dialog).getMessage().toString());
        assertFalse(activity.isFinishing());
        assertFalse(SessionStore.isLoggedIn());
    }
}
