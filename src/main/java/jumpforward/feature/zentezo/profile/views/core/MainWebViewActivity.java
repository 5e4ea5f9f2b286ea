/*
 * Loads one portal page in a WebView. The page is chosen by the intent's request code and
 * addressed with the session hash key and sport ID from the session store and the recruit ID from
 * the intent. A spinner shows until a page finishes loading, and then the WebView replaces it.
 * JavaScript alerts appear as native dialogs. The screen closes itself with the pull-out animation
 * when the page navigates to a /Prospect/Index URL or the user presses back.
 */
package jumpforward.feature.zentezo.profile.views.core;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import jumpforward.feature.zentezo.R;
import jumpforward.foundation.resources.widget.JFBaseActivity;

import androidx.activity.OnBackPressedCallback;

import session.SessionStore;


public class MainWebViewActivity extends JFBaseActivity {

    private ProgressBarCircularIndeterminate progressBar;
    private WebView webView;
    /**
     * Full page address, chosen in onCreate and read by loadPage, which runs later from the
     * WebView's queue.
     */
    private String url;

    private class PageLoadClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after every finished load. The first one swaps the spinner for the page, and
            // later ones leave it that way.
            progressBar.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // A navigation whose URL ends with /Prospect/Index closes the screen. The default
            // result is still returned, so the WebView is not stopped from loading it while the
            // activity finishes.
            if (request.getUrl().toString().endsWith("/Prospect/Index")) {
                MainWebViewActivity.this.finish();
                MainWebViewActivity.this.overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
            }
            return super.shouldOverrideUrlLoading(view, request);
        }
    }

    private class AlertChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String origin, final String message, final JsResult result) {
            // Returning true below tells the WebView that the alert is handled here. The page's
            // script waits until confirm is called, and because the dialog cannot be cancelled,
            // the OK button is its only way to close.
            Dialog alertDialog = new AlertDialog.Builder(view.getContext())
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok,
                            (dialog, which) -> confirmResult(result, dialog, which))
                    .setCancelable(false)
                    .create();

            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            alertDialog.show();
            return true;
        }

        private static void confirmResult(JsResult result, DialogInterface dialog, int which) {
            result.confirm();
        }
    }

    private void loadPage() {

        // The cache is cleared before each load, so every open fetches the page again. Script,
        // popups and DOM storage are enabled for the portal pages.
        webView.clearCache(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.setWebChromeClient(new AlertChromeClient());

        webView.getSettings().setDomStorageEnabled(true);

        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setWebViewClient(new MainWebViewActivity.PageLoadClient());
        webView.loadUrl(app.net.ServerOverride.rewrite(url));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        setupEdgeToEdge(R.id.main_layout);

        webView = findViewById(R.id.webview);
        webView.setVisibility(View.GONE);

        progressBar = findViewById(R.id.webviewProgress);
        progressBar.setVisibility(View.VISIBLE);

        // The request code picks the page; codes outside 1 to 12 load the standard error page.
        int reportFormatId = getIntent().getIntExtra("RequestCode", 0);

        SessionStore sessionStore = SessionStore.INSTANCE;

        String hashKey = sessionStore.getSessionHashKey();
        int sportId = sessionStore.getSportId();

        int recruitId = getIntent().getIntExtra("RecruitId", 0);
        int jumpForwardId = getIntent().getIntExtra("JFDataId", 0);

        String urlFormat = "key=%s&sid=%s&bid=%s";
        // Only the hash key is URL-encoded, since the other two values are integers. With sport 3
        // and recruit 42 the query ends in sid=3&bid=42.
        String encodedKey = Uri.encode(hashKey);
        String urlParameters;
        urlParameters = String.format(urlFormat, encodedKey, sportId, recruitId);

        switch (reportFormatId) {
            case 1:
                // Prospect pages (codes 1 to 4, 7 and 8) also pass the intent's JFDataId as jfid,
                // which defaults to 0. Form views (5, 6, 10 and 12) pass a fixed tid instead, and
                // the school pages (9 and 11) pass only the shared parameters.
                url = "https://mobile.portal.example/Prospect/Notes?" + urlParameters + "&jfid=" + jumpForwardId;
                break;
            case 2:
                url = "https://mobile.portal.example/Prospect/Contacts?" + urlParameters + "&jfid=" + jumpForwardId;
                break;
            case 3:
                url = "https://mobile.portal.example/Prospect/Evaluations?" + urlParameters + "&jfid=" + jumpForwardId;
                break;
            case 4:
                url = "https://mobile.portal.example/Prospect/AddNote?" + urlParameters + "&jfid=" + jumpForwardId;
                break;
            case 5:
                url = "https://mobile.portal.example/ContactEvaluation/ContactForm_View?" + urlParameters + "&tid=1";
                break;
            case 6:
                url = "https://mobile.portal.example/ContactEvaluation/EvaluationForm_View?" + urlParameters + "&tid=2";
                break;
            case 7:
                url = "https://mobile.portal.example/Prospect/AddManualCall?" + urlParameters + "&jfid=" + jumpForwardId;
                break;
            case 8:
                url = "https://mobile.portal.example/Prospect/AddManualText?" + urlParameters + "&jfid=" + jumpForwardId;
                break;
            case 9:
                url = "https://mobile.portal.example/School/SchoolContacts?" + urlParameters;
                break;
            case 10:
                url = "https://mobile.portal.example/ContactEvaluation/ContactForm_View?" + urlParameters + "&tid=9";
                break;
            case 11:
                url = "https://mobile.portal.example/School/SchoolEvaluations?" + urlParameters;
                break;
            case 12:
                url = "https://mobile.portal.example/ContactEvaluation/EvaluationForm_View?" + urlParameters + "&tid=3";
                break;
            default:
                url = "https://mobile.portal.example/StandardError.HTML";
                break;
        }

        // Posting defers the load to the WebView's message queue, so it runs after onCreate has
        // finished setting up the screen.
        webView.post(this::loadPage);

        // Back closes the screen with the pull animation instead of stepping back through the
        // WebView's history.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
                overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
            }
        });

    }

}
