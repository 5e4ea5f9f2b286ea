/*
 * Shows a single-sign-on page in a WebView whose address is the sign-in manager's userId, and
 * reacts to outcomes reported through RecoveryListener. onCreate sets the layout, binds views,
 * sets up the action bar and then the WebView, in that order, because WebView setup needs the
 * bound views and the view model. Cookies are cleared before loading, navigation is kept to https
 * pages on the starting host, and a request whose path contains the SAML processing path brings up
 * the progress overlay. onCancel closes the screen, and onError swaps the page for the error view
 * with the given message.
 */
package jumpforward.feature.signin.views

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import auth.RecoveryListener
import app.signin2.SignInViewModel
import app.signin2.SignInViewModelProvider
import com.joanzapata.iconify.IconDrawable
import app.dialog.IconGlyph
import jumpforward.feature.signin.R
import jumpforward.foundation.resources.widget.JFBaseActivity
import java.util.Locale

class SsoSignInActivity : JFBaseActivity(), RecoveryListener {
    private lateinit var progress: LinearLayout
    private lateinit var failedView: LinearLayout
    private lateinit var errorTitleTextView: TextView
    private lateinit var errorMessageTextView: TextView
    /**
     * Nullable, so the callbacks reach it with ?. calls.
     */
    private var webView: WebView? = null
    /**
     * Matched as a substring of each request path in shouldInterceptRequest.
     */
    private val samlPath = "SAML/ProcessSAMLResponse"
    /**
     * Taken from the shared SignInViewModelProvider store rather than this activity's own, so the
     * instance is not tied to this activity.
     */
    private val viewModel: SignInViewModel by lazy {
        ViewModelProvider(
            SignInViewModelProvider.viewModelStore,
            ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        )[SignInViewModel::class.java]
    }

    private fun bindViews() {
        // Registers this activity to receive onCancel and onError.
        viewModel.recoveryListener = this
        title = viewModel.signInManager.sessionId
        progress = findViewById(R.id.progress)
        failedView = findViewById(R.id.login_failed_view)
        errorTitleTextView = findViewById(R.id.error_title_text_view)
        errorMessageTextView = findViewById(R.id.error_message_text_view)
    }

    private fun setupActionBar() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val icon = IconDrawable(this, IconGlyph.ic_cross)
            .colorRes(android.R.color.white)
            .actionBarSize()
        supportActionBar?.setHomeAsUpIndicator(icon)
    }

    private fun setupWebView() {
        val url = viewModel.signInManager.userId
        // The host of the page loaded below; links and redirects elsewhere are not followed.
        val signInHost = url?.let { Uri.parse(app.net.ServerOverride.rewrite(it)).host }
        // Clear all cookies before loading the sign-in page.
        CookieManager.getInstance().removeAllCookies(null)
        // flush writes the cleared cookie state to storage before the page loads.
        CookieManager.getInstance().flush()

        webView = findViewById<WebView>(R.id.web_view)
        webView!!.let {
            it.webViewClient = object : WebViewClient() {
                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    // Only a failed main page switches to the error view; failures of images or
                    // scripts inside the page are passed on without a change.
                    if (request?.isForMainFrame == true) {
                        showNetworkError()
                    }
                    super.onReceivedError(view, request, error)
                }

                override fun shouldInterceptRequest(
                    view: WebView?,
                    request: WebResourceRequest?
                ): WebResourceResponse? {
                    // Show progress while the SAML response is being processed.
                    request?.url?.path?.let {
                        // shouldInterceptRequest runs on a background thread, so the view change
                        // is posted to the main looper.
                        if (it.contains(samlPath)) {
                            Handler(mainLooper).post {
                                setProgressVisible(true)
                            }
                        }
                    }

                    return super.shouldInterceptRequest(view, request)
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // An https link on the sign-in host loads normally. An http link on that host,
                    // or an https link on another host, returns true and is dropped without
                    // opening anywhere.
                    val isInternalUrl =
                        request?.url?.scheme?.lowercase(Locale.ROOT) == "https" &&
                            request.url.host.equals(signInHost, ignoreCase = true)
                    if (isInternalUrl) {
                        return super.shouldOverrideUrlLoading(view, request)
                    }
                    return true
                }
            }

            // Scripts must run for the page to reach the interface added next.
            it.settings.javaScriptEnabled = true
            it.settings.allowFileAccess = false
            it.addJavascriptInterface(viewModel.signInManager.requireSsoHandler(), "JFAndroidClient")
            // Loads the same rewritten address that signInHost was taken from, so the page's own
            // links match the host check.
            url?.let { url -> it.loadUrl(app.net.ServerOverride.rewrite(url)) }
        }
    }

    private fun showNetworkError() {
        webView?.visibility = View.GONE
        failedView.visibility = View.VISIBLE
        errorTitleTextView.text = getString(R.string.sso_login_failed_network_error_title)
        errorMessageTextView.text = getString(R.string.sso_login_failed_network_error_message)
    }

    private fun setProgressVisible(visible: Boolean) {
        progress.visibility = if (visible) View.VISIBLE else View.GONE
    }

    // region - RecoveryListener implementation

    override fun onCancel() {
        // Clears the cached page content before closing.
        webView?.clearCache(true)
        finish()
    }

    override fun onError(message: String?) {
        // Posting to the main looper lets this be called from any thread; it also hides the
        // overlay that the SAML request brought up.
        Handler(mainLooper).post {
            setProgressVisible(false)
            webView?.visibility = View.GONE
            failedView.visibility = View.VISIBLE
            errorMessageTextView.text = message
        }
    }

    // endregion


    // region - AppCompatActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sso_signin)
        setupEdgeToEdge(R.id.main_layout)
        bindViews()
        setupActionBar()
        setupWebView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // handle arrow click here
        if (item.itemId == android.R.id.home) {
            finish() // close this activity and return to the previous activity (if there is any)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    // endregion
}
