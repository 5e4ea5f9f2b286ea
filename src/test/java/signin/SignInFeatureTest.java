package signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import app.signin.SignInFeatureApi;
import jumpforward.feature.signin.R;
import jumpforward.feature.signin.views.SignInScreen;
import kotlin.Unit;
import session.SessionStore;

/**
 * The registered sign-in feature's session check (MainActivity's on every resume): a session
 * verified within the hour passes once as it is, then the server is asked (Account/VerifyUser).
 */
@RunWith(RobolectricTestRunner.class)
public class SignInFeatureTest extends SignInScreen {

    /** The check's answer: whether sign-in is needed, and the message to show (or null). */
    private Object[] check() throws InterruptedException {
        AtomicReference<Object[]> answer = new AtomicReference<>();
        // The signed-in sign-in screen has finished, so the check runs in the application.
        SignInFeatureApi.Companion.getFeature().checkSignIn(RuntimeEnvironment.getApplication(), (signInNeeded, message) -> {
            answer.set(new Object[] {signInNeeded, message});
            return Unit.INSTANCE;
        });
        waitFor(() -> answer.get() != null);
        return answer.get();
    }

    private void signIn() throws InterruptedException {
        SessionStore.accountState().setWalkThroughShown();
        enterAccount("coach1");
        enterPassword("Coach#2025");
        waitFor(activity::isFinishing);
    }

    @Test
    public void signedInSessionIsVerified() throws InterruptedException {
        signIn();
        assertEquals(false, check()[0]);
        Object[] verified = check();
        assertEquals(false, verified[0]);
        assertNull(verified[1]);
        assertTrue(SessionStore.isLoggedIn());
    }

    @Test
    public void sessionEndedOnTheServerIsRefused() throws InterruptedException {
        signIn();
        check();
        server.data.signOut(SessionStore.getSessionHashKey());
        Object[] refused = check();
        assertEquals(true, refused[0]);
        assertEquals(R.string.error_verifying_user_denied_access, refused[1]);
        assertFalse(SessionStore.isLoggedIn());
    }
}
