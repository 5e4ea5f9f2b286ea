/*
 * Shows a web preview of a library form that arrives as JSON in an intent extra, and lets the user
 * start a workflow from it through an action-bar item. The preview URL is built from session
 * values and the parsed entity, then loaded into a WebView whose client shows and hides a progress
 * overlay. Starting a workflow opens a comment dialog, asks the view model to create it, and opens
 * the workflow details screen through a result launcher. That launcher must be registered in
 * onCreate before any launch, and its result finishes this screen, passing RESULT_OK back to the
 * caller.
 */
package jumpforward.feature.workflow.ui.views.form

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.joanzapata.iconify.IconDrawable
import androidx.activity.result.contract.ActivityResultContracts
import app.renretia.WorkflowDetailViewModel
import app.renretia.WorkflowDialog
import app.renretia.WorkflowViewModelFactory
import app.dialog.IconGlyph
import com.google.gson.Gson
import jumpforward.feature.workflow.R
import jumpforward.feature.workflow.data.entity.LibraryEntity
import jumpforward.foundation.resources.widget.JFBaseActivity
import androidx.activity.result.ActivityResultLauncher
import workflow.WorkflowFeatureApi
import app.base.ValueObserver
import session.SessionStore

class FormPreviewActivity : JFBaseActivity() {
    companion object {
        const val ENTITY_EXTRA = "entity"
    }

    /**
     * Parsed once, on first access, from the JSON in ENTITY_EXTRA; null when the extra is missing,
     * which makes the title null and the start action do nothing.
     */
    private val entityLazy: LibraryEntity? by lazy {
        intent
            ?.getStringExtra(ENTITY_EXTRA)
            ?.let {
                Gson().fromJson(it, LibraryEntity::class.java)
            }
    }

    /**
     * Gets extras using Gson
     */
    private inline fun <reified T : Any> getExtra(s: String): T? =
        intent?.getStringExtra(s)?.let { Gson().fromJson(it, T::class.java) }

    /**
     * These three are read when the activity object is constructed, so later session changes don't
     * reach this screen; sportId is also passed to the details screen.
     */
    private val formKey = SessionStore.getSessionKey()
    private val sportId = SessionStore.getSportId()
    private val role = SessionStore.getRole()

    /**
     * Kotlin templates print null as the text "null", so a missing entity yields workflowId=null;
     * only the name is URI-encoded, so "Pre Season" becomes "Pre%20Season".
     */
    private val urlLazy: String by lazy {
        val formKey = formKey
        val sportId = sportId
        val workflowId = entityLazy?.Id
        val formName = Uri.encode(entityLazy?.Name)
        val role = role

        "https://mobile.formpreview.example/FormLibrary/FormPreview?key=$formKey&sportId=$sportId" +
            "&workflowId=$workflowId&name=$formName&formLibraryView=Preview&role=$role&previewType=phone"
    }

    /**
     * Created lazily through the factory, so the first start action is what builds the view model.
     */
    private val viewModel by lazy { ViewModelProvider(this, WorkflowViewModelFactory(this)).get(WorkflowDetailViewModel::class.java) }

