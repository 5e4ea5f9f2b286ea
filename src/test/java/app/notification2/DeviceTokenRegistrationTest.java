package app.notification2;

import static org.junit.Assert.assertEquals;

import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Set;

import app.net.ServerOverride;
import standin.server.StandInServer;

/** Job N2: signing in registers this device's push token for the user on the push service. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTokenRegistrationTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(0, Files.newBufferedReader(Paths.get("stubs/server-data.json")));
        server.start();
        ServerOverride.setBaseUrl(server.url());
    }

    @After
    public void tearDown() {
        ServerOverride.setBaseUrl(null);
        server.stop();
    }

    @Test
    public void signingInRegistersTheDeviceToken() throws InterruptedException {
        SignInThroughTheApp.signIn("coach1", "Coach#2025");
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        SignInThroughTheApp.waitFor(() -> tokens(7).contains(token));
        assertEquals(Collections.singleton(token), tokens(7));
    }

    private Set<String> tokens(long userId) {
        return server.data.deviceTokens.getOrDefault(userId, Collections.emptySet());
    }
}
