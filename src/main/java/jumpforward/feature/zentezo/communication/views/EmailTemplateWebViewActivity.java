/*
 * Shows a server-rendered mail template in a WebView and keeps a spinner up until a page finishes
 * loading. onCreate hides the WebView, builds the template URL from the intent's TemplateId, and
 * posts loadTemplateUrl to run later. loadTemplateUrl configures the WebView and attaches the two
 * client classes before loading. PageLoadClient swaps the spinner for the WebView on each finished
 * page and closes the screen when navigation reaches the prospect index. JsAlertChromeClient turns
 * page alerts into native dialogs, and Back or Up finishes the screen.
 */
package jumpforward.feature.zentezo.communication.views;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import java.util.List;

import jumpforward.feature.zentezo.R;
import jumpforward.foundation.resources.widget.JFBaseActivity;

import androidx.activity.OnBackPressedCallback;

public class EmailTemplateWebViewActivity extends JFBaseActivity {

    private WebView webView;
    private ProgressBarCircularIndeterminate progressBar;

    /**
     * Compares only the authority of the URI, so any path under that authority still matches.
     */
    private static boolean isMediaDocumentsUri(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * Scans the content providers that answer the documents-provider action and stops at the first
     * whose authority matches; an empty list, null entries or entries without provider info all
     * leave the result false.
     */
    private boolean hasMediaDocumentsProvider() {
        boolean hasMDProvider = false;

        PackageManager pm = this.getApplicationContext().getPackageManager();
        Intent intent = new Intent("android.content.action.DOCUMENTS_PROVIDER");
        List<ResolveInfo> infos = pm.queryIntentContentProviders(intent, 0);

        for (ResolveInfo info : infos) {
            if (info != null) {
                ProviderInfo provideInfo = info.providerInfo;
                if (provideInfo != null) {
                    // Wraps the bare authority in a content URI so isMediaDocumentsUri can read it
                    // back through getAuthority.
                    Uri providerUri = Uri.parse("content://" + provideInfo.authority);
                    if (isMediaDocumentsUri(providerUri)) {
                        hasMDProvider = true;
                        break;
                    }
                }
            }
        }

        return hasMDProvider;
    }

    private void loadTemplateUrl(String url) {
        // Clearing the cache, disk files included, makes each opening fetch the template from the
        // server instead of a stored copy.
        webView.clearCache(true);
        // Wide viewport together with overview mode lets a page wider than the screen open zoomed
        // out to fit its width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new JsAlertChromeClient());
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        // Installed before loadUrl so the first page's onPageFinished reaches PageLoadClient and
        // the spinner is replaced.
        webView.setWebViewClient(new PageLoadClient());
        webView.loadUrl(app.net.ServerOverride.rewrite(url));
    }

    private class JsAlertChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // A JavaScript alert blocks the page until its JsResult is settled; the dialog cannot
            // be dismissed and confirm runs only from OK, so the page resumes exactly when OK is
            // tapped. Returning true tells the WebView the alert was handled here.
            Dialog dialog = new AlertDialog.Builder(view.getContext())
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, (dialog1, which) -> result.confirm())
                    .setCancelable(false)
                    .create();
            // The title-less window feature is requested before show, as a window feature must be.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.show();
            return true;
        }
    }

    private class PageLoadClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs for every finished page, not only the first, and simply reapplies the same
            // visibility.
            progressBar.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Close the screen when the page navigates to the prospect index
            if (request.getUrl().toString().endsWith("/Prospect/Index")) {
                // The screen closes with the slide-out animation, but the super result is still
                // returned, so the WebView does not block this navigation itself.
                finish();
                overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
            }
            return super.shouldOverrideUrlLoading(view, request);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_template_web_view);
        setupEdgeToEdge(R.id.main_layout);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        this.webView = findViewById(R.id.templateWebview);
        // Hidden until onPageFinished, so the user sees the spinner rather than a blank or partial
        // page.
        this.webView.setVisibility(View.GONE);
        this.progressBar = findViewById(R.id.templateWebviewProgress);
        this.progressBar.setVisibility(View.VISIBLE);

        final String baseName = getIntent().getStringExtra("BaseName");
        setTitle(baseName);

        String url = "https://college.recruiting.example/ViewMailTemplate.aspx?c=%s";
        // A missing TemplateId becomes -1, making the query c=-1.
        int templateId = getIntent().getIntExtra("TemplateId", -1);
        final String sourceUrl = String.format(url, templateId);

        // post queues the load on the UI thread, so it runs after onCreate has returned and the
        // view is set up.
        webView.post(() -> loadTemplateUrl(sourceUrl));

        // Back uses the same slide-out animation as the prospect-index close, while Up in
        // onOptionsItemSelected finishes without it.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
                overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
