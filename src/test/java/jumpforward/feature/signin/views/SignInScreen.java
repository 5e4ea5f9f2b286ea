/*
 * Base class for the sign-in tests: before each test it starts a StandInServer from the JSON under
 * stubs, routes the app to it through ServerOverride and builds the sign-in activity, and after
 * each test it undoes all three. Subclasses drive the ViewPager2 pages with type and clickAndWait,
 * which taps a view and waits until the activity's progress view is no longer visible. browse and
 * hiddenField let a test act as the browser for a page the app opens, fetching it from the same
 * server and pulling a value out of the HTML.
 */
package jumpforward.feature.signin.views;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.net.ServerOverride;
import com.vallelor.college.Finger;
import jumpforward.feature.signin.R;
import standin.server.StandInServer;

/** Shared steps of the sign-in screen tests: the stand-in server, the launcher activity and its pages. */
public abstract class SignInScreen {

    /**
     * Subclasses read server.data to check what a request changed on the server.
     */
    protected StandInServer server;
    protected ActivityController<SignInActivity> controller;
    protected SignInActivity activity;

    @Before
    public void startSignIn() throws Exception {
        server = new StandInServer(0, Files.newBufferedReader(Paths.get("stubs/server-data.json")));
        server.start();
        ServerOverride.setBaseUrl(server.url());
        controller = Robolectric.buildActivity(SignInActivity.class).setup();
        activity = controller.get();
        idle();
    }

    @After
    public void stopSignIn() {
        // Runs after each subclass test; any other controller a subclass builds has to be
        // destroyed by that subclass.
        controller.pause().stop().destroy();
        ServerOverride.setBaseUrl(null);
        server.stop();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls for up to 30 seconds, idling the main looper and sleeping 10 ms between checks;
        // the final assert fails the test with "timed out".
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    protected int currentPage() {
        return ((ViewPager2) activity.findViewById(R.id.pager)).getCurrentItem();
    }

    /** The pager's page at [position] ("f" + position is ViewPager2's fragment tag). */
    protected View page(int position) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag("f" + position);
        return f.requireView();
    }

    /** Clicks [viewId] on page [position] and waits until the server's answer has been handled. */
    protected void clickAndWait(int position, int viewId) throws InterruptedException {
        // The progress view is looked up before the tap; if it never becomes visible the wait ends
        // at once, so a tap that sends no request returns as well.
        View progress = activity.findViewById(R.id.progress);
        Finger.tap(page(position).findViewById(viewId));
        waitFor(() -> progress.getVisibility() != View.VISIBLE);
        // One more idle lets the page change that follows the answer run before the caller reads
        // currentPage.
        idle();
    }

    protected void type(int position, int viewId, String text) {
        ((EditText) page(position).findViewById(viewId)).setText(text);
    }

    protected void enterAccount(String account) throws InterruptedException {
        type(0, R.id.account_edit_text, account);
        clickAndWait(0, R.id.continue_button);
    }

    protected void enterPassword(String password) throws InterruptedException {
        type(1, R.id.password_edit_text, password);
        clickAndWait(1, R.id.sign_in_button);
    }

    /**
     * What a browser does with a page the app opens: fetches [url] (sent to the stand-in, as the
     * app's requests are) and, when [form] is given, posts it url-encoded. Gives the page.
     */
    protected static String browse(String url, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(ServerOverride.rewrite(url)).openConnection();
        // A null form makes this a plain GET; otherwise the body is written here, before the
        // response is read.
        if (form != null) {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try {
            // getInputStream throws an IOException on an error status, so a refused form fails the
            // test instead of returning an error page.
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            // Runs even when reading the response fails, so the connection is always released.
            c.disconnect();
        }
    }

    /** The value of the hidden input [name] on [html]. */
    protected static String hiddenField(String html, String name) {
        // Matches only name before value, both in double quotes with one space between them, and
        // captures the value up to its closing quote.
        Matcher m = Pattern.compile("name=\"" + name + "\" value=\"([^\"]*)\"").matcher(html);
        // Fails with the field's name when the page has no such input, rather than with an
        // IllegalStateException from group.
        assertTrue("no " + name + " on the page", m.find());
        return m.group(1);
    }
}
