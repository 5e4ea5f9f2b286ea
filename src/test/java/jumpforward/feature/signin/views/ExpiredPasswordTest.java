/*
 * Signs in with an account whose password must be renewed and expects the pager to stop on page 7
 * with no session yet. It then enters the new password twice and expects page 8, with the server
 * storing that password and clearing the account's reset flag.
 */
package jumpforward.feature.signin.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jumpforward.feature.signin.R;
import session.SessionStore;

/** A5: signing in with an expired password asks for a new one, which the server takes. */
@RunWith(RobolectricTestRunner.class)
public class ExpiredPasswordTest extends SignInScreen {

    @Test
    public void expiredPasswordIsChangedDuringSignIn() throws InterruptedException {
        enterAccount("expired1");
        enterPassword("Temp#2025");
        // Page 7 is the same new-password page that a verified reset code leads to in
        // ForgotPasswordTest.
        assertEquals(7, currentPage());
        assertFalse(SessionStore.isLoggedIn());
        assertEquals(View.VISIBLE, page(7).findViewById(R.id.temporary_password_message).getVisibility());
        type(7, R.id.new_password, "Renewed#2026");
        type(7, R.id.repeat_new_password, "Renewed#2026");
        clickAndWait(7, R.id.change_password_button);
        assertEquals(8, currentPage());
        assertEquals("Renewed#2026", server.data.user("expired1").password);
        assertFalse(server.data.user("expired1").mustResetPassword);
    }
}
