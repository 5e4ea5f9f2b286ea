/*
 * Drives the SSO sign-in path under Robolectric, from the sign-in screen into SsoSignInActivity's
 * WebView. The WebView never fetches anything here. Instead, the helpers post the login form and
 * the SAML response to the server with browse and read the returned HTML. They then hand the one
 * script call in that HTML to the JavaScript bridge object registered on the WebView. openSsoPage
 * must run first in every test, because it sets sso, web and loginUrl, which every other helper
 * reads. Each test ends by taking the SSO activity through pause, stop and destroy.
 */
package jumpforward.feature.signin.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.net.ServerOverride;
import jumpforward.feature.signin.R;
import session.SessionStore;

/** A2: an institution (SAML) user signs in on the institution's page in the SSO WebView. */
@RunWith(RobolectricTestRunner.class)
public class SsoSignInTest extends SignInScreen {

    private ActivityController<SsoSignInActivity> sso;
    private WebView web;
    private String loginUrl;

    private void openSsoPage() throws InterruptedException {
        SessionStore.accountState().setWalkThroughShown();
        enterAccount("sso1");
        // getNextStartedActivity pops the intent the sign-in activity fired after the account was
        // entered; checking its class proves the account was routed to SSO rather than to a
        // password screen.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SsoSignInActivity.class.getName(), opened.getComponent().getClassName());
        // setup() runs create, start and resume, so the activity has already asked its WebView to
        // load the login page; the shadow only records that URL.
        sso = Robolectric.buildActivity(SsoSignInActivity.class, opened).setup();
        web = sso.get().findViewById(R.id.web_view);
        loginUrl = shadowOf(web).getLastLoadedUrl();
        // The page the server named, at the server setting's host (the WebView's loads follow it).
        assertEquals(ServerOverride.rewrite("https://mobile.portal.example/SAML/Login"), loginUrl);
    }

    /** The SAML response that the institution's page posts on after a right password. */
    private String samlResponse() throws Exception {
        // The password is URL-encoded so reserved characters in it arrive at the server as part of
        // the field's value, not as form syntax.
        String page = browse(loginUrl, "UserName=sso1&Password=" + URLEncoder.encode("Single#2025", "UTF-8"));
        return hiddenField(page, "SAMLResponse");
    }

    private String processSamlResponse(String response) throws Exception {
        // Resolving a relative name against loginUrl replaces its last path segment, e.g.
        // .../SAML/Login becomes .../SAML/ProcessSAMLResponse, and keeps whatever host
        // ServerOverride put in loginUrl.
        String action = new URL(new URL(loginUrl), "ProcessSAMLResponse").toString();
        return browse(action, "SAMLResponse=" + URLEncoder.encode(response, "UTF-8"));
    }

    /** Runs the page's one script line, a call of the app's JFAndroidClient bridge, as the WebView would. */
    private void runScript(String page) throws Exception {
        // Group 1 captures the bridge method name and group 2 the argument text up to the closing
        // ");</script>"; the argument is expected to be a single JSON string literal.
        Matcher m = Pattern.compile("JFAndroidClient\\.(\\w+)\\((.*)\\);</script>").matcher(page);
        assertTrue(m.find());
        // The page writes "</" as "<\/" inside its string so the literal cannot end the script
        // element; this undoes that before Gson unquotes the JSON string into plain Java text.
        String argument = new Gson().fromJson(m.group(2).replace("<\\/", "</"), String.class);
        Object bridge = shadowOf(web).getJavascriptInterface("JFAndroidClient");
        // Looks up a public method taking one String; a missing name or a different signature
        // throws NoSuchMethodException and fails the test.
        Method method = bridge.getClass().getMethod(m.group(1), String.class);
        // The WebView exposes only methods carrying @JavascriptInterface to page script, so an
        // unannotated method would pass here but be unreachable from a real page.
        assertTrue(method.isAnnotationPresent(JavascriptInterface.class));
        method.invoke(bridge, argument);
        // The bridge may post work to the main looper; idling runs it before the caller checks the
        // activity's state.
        idle();
    }

    /**
     * Minimal GET request for calling the WebViewClient directly. hasGesture follows mainFrame, so
     * a top-frame request looks like a tapped link.
     */
    private static WebResourceRequest request(String url, boolean mainFrame) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return mainFrame; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return mainFrame; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void signsInOnTheInstitutionPage() throws Exception {
        openSsoPage();
        String answer = processSamlResponse(samlResponse());
        runScript(answer);
        // Both the SSO activity and the sign-in activity beneath it must close, and only the
        // latter is waited for, since its finish can follow asynchronously.
        assertTrue(sso.get().isFinishing());
        waitFor(activity::isFinishing);
        assertTrue(SessionStore.isLoggedIn());
        assertEquals("Jo Single", SessionStore.userName());
        sso.pause().stop().destroy();
    }

    @Test
    public void aReplayedSamlResponseIsRefused() throws Exception {
        openSsoPage();
        String response = samlResponse();
        // The first post is accepted and its answer discarded, so its script never runs and the
        // activity stays open; the second post of the same response is what the server rejects.
        processSamlResponse(response);
        runScript(processSamlResponse(response));
        assertEquals(View.VISIBLE, sso.get().findViewById(R.id.login_failed_view).getVisibility());
        assertEquals(sso.get().getString(R.string.sso_invalid_saml_response),
                ((TextView) sso.get().findViewById(R.id.error_message_text_view)).getText().toString());
        assertFalse(sso.get().isFinishing());
        sso.pause().stop().destroy();
    }

    @Test
    public void aPictureOfThePageThatFailsToLoadLeavesThePageUpToSignInOn() throws Exception {
        openSsoPage();
        // The page's logo sits on a host that cannot be reached; the WebView tells its client so,
        // as it does for any part of a page that fails.
        WebResourceRequest logo = request("https://cdn.portal.example/logo.png", false);
        WebResourceError unreachable = new WebResourceError() {
            @Override public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            @Override public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        };
        web.getWebViewClient().onReceivedError(web, logo, unreachable);
        idle();
        // A failed sub-resource must neither hide the WebView nor show the failure view; the
        // sign-in that follows proves the page still works.
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, sso.get().findViewById(R.id.login_failed_view).getVisibility());

        runScript(processSamlResponse(samlResponse()));
        waitFor(activity::isFinishing);
        assertTrue(SessionStore.isLoggedIn());
        sso.pause().stop().destroy();
    }

    @Test
    public void aLinkToAnotherSiteStaysOutOfTheSignInPage() throws Exception {
        openSsoPage();
        // The page links to a site that is not the sign-in host; the WebView asks its client first.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, request("https://www.example.org/help", true)));

        runScript(processSamlResponse(samlResponse()));
        waitFor(activity::isFinishing);
        assertTrue(SessionStore.isLoggedIn());
        sso.pause().stop().destroy();
    }
}
