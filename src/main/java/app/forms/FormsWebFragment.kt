/*
 * Shows a web form inside a fragment, with a spinner visible until a page finishes loading.
 * onCreateView inflates the layout, hides the web view and reads the session hash. While sportId
 * is still 0 it replaces it with the stored default, then posts configureWebView. That method
 * builds the form URL from the hash and sportId, enables JavaScript, popups and DOM storage,
 * installs the client, and loads the URL after passing it through ServerOverride.rewrite. The
 * client's onPageFinished then swaps the spinner for the web view.
 */
package app.forms

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import android.webkit.WebChromeClient
import session.SessionStore
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate
import jumpforward.feature.fenrovan.R
import jumpforward.foundation.resources.widget.KeyboardWebView

class FormsWebFragment : Fragment() {
    private var webView: KeyboardWebView? = null
    private var progressBar: ProgressBarCircularIndeterminate? = null

    /**
     * May be set before the view is created; 0 means unset and is replaced by the stored default
     * in onCreateView.
     */
    var sportId = 0

    private fun buildFormUrl(sessionKey: String, sportId: Int): String {
        // The session key is URI-encoded so characters such as & cannot split the query; key "a b"
        // with sport 3 gives Key=a%20b&SportId=3.
        return String.format("https://mobile.formsportal.example/NewSAForm/NewFormList/1?%s", String.format("Key=%s&SportId=%s", Uri.encode(sessionKey), sportId))
    }

    private inner class FormsWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val url = request?.url.toString()

            if (url.endsWith("/NewSAForm/Index")) {

            }

            return super.shouldOverrideUrlLoading(view, request)
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)

            progressBar!!.visibility = View.GONE
            webView!!.visibility = View.VISIBLE
        }
    }

    private fun configureWebView(sessionHash: String) {
        val formUrl = buildFormUrl(sessionHash, sportId)

        webView!!.clearCache(true);
        webView!!.settings.javaScriptEnabled = true
        webView!!.settings.javaScriptCanOpenWindowsAutomatically = true
        webView!!.settings.setSupportMultipleWindows(true)
        webView!!.webChromeClient = WebChromeClient()
        webView!!.settings.domStorageEnabled = true

        webView!!.isVerticalScrollBarEnabled = true
        webView!!.isHorizontalScrollBarEnabled = false

        webView!!.webViewClient = FormsWebViewClient()
        webView!!.loadUrl(app.net.ServerOverride.rewrite(formUrl))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_forms_web_view, container, false)

        webView = view.findViewById(R.id.webview)
        webView!!.visibility = View.GONE
        progressBar = view.findViewById(R.id.webviewProgress)
        progressBar?.visibility = View.VISIBLE

        // A missing hash becomes an empty string, so the URL is still built.
        val sessionHash = SessionStore.getSessionHash().orEmpty()
        if (sportId == 0) {
            sportId = SessionStore.getDefaultSportId()
        }

        // Setup runs later from the view's message queue, after onCreateView has returned the
        // layout.
        webView!!.post { configureWebView(sessionHash) }

        return view
    }
}
