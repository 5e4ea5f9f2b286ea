package jumpforward.feature.workflow.ui.views.workflow;

import com.vallelor.college.Finger;
import com.vallelor.college.Rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.form.MenuItemType;
import app.renretia.RenreTiaFragment;
import jumpforward.feature.dashboard.views.MainActivity;
import app.dordetra.DrawerScreen;
import jumpforward.feature.workflow.R;
import session.SessionStore;

/**
 * A tap on a waiting form in the form inbox opens its web form (the stand-in's
 * pipeline/RenreTiaFillForm for the session, sport, instance and step); approving it there moves
 * on to /pipeline/Approved, which the screen watches for: it closes with an OK result, and the
 * form read again no longer waits on the coach. A link to the form's attachment opens it in a viewer.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkflowDetailsActivityTest extends DrawerScreen {

    private ActivityController<WorkflowDetailsActivity> details;

    @After
    public void close() {
        if (details != null) details.pause().stop().destroy();
    }

    @Test
    public void approvingOnTheWebFormClosesTheScreen() throws Exception {
        // As Android starts an app: its temporary files go to its cache folder.
        System.setProperty("java.io.tmpdir", RuntimeEnvironment.getApplication().getCacheDir().getPath());
        signInToMain("coach1", "Coach#2025");
        SessionStore.setSelectedSportId(11);
        openFromDrawer(MenuItemType.CoachRenreTia_assign_to_me);
        RenreTiaFragment inbox = (RenreTiaFragment) main.get().getSupportFragmentManager()
                .findFragmentById(jumpforward.feature.dashboard.R.id.container);
        RecyclerView list = inbox.requireView().findViewById(R.id.form_list);
        waitFor(() -> Rows.read(list, row -> row.findViewById(R.id.title) != null).contains(true));
        Finger.tap(Rows.find(list, row -> row.findViewById(R.id.title) != null));
        idle();
        Intent opened = shadowOf(main.get()).getNextStartedActivity();
        details = Robolectric.buildActivity(WorkflowDetailsActivity.class, opened).setup();
        WebView web = details.get().findViewById(R.id.workflow_details);
        String formUrl = shadowOf(web).getLastLoadedUrl();
        assertTrue(formUrl, formUrl.contains("/pipeline/RenreTiaFillForm?key=")
                && formUrl.contains("&iid=505&nid=5051"));

        // The page as the WebView shows it, then its Approve button posted.
        String page = browse(formUrl, null);
        assertTrue(page, page.contains("Official Visit") && page.contains("value=\"Approve\""));

        // Its attachment is downloaded and handed to a viewer through the app's file provider.
        Matcher link = Pattern.compile("href=\"(/digitalform/DownloadAttachment)\\?([^\"]+)\"").matcher(page);
        assertTrue(page, link.find());
        Uri attachment = Uri.parse(formUrl).buildUpon().encodedPath(link.group(1)).encodedQuery(link.group(2).replace("&amp;", "&")).build();
        shadowOf(details.get()).clearNextStartedActivities();
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request(attachment)));
        waitFor(() -> shadowOf(details.get()).peekNextStartedActivity() != null);
        Intent viewer = shadowOf(details.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        try (InputStream in = details.get().getContentResolver().openInputStream(viewer.getData())) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).startsWith("%PDF-1.4 Official visit itinerary"));
        }

        String answer = browse(formUrl, "key=" + hiddenField(page, "key") + "&sportid=" + hiddenField(page, "sportid")
                + "&iid=505&nid=5051&Answers=ok&Action=Approve");
        Matcher next = Pattern.compile("url=([^\"]+)\"").matcher(answer);
        assertTrue(answer, next.find());
        Uri target = Uri.parse(formUrl).buildUpon().encodedPath(next.group(1).split("\\?")[0]).clearQuery().build();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request(target));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertTrue(details.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(details.get()).getResultCode());
        // Read again, the form no longer waits on the coach.
        assertFalse(browse(formUrl, null).contains("value=\"Approve\""));
    }

    private static WebResourceRequest request(Uri url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return url; }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return true; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }
}
