package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicReference;

import app.account.network.AccountApi;
import app.net.ServerOverride;
import app.sports.api.SportsApi;
import standin.server.StandInServer;

/** The request layer (ApiHelper over RequestExecutor) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ApiHelperTest {

    private StandInServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Port 0 lets the server take any free port, so setUp reads the real address back from
        // server.url().
        server = new StandInServer(0, Files.newBufferedReader(Paths.get("stubs/server-data.json")));
        server.start();
        ServerOverride.setBaseUrl(server.url());
    }

    @After
    public void tearDown() {
        // Resetting the override to null keeps one test's server address from leaking into later
        // tests.
        ServerOverride.setBaseUrl(null);
        server.stop();
    }

    /** Runs the main looper until the callback has been called. */
    private static <T> Outcome<T> await(Outcome<T> outcome) throws InterruptedException {
        // With the 30-second cap, a callback that never comes ends the loop, and the test fails
        // with "no answer" instead of hanging.
        long end = System.currentTimeMillis() + 30000;
        while (!outcome.done && System.currentTimeMillis() < end) {
            // Idling runs tasks posted to the main looper, and the sleep gives request work off
            // the test thread time to finish.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no answer", outcome.done);
        return outcome;
    }

    private static final class Outcome<T> implements ResponseCallback<T> {
        /**
         * These fields are volatile, so writes from whichever thread calls onResponse are seen by
         * the polling loop in await.
         */
        volatile boolean done;
        volatile Exception error;
        volatile T response;

        @Override
        public void onResponse(Exception e, T response) {
            this.error = e;
            this.response = response;
            // done is written last, so once await sees it true, error and response already hold
            // their values.
            this.done = true;
        }
    }

    private <T> Outcome<T> post(String url, JsonObject body, Class<T> type) throws InterruptedException {
        Outcome<T> outcome = new Outcome<>();
        // Each call uses a new ApiHelper, so no helper state carries over between requests.
        new ApiHelper().execute(context, new JsonBodyRequest<>(url, body, type), outcome);
        return await(outcome);
    }

    @Test
    public void signInWithPasswordReturnsTheSessionFromTheServer() throws Exception {
        Outcome<SportsApi.InstitutionResponse> outcome = new Outcome<>();
        new AccountApi().validateUser(context, "coach1", "Coach#2025", "10.9", outcome);
        await(outcome);

        assertNull(outcome.error);
        SportsApi.InstitutionInfo data = outcome.response.getData();
        assertTrue(outcome.response.getSuccessInfo().isSuccess());
        assertEquals(Integer.valueOf(8), data.getUserType());
        assertEquals("State College", data.getInstitutionName());
        // Looking the returned key up in the server's own data shows that the session really
        // belongs to coach1.
        assertEquals(server.data.userForSession(data.getSessionHashKey()).loginId, "coach1");
    }

    @Test
    public void aRejectedSessionKeyAnswersUnsuccessful() throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("SessionHashKey", "not-a-session");
        body.addProperty("SportID", 11);

        // The call itself succeeds, so the rejection has to show up inside the response: Success
        // is false and data is null, while error stays null.
        Outcome<SportsApi.InstitutionResponse> outcome =
                post("https://mobile.service.example/Account/VerifyUser", body, SportsApi.InstitutionResponse.class);

        assertNull(outcome.error);
        assertFalse(outcome.response.getSuccessInfo().isSuccess());
        assertNull(outcome.response.getData());
    }

    @Test
    public void aServerErrorReachesTheCallback() throws Exception {
        // The handler throws on every call, but the asserts below expect a response marked
        // unsuccessful with a "Server error" message, not an exception.
        server.open("Test/Fails", call -> {
            throw new IllegalStateException("broken");
        });

        Outcome<SportsApi.StatusResponse> outcome =
                post("https://mobile.example/Test/Fails", new JsonObject(), SportsApi.StatusResponse.class);

        assertNull(outcome.error);
        assertFalse(outcome.response.getSuccessInfo().isSuccess());
        assertTrue(outcome.response.getSuccessInfo().getMessage().startsWith("Server error"));
    }

    @Test
    public void aMalformedJsonAnswerIsAnError() throws Exception {
        // A bare JDK server bound to loopback on a free port answers every path with the same
        // cut-off JSON body.
        HttpServer broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        broken.createContext("/", exchange -> {
            byte[] text = "{\"SuccessInfo\": {\"Success\": tru".getBytes(StandardCharsets.UTF_8);
            // The declared length matches the byte count, so the body is delivered in full and
            // only its parsing fails.
            exchange.sendResponseHeaders(200, text.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(text);
            }
        });
        broken.start();
        try {
            ServerOverride.setBaseUrl("http://127.0.0.1:" + broken.getAddress().getPort());
            Outcome<SportsApi.StatusResponse> outcome =
                    post("https://mobile.example/Account/LogoutUser", new JsonObject(), SportsApi.StatusResponse.class);

            // Here the failure is an error with no response, the reverse of the server-error case.
            assertNotNull(outcome.error);
            assertNull(outcome.response);
        } finally {
            // Stopping with no delay inside finally frees the port even when an assert fails.
            broken.stop(0);
        }
    }
}
