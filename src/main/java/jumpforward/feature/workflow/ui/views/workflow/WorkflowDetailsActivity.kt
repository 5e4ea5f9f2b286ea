/*
 * Shows one workflow form in a WebView and turns the page's navigation into native actions. The
 * activity reads the instance, node and sport ids from its intent and builds the form URL with the
 * session id. It loads that URL once the WebView has been set up through the view's message queue.
 * While the page runs, the WebViewClient watches navigations. Pipeline outcome paths show a timed
 * confirmation and then finish with a result. Attachment downloads are requested again with OkHttp
 * using session headers, then either streamed back into the WebView or saved to a temp file and
 * opened in another app. File inputs go through an activity-result launcher, and the pending
 * WebView callback is kept in a field until the result arrives.
 */
package jumpforward.feature.workflow.ui.views.workflow

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope

import com.google.firebase.perf.network.FirebasePerfOkHttpClient

import jumpforward.feature.workflow.R
import jumpforward.foundation.resources.widget.JFBaseActivity

import java.io.File
import java.net.URLConnection

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okio.BufferedSource
import okio.buffer
import okio.sink

import org.json.JSONObject

import session.SessionStore

import app.dialogs.ProgressDialogs
import app.dialogs.ProgressDialogs.Factory.Duration

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * Expects the launching intent to carry EXTRA_WORKFLOW_INSTANCE_ID and EXTRA_WORKFLOW_NODE_ID,
 * while EXTRA_SPORT_ID and EXTRA_IS_FORM_INBOX are optional. Callers get RESULT_OK after approve,
 * decline, deny, reassign, reject or submit. They get RESULT_CANCELED after save, a return to the
 * inbox list or the back key.
 */
class WorkflowDetailsActivity : JFBaseActivity() {
    companion object {
        const val TAG = "WorkflowDetailsActivity"
        const val EXTRA_WORKFLOW_INSTANCE_ID = "workflow_instance_id"
        const val EXTRA_WORKFLOW_NODE_ID = "workflow_node_id"
        const val EXTRA_SPORT_ID = "sport_id"
        const val EXTRA_IS_FORM_INBOX = "is_form_inbox"
    }

    /**
     * Shown when a page starts and hidden when it finishes. It must be assigned before
     * configureWebView runs, and onCreate does that.
     */
    private lateinit var progressBar: FrameLayout

    private lateinit var workflowDetails: WebView
    /**
     * Pending callback from the WebView's file input, held between onShowFileChooser and
     * handleFileChooserResult. It is cleared after it is answered, so a later result cannot reach
     * a stale callback.
     */
    private var fileCallback: ValueCallback<Array<Uri>>? = null
    private lateinit var launcher: ActivityResultLauncher<Intent>

    /**
     * A missing extra, or a null intent, yields -1, which is sent to the server unchanged as iid.
     */
    private val instanceId : Long by lazy {
        intent?.getLongExtra(
            EXTRA_WORKFLOW_INSTANCE_ID,
            -1
        ) ?: -1
    }

    /**
     * Defaults to -1 in the same way and is sent as nid.
     */
    private val nodeId : Long by lazy {
        intent?.getLongExtra(
            EXTRA_WORKFLOW_NODE_ID,
            -1
        ) ?: -1
    }

    /**
     * Falls back to the session's default sport id when the extra is absent; only a null intent
     * gives -1.
     */
    private val sportId : Long by lazy {
        intent?.getLongExtra(EXTRA_SPORT_ID,
        SessionStore.getDefaultSportId().toLong()) ?: -1
    }

    /**
     * Read from EXTRA_IS_FORM_INBOX and false when that extra is absent.
     */
    private val isRenreTia : Boolean by lazy {
        intent?.getBooleanExtra(
            EXTRA_IS_FORM_INBOX,
            false) ?: false
    }

    /**
     * Built on first use, when the WebView is configured. For example, isRenreTia true, sportId 3,
     * instanceId 42 and nodeId 7 give a path ending in RenreTiaFillForm with
     * sportid=3&iid=42&nid=7. With false the path ends in FillForm. A null session id is
     * interpolated as the text null.
     */
    private val url : String by lazy {
        SessionStore.run {
            "https://mobile.workflow.example/pipeline/${if (isRenreTia) "RenreTia" else ""}FillForm?key=${sessionId}&sportid=$sportId&iid=$instanceId&nid=$nodeId"
        }
    }