    private var startWorkflowMenuItem: MenuItem? = null
    private lateinit var formPreview: WebView
    private lateinit var progressBar: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_form_preview)
        setupEdgeToEdge(R.id.container)

        title = entityLazy?.Name

        formPreview = findViewById(R.id.form_preview)
        progressBar = findViewById(R.id.progress_bar)

        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }

        // registerForActivityResult must be called before the activity reaches STARTED, so
        // registering here keeps launcher initialised before any menu click can use it.
        registerResultLauncher()
        // Runs after formPreview and progressBar are assigned, since the WebView client touches
        // progressBar.
        loadForm()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_form_preview, menu)

        // Keeps the item and gives it a white play glyph sized for the action bar; the item is
        // absent if the menu resource lacks start_workflow.
        startWorkflowMenuItem = menu?.findItem(R.id.start_workflow)?.apply {
            icon = IconDrawable(this@FormPreviewActivity, IconGlyph.ic_play_r)
                .colorRes(android.R.color.white)
                .actionBarSize()
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            // Up navigation reports a cancel to the caller before closing.
            android.R.id.home -> {
                setResult(RESULT_CANCELED)
                finish()
                true
            }

            R.id.start_workflow -> {
                startWorkflow()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }

    private lateinit var launcher: ActivityResultLauncher<Intent>
    private var submitDialog: WorkflowDialog? = null

    private fun hideKeyboard() {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.run {
            hideSoftInputFromWindow(window?.decorView?.windowToken, 0)
        }
    }

    private fun registerResultLauncher() {
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onResultReceived)
    }

    /**
     * Any result from the details screen closes this preview as well; only RESULT_OK is forwarded,
     * otherwise the caller keeps the default RESULT_CANCELED.
     */
    private fun onResultReceived(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            setResult(RESULT_OK)
        }

        finish()
    }

    /**
     * Requires the parsed entity; without it no dialog is created. Each call replaces submitDialog
     * with a new dialog.
     */
    private fun startWorkflow() {
        entityLazy?.apply {
            submitDialog = WorkflowDialog(this@FormPreviewActivity, Name) { comment ->
                hideKeyboard()

                // The spinner stays visible until the observer below gets a value.
                submitDialog?.setProgressVisible(true)

                // The returned LiveData is observed with this activity as lifecycle owner, so
                // values arrive only while it is started; each submit adds a new observation.
                viewModel.loadWorkflow(Id, Name, comment).observe(
                    this@FormPreviewActivity,
                    ValueObserver { (success, error, workflowModel) ->
                        submitDialog?.setProgressVisible(false)
                        // A success with a null workflowModel launches nothing and leaves the
                        // dialog open.
                        if (success) {
                            workflowModel?.let {
                                // Builds the details intent from the new instance and node ids
                                // plus the session sport id.
                                val intent = WorkflowFeatureApi.workflowFeatureApi.createWorkflowDetailsIntent(
                                    this@FormPreviewActivity,
                                    it.DigitalWorkflowInstanceId,
                                    it.DigitalWorkflowInstanceNodeId,
                                    sportId,
                                    true,
                                )

                                launcher.launch(intent)
                            }
                        } else {
                            // Failures keep the dialog open and show the error text through the
                            // error_message_format string.
                            Toast.makeText(
                                this@FormPreviewActivity,
                                getString(R.string.error_message_format, error),
                                Toast.LENGTH_LONG,
                            ).show()
                        }
                    },
                )
            }

            submitDialog?.show(window.decorView.rootView)
        }
    }

    private fun loadForm() {
        // Deferred with post so the WebView is configured on the UI thread once the view is
        // attached, rather than during onCreate.
        formPreview.post {
            configureWebView(formPreview, this)
        }
    }

    private fun configureWebView(webView: WebView, activity: FormPreviewActivity) {
        // Scrolling and overscroll effects are switched off on the WebView itself.
        webView.isScrollContainer = false
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        webView.overScrollMode = View.OVER_SCROLL_NEVER
        // Passing true also clears disk-cached files, so each opening fetches the preview anew.
        webView.clearCache(true)
        webView.settings.apply {
            // Script, popups, multiple windows and DOM storage are enabled for the preview page.
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            domStorageEnabled = true
            blockNetworkImage = false
            setSupportMultipleWindows(true)
        }
        webView.webChromeClient = PreviewChromeClient()
        // The client keeps a reference to the activity so it can toggle the progress overlay.
        webView.webViewClient = PreviewWebViewClient(activity)
        // Reading urlLazy here is what first builds the URL, after the entity extra has been read.
        webView.loadUrl(app.net.ServerOverride.rewrite(activity.urlLazy))
    }

    private class PreviewChromeClient : WebChromeClient()

    private class PreviewWebViewClient(private val activity: FormPreviewActivity) : WebViewClient() {
        /**
         * Hides the overlay when a page finishes, as shown by onPageStarted below for each new
         * page.
         */
        override fun onPageFinished(view: WebView?, s: String?) {
            activity.progressBar.visibility = View.GONE
        }

        override fun onPageStarted(view: WebView?, s: String?, bitmap: Bitmap?) {
            activity.progressBar.visibility = View.VISIBLE
        }

        /**
         * Expects a non-null error; a null would throw at the e!! below.
         */
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, e: SslError?) {
            val builder = AlertDialog.Builder(activity)
            val errorMsg =
                when (e!!.primaryError) {
                    SslError.SSL_NOTYETVALID -> activity.getString(R.string.error_ssl_not_yet_valid)
                    SslError.SSL_EXPIRED -> activity.getString(R.string.error_ssl_expired)
                    SslError.SSL_IDMISMATCH -> activity.getString(R.string.error_ssl_idmismatch)
                    SslError.SSL_UNTRUSTED -> activity.getString(R.string.error_ssl_untrusted)
                    SslError.SSL_DATE_INVALID -> activity.getString(R.string.error_ssl_date_invalid)
                    SslError.SSL_INVALID -> activity.getString(R.string.error_ssl_invalid)
                    else -> activity.getString(R.string.error_ssl_unknown)
                }

            builder.setTitle(R.string.error_ssl_title)
            // The dialog text joins the specific reason with the shared default message.
            builder.setMessage("$errorMsg ${activity.getString(R.string.error_ssl_default_message)}")
            builder.setPositiveButton(R.string.button_continue) { _, _ ->
                handler.proceed()
            }
            builder.setNegativeButton(R.string.button_cancel) { _, _ ->
                handler.cancel()
            }
            // The load is cancelled at once, the overlay hidden, and only the specific reason
            // shown as a long toast.
            handler.cancel()
            activity.progressBar.visibility = View.GONE
            Toast.makeText(activity, errorMsg, Toast.LENGTH_LONG).show()
        }
    }
}
