/*
 * Signs in through the sign-in screen and checks that the server's token store for user id 7 ends
 * up holding exactly this device's Firebase messaging token.
 */
package app.notification2;

import static org.junit.Assert.assertEquals;

import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Set;

import jumpforward.feature.signin.views.SignInScreen;
import session.SessionStore;

/** Job N2: signing in registers this device's push token for the user on the push service. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTokenRegistrationTest extends SignInScreen {

    @Test
    public void signingInRegistersTheDeviceToken() throws InterruptedException {
        SessionStore.accountState().setWalkThroughShown();
        enterAccount("coach1");
        enterPassword("Coach#2025");
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        waitFor(() -> tokens(7).contains(token));
        // Comparing with a one-element set also rules out a second or stale token stored for the
        // user.
        assertEquals(Collections.singleton(token), tokens(7));
    }

    private Set<String> tokens(long userId) {
        // A user without entries reads as an empty set, so the wait keeps polling instead of
        // hitting null.
        return server.data.deviceTokens.getOrDefault(userId, Collections.emptySet());
    }
}