    /**
     * Every outcome helper passes true, so its dialog finishes with RESULT_OK; only showSavedToast
     * passes false.
     */
    private fun showApprovedToast() = showToast(R.string.alert_approved, true)
    private fun showDeclinedToast() = showToast(R.string.alert_declined, true)
    private fun showDeniedToast() = showToast(R.string.alert_denied, true)
    /**
     * Must run in onCreate, because activity result launchers can only be registered before the
     * activity is started. onCreate calls it before the WebView is configured, so launcher is set
     * before onShowFileChooser can use it.
     */
    private fun registerFileChooserLauncher() {
        launcher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                handleFileChooserResult(it)
            }
    }

    /**
     * A cancelled or failed chooser answers the WebView with null so its file input resets. On
     * success, parseResult turns the returned intent data into the Uri array the callback expects.
     */
    private fun handleFileChooserResult(result: ActivityResult) {
        if (result.resultCode != RESULT_OK) {
            fileCallback?.onReceiveValue(null)
            fileCallback = null
            return
        }
        // A result that arrives with no pending callback is dropped.
        val fileCallback = fileCallback ?: return
        fileCallback.onReceiveValue(
            WebChromeClient.FileChooserParams.parseResult(
                result.resultCode,
                result.data
            )
        )
        this.fileCallback = null
    }

    private fun showReassignedToast() = showToast(R.string.alert_reassigned, true)
    private fun showRejectedToast() = showToast(R.string.alert_rejected, true)
    private fun showSavedToast() = showToast(R.string.alert_saved, false)
    /**
     * Shows a timed dialog with the check icon and green color. The lambda passed to showTimed
     * sets the result and finishes, so these outcomes close the activity only through that
     * callback. closeOnClose true gives RESULT_OK, and false gives RESULT_CANCELED.
     */
    private fun showToast(@StringRes resId: Int, closeOnClose: Boolean) {
        val message = getString(resId)
        ProgressDialogs.showTimed(
            this,
            message,
            R.string.ic_check_r,
            R.color.JFToastGreen,
            Duration.LENGTH_SHORT,
            {
                setResult(if (closeOnClose) RESULT_OK else RESULT_CANCELED)
                finish()
            }
        )
    }

    /**
     * Used when the page navigates back to the inbox list; it closes without any dialog.
     */
    private fun finishWithCancel() {
        setResult(RESULT_CANCELED)
        finish()
    }

    private fun showSubmittedToast() = showToast(R.string.alert_submitted, true)

    /**
     * Inside the apply block this is the WebView, so self is how the anonymous clients reach the
     * activity's members.
     */
    private fun configureWebView(workflowDetails: WebView, self: WorkflowDetailsActivity) {
        workflowDetails.apply {
            isScrollContainer = false
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            overScrollMode = View.OVER_SCROLL_NEVER
            // Drops cached pages, including disk files, each time the form is configured, so the
            // page is fetched fresh.
            clearCache(true)
            settings.apply {
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                domStorageEnabled = true
                blockNetworkImage = false
                setSupportMultipleWindows(true)
            }
            webChromeClient = object : WebChromeClient() {
                override fun onShowFileChooser(
                    webView: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: WebChromeClient.FileChooserParams?
                ): Boolean {
                    // An earlier chooser that is still waiting is answered with null first, so the
                    // WebView is not left holding an unanswered callback.
                    if (self.fileCallback != null) {
                        self.fileCallback!!.onReceiveValue(null)
                        self.fileCallback = null
                    }
                    self.fileCallback = filePathCallback
                    // Returning true below tells the WebView that the app handles the chooser and
                    // will answer fileCallback later.
                    fileChooserParams?.let {
                        val chooseIntent = it.createIntent()
                        chooseIntent?.let { intent ->
                            try {
                                launcher.launch(intent)
                            } catch (e: ActivityNotFoundException) {
                                // When no app can handle the chooser intent, the callback is
                                // dropped and false is returned, so the WebView treats the chooser
                                // as not shown.
                                self.fileCallback = null
                                Toast.makeText(
                                    self.applicationContext,
                                    "Cannot Open File Chooser",
                                    Toast.LENGTH_LONG
                                ).show()
                                return false
                            }
                        }
                    }

                    return true
                }
            }
            webViewClient = object : WebViewClient() {
                private fun showNoAppToast(webView: WebView) {
                    Toast.makeText(
                        webView.context,
                        "No application found",
                        Toast.LENGTH_SHORT
                    ).show()
                }

                private fun showUnknownErrorToast(webView: WebView) {
                    Toast.makeText(webView.context, "Unknown error", Toast.LENGTH_SHORT)
                        .show()
                }

                private fun showDownloadFailedToast(webView: WebView) {
                    Toast.makeText(
                        webView.context,
                        "Download attachment failed",
                        Toast.LENGTH_SHORT
                    ).show()
                }

                // Writes the whole source to a temp file whose suffix is fileName. For example,
                // report.pdf gives a name that starts with Attachment and ends in report.pdf, and
                // a null name gives the .tmp suffix. Any failure shows a toast on the UI thread
                // and returns null.
                private fun saveToTempFile(
                    bufferedSource: BufferedSource, fileName: String?
                ): File? {
                    var tempSaveFile: File? = null
                    try {
                        val createdFile = File.createTempFile("Attachment", fileName)
                        // The sink is closed in finally so the file handle is released even if
                        // writing fails.
                        val sink = createdFile.sink(false).buffer()
                        try {
                            sink.writeAll(bufferedSource)
                        } finally {
                            sink.close()
                        }
                        tempSaveFile = createdFile
                    } catch (e: Exception) {
                        self.runOnUiThread { showDownloadFailedToast(workflowDetails) }
                    }
                    return tempSaveFile
                }

                // Runs on the IO dispatcher, so its toasts are posted with runOnUiThread. The temp
                // file is shared through the packageName.provider FileProvider authority with a
                // read grant, and the viewer app is matched by contentType.
                private fun openInApp(
                    bufferedSource: BufferedSource,
                    contentType: String,
                    fileName: String?
                ) {
                    val saveFile = saveToTempFile(bufferedSource, fileName) ?: return
                    val path = FileProvider.getUriForFile(workflowDetails.context, workflowDetails.context.packageName + ".provider", saveFile)
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setDataAndType(path, contentType)
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    try {
                        self.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        self.runOnUiThread { showNoAppToast(workflowDetails) }
                    } catch (e: Exception) {
                        self.runOnUiThread { showUnknownErrorToast(workflowDetails) }
                    }
                }

                // Reads the FileName query parameter of the attachment link; it is null when
                // absent.
                fun Uri.getFileName(): String? = getQueryParameter("FileName")

                // Guesses the MIME type from the FileName extension, so notes.txt gives
                // text/plain. No name, or an unknown extension, gives null.
                fun Uri.getContentType(): MediaType? {
                    val fileName = getFileName() ?: return null
                    val contentType = URLConnection.guessContentTypeFromName(fileName) ?: return null
                    return contentType.toMediaType()
                }

                // Repeats the request with the session headers, sending its query parameters as a JSON body
                private fun fetchResponse(request: WebResourceRequest?): Response? {
                    // Any failure, such as an empty URL rejected by the builder or a network
                    // error, yields null instead of throwing.
                    return try {
                        val client = OkHttpClient()
                        // Each query parameter name appears once with its first value as a string.
                        // For example, ?FileName=a.txt&id=5 posts {"FileName": "a.txt","id": "5"},
                        // and a URL without parameters posts {}.
                        val jsonString =
                            request?.url?.let {
                                it.queryParameterNames.map { key ->
                                    "${JSONObject.quote(key)}: ${JSONObject.quote(it.getQueryParameter(key).toString())}"
                                }.joinToString(separator = ",", prefix = "{", postfix = "}")
                            } ?: ""
                        val httpRequest =
                            Request.Builder()
                                .url(request?.url?.toString() ?: "")
                                .addHeader("x-loggedinuserid", SessionStore.userId().toString())
                                .addHeader("X-JFSessionId", SessionStore.sessionId ?: "")
                                .post(jsonString.toRequestBody("application/json; charset=utf-8".toMediaType()))
                                .build()
                        // Executes synchronously, so callers must be off the main thread, and the
                        // caller must close the returned Response.
                        FirebasePerfOkHttpClient.execute(client.newCall(httpRequest))
                    } catch (e: Exception) {
                        null
                    }
                }

                // Matches the path as a substring anywhere in the URL, including the query.
                fun WebResourceRequest.isAttachmentRequest() =
                    this.url.toString().contains("/digitalform/DownloadAttachment")

                // True only when a type can be guessed and its top-level type is text. Names with
                // no guessable type count as non-text and are downloaded.
                fun WebResourceRequest.isTextAttachment(): Boolean =
                    this.url.getContentType()?.type?.equals("text", ignoreCase = true) == true

                // WebView calls this off the main thread, which lets fetchResponse block here.
                // Attachment requests are answered with the body stream fetched again, using the
                // content-encoding header as the encoding or utf-8 when it is absent. A null
                // result lets the WebView load the request itself.
                override fun shouldInterceptRequest(
                    view: WebView?,
                    request: WebResourceRequest?
                ): WebResourceResponse? {
                    return if (request?.isAttachmentRequest() == true) {
                        try {
                            val response = fetchResponse(request)
                            response?.let {
                                WebResourceResponse(
                                    "",
                                    it.header(
                                        "content-encoding",
                                        "utf-8"
                                    ),
                                    it.body?.byteStream()
                                )
                            }
                        } catch (e: Exception) {
                            null
                        }
                    } else super.shouldInterceptRequest(view, request)
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // Checks run in order, and only the first match acts. For example, a URL
                    // containing /pipeline/Saved shows the saved dialog, which then finishes with
                    // RESULT_CANCELED.
                    when {
                        request?.url.toString().contains("/pipeline/inboxlist") -> {
                            self.finishWithCancel()
                        }
                        request?.url.toString().contains("/pipeline/Saved") -> {
                            self.showSavedToast()
                        }
                        request?.url.toString().contains("/pipeline/BackSave") -> {
                            self.showSavedToast()
                        }
                        request?.url.toString().contains("/pipeline/Declined") -> {
                            self.showDeclinedToast()
                        }
                        request?.url.toString().contains("/pipeline/Reassigned") -> {
                            self.showReassignedToast()
                        }
                        request?.url.toString().contains("/pipeline/Submitted") -> {
                            self.showSubmittedToast()
                        }
                        request?.url.toString().contains("/pipeline/Approved") -> {
                            self.showApprovedToast()
                        }
                        request?.url.toString().contains("/pipeline/Rejected") -> {
                            self.showRejectedToast()
                        }
                        request?.url.toString().contains("/pipeline/Denied") -> {
                            self.showDeniedToast()
                        }
                    }
                    // This runs independently of the outcome checks above. Non-text attachments
                    // are fetched in lifecycleScope, so the download stops if the activity is
                    // destroyed. Text attachments return false, and the WebView loads them through
                    // shouldInterceptRequest. Every URL other than a text attachment returns true,
                    // so the WebView never navigates to it by itself.
                    return if (request?.isAttachmentRequest() == true) {
                        // Text attachments stay in the WebView; others are downloaded and opened in another app
                        if (!request.isTextAttachment()) {
                            self.lifecycleScope.launch(Dispatchers.IO) {
                                val response = fetchResponse(request)
                                // use closes the response once openInApp has copied the body. A
                                // failed fetch or a missing body does nothing.
                                response?.use { r ->
                                    r.body?.source()?.let {
                                        // Falls back to application/octet-stream when no type can
                                        // be guessed from FileName.
                                        val contentType = request.url?.getContentType()?.toString() ?: "application/octet-stream"
                                        openInApp(it, contentType, request.url?.getFileName())
                                    }
                                }
                            }
                            true
                        } else false
                    } else true
                }

                override fun onPageStarted(
                    view: WebView?,
                    url: String?,
                    favicon: Bitmap?
                ) {
                    progressBar.visibility = View.VISIBLE
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    progressBar.visibility = View.GONE
                }

                // Never calls handler.proceed: both the Cancel button and dismissing the dialog
                // cancel the load. The message is the error-specific text, a space, then the
                // shared default message.
                override fun onReceivedSslError(
                    view: WebView?,
                    handler: SslErrorHandler,
                    error: SslError?
                ) {
                    val builder = AlertDialog.Builder(self)
                    val message: String = when (error!!.primaryError) {
                        SslError.SSL_NOTYETVALID -> self.getString(R.string.error_ssl_not_yet_valid)
                        SslError.SSL_EXPIRED -> self.getString(R.string.error_ssl_expired)
                        SslError.SSL_IDMISMATCH -> self.getString(R.string.error_ssl_idmismatch)
                        SslError.SSL_UNTRUSTED -> self.getString(R.string.error_ssl_untrusted)
                        SslError.SSL_DATE_INVALID -> self.getString(R.string.error_ssl_date_invalid)
                        SslError.SSL_INVALID -> self.getString(R.string.error_ssl_invalid)
                        else -> self.getString(R.string.error_ssl_unknown)
                    } + " " + self.getString(R.string.error_ssl_default_message)
                    builder.setTitle(R.string.error_ssl_title)
                    builder.setMessage(message)
                    builder.setNegativeButton(R.string.button_cancel) { _, _ ->
                        handler.cancel()
                    }
                    builder.setOnCancelListener { handler.cancel() }
                    builder.show()
                }
            }
            // Runs last, after both clients are set, so the very first load already goes through
            // them. The lazily built url is passed through ServerOverride.rewrite before loading.
            this.loadUrl(app.net.ServerOverride.rewrite(self.url))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_workflow_details)
        setupEdgeToEdge(R.id.container)

        // Must come before the deferred configureWebView, whose file chooser uses launcher.
        registerFileChooserLauncher()

        progressBar = findViewById(R.id.progress_bar)
        workflowDetails = findViewById(R.id.workflow_details)
        workflowDetails.setBackgroundColor(Color.WHITE)
        // Posted to the view's queue, so configuration runs after onCreate returns, and
        // progressBar is already assigned by then.
        workflowDetails.post { configureWebView(workflowDetails, this) }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (event?.action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Back walks WebView history first. With no history left, the activity finishes
                // without setting a result, so callers receive RESULT_CANCELED.
                if (workflowDetails.canGoBack()) {
                    workflowDetails.goBack()
                    return true
                } else {
                    finish()
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
