package jumpforward.feature.tortarex.ui.tabs.compliance;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import app.net.ServerOverride;
import jumpforward.feature.signin.R;
import jumpforward.feature.signin.views.SignInActivity;
import session.SessionStore;
import standin.server.StandInServer;

/** Signs coach1 in against the stand-in before each compliance-log test. */
public abstract class ComplianceLogTestBase {

    /** Avery Brooks, a soccer prospect of coach1's (stubs/server-data.json). */
    static final long RECRUIT_ID = 1001L;

    StandInServer server;

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static View page(SignInActivity activity, int position) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag("f" + position);
        return f == null ? null : f.getView();
    }

    @Before
    public void signInCoach() throws Exception {
        server = new StandInServer(0, Files.newBufferedReader(Paths.get("stubs/server-data.json")));
        server.start();
        ServerOverride.setBaseUrl(server.url());
        SessionStore.accountState().setWalkThroughShown();
        ActivityController<SignInActivity> controller = Robolectric.buildActivity(SignInActivity.class).setup();
        SignInActivity activity = controller.get();
        idle();
        View account = page(activity, 0);
        ((EditText) account.findViewById(R.id.account_edit_text)).setText("coach1");
        account.findViewById(R.id.continue_button).performClick();
        waitFor(() -> page(activity, 1) != null);
        View password = page(activity, 1);
        ((EditText) password.findViewById(R.id.password_edit_text)).setText("Coach#2025");
        password.findViewById(R.id.sign_in_button).performClick();
        waitFor(activity::isFinishing);
        controller.pause().stop().destroy();
    }

    @After
    public void tearDown() {
        ServerOverride.setBaseUrl(null);
        server.stop();
    }

    /** Posts [body] (with the signed-in session key) to the stand-in's Controller/Action. */
    JsonObject post(String controllerAction, JsonObject body) throws Exception {
        body.addProperty("SessionHashKey", SessionStore.getSessionHashKey());
        HttpURLConnection c = (HttpURLConnection) new URL(server.url().replaceAll("/+$", "") + "/" + controllerAction).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
