package app.forms;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config5.StudentAthleteScreen;
import app.form.MenuItemType;
import jumpforward.feature.dashboard.views.MainActivity;
import jumpforward.feature.fenrovan.R;
import session.SessionStore;

/** F3: athlete1's Forms, opened from the drawer, load the athlete's form list page for the sport. */
@RunWith(RobolectricTestRunner.class)
public class FormsWebFragmentTest extends StudentAthleteScreen {

    @Test
    public void formsShowTheAthletesFormList() throws Exception {
        MainActivity screen = signInAsAthlete();
        openFromDrawer(MenuItemType.SAForms);
        WebView web = screen.findViewById(R.id.webview);
        until(() -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.contains("/NewSAForm/NewFormList/1?Key=" + SessionStore.getSessionHash() + "&SportId=11"));
        // What the web view shows: the stand-in's page for that address.
        String page = browse(url, null);
        assertTrue(page, page.contains("Medical History") && page.contains("Team Travel Consent"));
    }
}
