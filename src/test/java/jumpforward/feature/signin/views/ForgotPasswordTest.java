/*
 * Walks the forgot-password path of the sign-in pager: the account page, then page 2 for the
 * e-mail address, page 4 to choose e-mail delivery, and page 5 for the code. askForCode does these
 * steps and reads the issued code back from the server's data, so each test starts on page 5. One
 * test enters that code and sets a new password on page 7; the other enters five wrong codes and
 * expects page 6.
 */
package jumpforward.feature.signin.views;

import com.vallelor.college.Finger;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jumpforward.feature.signin.R;

/** A4: a forgotten password is reset with a code sent by e-mail; wrong codes end on the max-attempts page. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest extends SignInScreen {

    private String askForCode() throws InterruptedException {
        enterAccount("athlete1");
        Finger.tap(page(1).findViewById(R.id.forget_password_text_view));
        idle();
        assertEquals(2, currentPage());
        type(2, R.id.email_address, "athlete1");
        clickAndWait(2, R.id.continue_button);
        assertEquals(4, currentPage());
        assertEquals("Send code by e-mail", ((TextView) page(4).findViewById(R.id.via_email)).getText().toString());
        clickAndWait(4, R.id.via_email);
        assertEquals(5, currentPage());
        // The code is taken from the server's resetCodes map under key 16, not from any message
        // the app shows.
        return server.data.resetCodes.get(16);
    }

    @Test
    public void resetsPasswordWithTheEmailedCode() throws InterruptedException {
        String code = askForCode();
        assertNotNull(code);
        type(5, R.id.verification_code, code);
        clickAndWait(5, R.id.verify_button);
        assertEquals(7, currentPage());
        type(7, R.id.new_password, "Fresh#2026");
        type(7, R.id.repeat_new_password, "Fresh#2026");
        clickAndWait(7, R.id.change_password_button);
        assertEquals(8, currentPage());
        assertEquals("Fresh#2026", server.data.user("athlete1").password);
    }

    @Test
    public void fiveWrongCodesShowTheMaxAttemptsPage() throws InterruptedException {
        String code = askForCode();
        for (int i = 0; i < 5; i++) {
            assertEquals(5, currentPage());
            // The "x" prefix makes every entry differ from the issued code; the first four
            // failures keep page 5, which the loop checks each round, and the fifth moves the
            // pager to page 6.
            type(5, R.id.verification_code, "x" + code);
            clickAndWait(5, R.id.verify_button);
        }
        assertEquals(6, currentPage());
        assertEquals("Athlete#2025", server.data.user("athlete1").password);
    }
}
