/*
 * Shows a forms list page in a KeyboardWebView, with a progress spinner in its place until loading
 * finishes. onCreateView hides the web view, shows the spinner and builds a query from the session
 * key and sport id. It then posts the web view setup and load to run later on the UI thread. When
 * a page finishes, OurWebViewClient hides the spinner and reveals the web view.
 */
package jumpforward.feature.fenrovan.forms

import active.jfapplicationdata.GlobalAppData

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.Fragment

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate

import jumpforward.feature.fenrovan.R
import android.webkit.WebChromeClient
import jumpforward.foundation.resources.widget.KeyboardWebView

/**
 * A [Fragment] that shows the forms list page in a web view.
 */
class FormsWebViewFragment : Fragment() {
    private var pBar: ProgressBarCircularIndeterminate? = null
    private var webView: KeyboardWebView? = null
    private var baseURL : String? = null

    /**
     * A value of 0 is replaced from GlobalAppData in onCreateView; null is kept and formats into
     * the query as the text null.
     */
    var sportId : Int? = 0

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        val v : View = inflater.inflate(R.layout.fragment_forms_web_view, container, false).apply {
            webView = findViewById(R.id.webview)
            webView!!.visibility = View.GONE

            pBar = findViewById<View>(R.id.webviewProgress) as ProgressBarCircularIndeterminate

            pBar!!.visibility = View.VISIBLE

        }

        var token = GlobalAppData.getSessionHashKey()
        if(sportId != null && sportId == 0) {
            sportId = GlobalAppData.getSportId()
        }

        // Uri.encode escapes the token so characters such as & or = can't break the query; sportId
        // is inserted with %s, so 12 gives SportId=12.
        val arg = String.format("Key=%s&SportId=%s", Uri.encode(token), sportId)

        baseURL = "https://mobile.athleteportal.example/NewSAForm/NewFormList/1?$arg"

        webView!!.post{
            // Passing true also clears disk-cached files, so the page is fetched again each time
            // the view is created.
            webView!!.clearCache(true)
            webView!!.settings.javaScriptEnabled = true
            webView!!.settings.javaScriptCanOpenWindowsAutomatically = true
            webView!!.settings.setSupportMultipleWindows(true)

            webView!!.webChromeClient =  WebChromeClient()

            webView!!.settings.domStorageEnabled = true
            webView!!.isVerticalScrollBarEnabled = true
            webView!!.isHorizontalScrollBarEnabled = false

            webView!!.webViewClient = OurWebViewClient()

            webView!!.loadUrl(app.net.ServerOverride.rewrite(baseURL!!))
        }

        return v
    }

    private inner class OurWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            request?.url.toString().endsWith("/NewSAForm/Index")
            return super.shouldOverrideUrlLoading(view, request)
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // This runs after every finished page load, including later navigations inside the web
            // view.
            pBar!!.visibility = View.GONE
            webView!!.visibility = View.VISIBLE
        }
    }

}
