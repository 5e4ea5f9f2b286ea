/*
 * Hosts a workflow form page in a WebView and turns the page's own navigations into activity
 * results. The instance and node ids come from intent extras and are built into the form URL
 * lazily, on first use. Every navigation the page starts is intercepted and matched against path
 * fragments: the inbox-list path finishes at once, while the save, decline, reassign and submit
 * paths first show a short confirmation alert and finish when it closes. Submit, reassign and
 * decline report RESULT_OK, and save and inbox-list report RESULT_CANCELED.
 */
package jumpforward.feature.evaluationinbox.ui.views.workflow

import active.jfapplicationdata.GlobalAppData
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import jumpforward.feature.evaluationinbox.R
import jumpforward.foundation.resources.widget.JFAlertDialog

class WorkflowDetailsActivity : AppCompatActivity() {

    /**
     * Falls back to -1 when the extra is absent or there is no intent, so the URL still builds
     * with iid=-1.
     */
    private val iid: Long by lazy {
        intent?.getLongExtra(WORKFLOW_INSTANCE_ID, -1L) ?: -1L
    }
    private val nid: Long by lazy {
        intent?.getLongExtra(WORKFLOW_NODE_ID, -1L) ?: -1L
    }
    /**
     * Lazy, so the session key and sport id are read when the WebView first loads, not when the
     * activity is constructed.
     */
    private val detailsUrl: String by lazy {
        "https://mobile.portal.example/pipeline/FillForm?key=${GlobalAppData.getSessionHashKey()}&sportid=${GlobalAppData.getSportId()}&iid=${iid}&nid=${nid}"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_workflow_details)

        val webView = findViewById<WebView>(R.id.workflow_details)
        // Setup and loading are posted to the view's message queue, so they run after onCreate
        // returns rather than inline.
        webView.post {
            // Webview setup
            webView.apply {
                setScrollContainer(false)

                isVerticalScrollBarEnabled = false
                isHorizontalScrollBarEnabled = false
                overScrollMode = View.OVER_SCROLL_NEVER

                clearCache(true)

                settings.apply {
                    javaScriptEnabled = true
                    javaScriptCanOpenWindowsAutomatically = true
                    domStorageEnabled = true
                    blockNetworkImage = false
                    setSupportMultipleWindows(true)
                }

                webChromeClient = WebChromeClient()
                webViewClient = object : WebViewClient() {
                    // Always returns true, so the WebView never follows a link itself; a URL
                    // matching none of the fragments is simply dropped and the page stays put.
                    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                        val url = request?.url.toString()

                        when {
                            url.contains("/pipeline/inboxlist") -> showList()
                            // Checked in order, and the first match wins; a URL containing
                            // "/pipeline/Saved" never reaches the later branches.
                            url.contains("/pipeline/Saved") || url.contains("/pipeline/BackSave") -> save()
                            url.contains("/pipeline/Declined") -> decline()
                            url.contains("/pipeline/Reassigned") -> reassign()
                            url.contains("/pipeline/Submitted") -> submit()
                        }

                        return true
                    }
                }

                // The built URL goes through ServerOverride.rewrite before it is loaded.
                loadUrl(app.net.ServerOverride.rewrite(detailsUrl))
            }
        }
    }

    fun submit() {
        showAlert(R.string.alert_submitted, true)
    }

    fun reassign() {
        showAlert(R.string.alert_reassigned, true)
    }

    fun decline() {
        showAlert(R.string.alert_declined, true)
    }

    fun save() {
        showAlert(R.string.alert_saved)
    }

    fun showList() {
        setResult(RESULT_CANCELED)
        finish()
    }

    /**
     * The activity finishes only from the dialog's completion callback, so the result is set after
     * the alert closes. isRefresh picks RESULT_OK, for example after submit, or RESULT_CANCELED,
     * as after save.
     */
    private fun showAlert(@StringRes text: Int, isRefresh: Boolean = false) {
        JFAlertDialog.showDialog(
            this,
            getString(text),
            R.string.ic_check_r,
            R.color.JFToastGreen,
            JFAlertDialog.Companion.Duration.LENGTH_SHORT
        ) {
            setResult(if (isRefresh) RESULT_OK else RESULT_CANCELED)
            finish()
        }
    }

    companion object {
        const val WORKFLOW_INSTANCE_ID = "workflow_instance_id"
        const val WORKFLOW_NODE_ID = "workflow_node_id"
    }
}
