/*
 * Downloads one document named by intent extras, then either previews it in a WebView or hands it
 * to another app. onCreate builds the DocumentDownloadViewModel from session data, binds the views
 * and subscribes to its progress and file results. A download starts only when the view model
 * holds no file yet. A text file is shown in the WebView, any other type goes to an external
 * viewer, and a null result shows the retry card. Back and home cancel an unfinished download and
 * set a flag so any later result is ignored, and onDestroy clears the view model's stored state.
 */
package jumpforward.feature.tortarex.ui.tabs.document

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.base.ValueObserver
import app.download.ApiHelper
import app.download.FileTransfer
import androidx.activity.OnBackPressedCallback
import app.prospect.remote.ProspectDocumentsRepository
import app.tortarex.api.DocumentsRemoteSource
import app.util.DateFormatter
import app.viewmodel.ContextRepoParamsFactory
import addfile.DocumentDownloadViewModel
import session.SessionStore
import com.joanzapata.iconify.IconDrawable
import jumpforward.feature.tortarex.R
import jumpforward.foundation.resources.widget.ActiveIconView
import jumpforward.foundation.resources.widget.JFBaseActivity
import tortarex.model.TortaRexParams
import java.io.File
import java.net.URLConnection
import app.dialog.IconGlyph
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

class DocumentPreviewActivity : JFBaseActivity() {
  /**
   * -1 is the default when the extra is missing, and it is passed to downloadFile unchanged.
   */
  private val institutionId by lazy {
    intent?.getLongExtra(INSTITUTION_ID_KEY, -1L) ?: -1L
  }
  private val jfDataId by lazy {
    intent?.getLongExtra(JF_DATA_ID_KEY, -1L) ?: -1L
  }
  private val path by lazy {
    intent?.getStringExtra(PATH_KEY) ?: ""
  }
  private val lastModified by lazy {
    // A missing extra and that exact placeholder timestamp both yield null, which
    // formatLastModified and toTimestamp then receive.
    intent?.getStringExtra(LAST_MODIFIED_KEY)?.takeIf { it != "0001-01-01T00:00:00" }
  }
  private val prospectId by lazy {
    intent?.getLongExtra(RECRUIT_ID_KEY, -1L) ?: -1L
  }
  @Suppress("UNCHECKED_CAST")
  private val iconStyle by lazy {
    // A missing extra, or one that is not a Pair, falls back to the generic file icon and gray
    // colour; the Pair's element types are not checked, hence the suppression.
    intent?.getSerializableExtra(ICON_STYLE_KEY) as? Pair<Int, Int> ?: Pair(
      R.string.ic_file_o,
      R.color.file_gray
    )
  }
  /**
   * Takes the last non-blank path segment: "docs/2/report.pdf/" gives "report.pdf". An empty path
   * splits into one blank segment and falls back to the default name.
   */
  private val fileName by lazy { path.split("/").lastOrNull { it.isNotBlank() } ?: "unknown.bat" }
  /**
   * Guessed from the extension alone; null for an unknown extension, which makes fileMimeType null
   * too.
   */
  private val fileType by lazy { URLConnection.guessContentTypeFromName(fileName) }
  private val fileMimeType: MediaType? by lazy { fileType?.toMediaType() }
  private lateinit var previewWebView: WebView
  private lateinit var previewHolder: LinearLayout
  private lateinit var previewFileIcon: ActiveIconView
  private lateinit var previewFileName: TextView
  private lateinit var previewFileTime: TextView
  private lateinit var previewRetry: LinearLayout
  private lateinit var previewDocument: LinearLayout
  private lateinit var previewProgressBar: ProgressBar
  private lateinit var viewModel: DocumentDownloadViewModel
  private var shareMenuItem: MenuItem? = null
  /**
   * Set when the user leaves before a result arrives; from then on the fileResult observer drops
   * every delivery.
   */
  private var cancelled = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(R.layout.activity_document_preview)
    setupEdgeToEdge(R.id.main_layout)
    initViewModel(prospectId)

    supportActionBar?.apply {
      setHomeButtonEnabled(true)
      setDisplayHomeAsUpEnabled(true)
    }

    bindViews()
    // Must follow initViewModel and bindViews, because it reads the view model and may call
    // loadDocument, which changes view visibility.
    observeViewModel()

    onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
      override fun handleOnBackPressed() {
        cancelIfNotLoaded()
        finish()
      }
    })
  }

  private fun observeViewModel() {
    // Progress arrives as a fraction and is scaled to the bar's maximum: with max 100, 0.42
    // becomes 42, animated.
    viewModel.progress.observe(this, ValueObserver { floatValue: Float ->
      previewProgressBar.setProgress((previewProgressBar.max * floatValue).toInt(), true)
    })
    viewModel.fileResult.observe(this, ValueObserver { file: File? ->
      if (viewModel.isDownloading || cancelled) return@ValueObserver
      previewProgressBar.visibility = View.GONE
      if (file == null) {
        showErrorState()
      } else {
        // A null MIME type counts as non-text, so such files go to openFile with a generic binary
        // type.
        if (fileMimeType.isTextMime()) {
          showInWebView(file)
        } else {
          openFile(file)
        }
      }
    })
    // A stored result is redelivered by the observer rather than fetched again.
    if (viewModel.fileResult.value == null) loadDocument()
  }

  private fun bindViews() {
    previewWebView = findViewById(R.id.preview_webview)
    previewHolder = findViewById(R.id.preview_holder)
    previewFileIcon = findViewById(R.id.preview_file_icon)
    previewFileName = findViewById(R.id.preview_file_name)
    previewFileTime = findViewById(R.id.preview_file_time)
    previewRetry = findViewById(R.id.preview_retry)
    previewDocument = findViewById(R.id.preview_document)
    previewProgressBar = findViewById(R.id.preview_progress_bar)

    previewWebView.settings.allowFileAccess = true
    previewFileIcon.apply { setIconAndColor(iconStyle.first, iconStyle.second) }
    previewFileName.text = fileName
    previewFileTime.text = formatLastModified()
    previewRetry.setOnClickListener(::onRetryClicked)
    previewDocument.setOnClickListener(::onDocumentClicked)
  }

  private fun initViewModel(prospectId: Long) {
    val download = DocumentsRemoteSource(this, ApiHelper())
    val repository = ProspectDocumentsRepository(download)
    val params = SessionStore.let {
      TortaRexParams(it.sessionHashKey.orEmpty(), it.sportId, prospectId)
    }
    val factory = ContextRepoParamsFactory(this, repository, params)
    // The provider returns the instance already kept for this activity if there is one; otherwise
    // the factory builds it from the repository and session params.
    viewModel = ViewModelProvider(this, factory)[DocumentDownloadViewModel::class.java]
  }

  private fun cancelIfNotLoaded() {
    // Only an unfinished load is cancelled; once a file is stored, leaving keeps it.
    if (viewModel.fileResult.value == null) {
      cancelled = true
      viewModel.cancel()
    }
  }

  private fun formatLastModified(): String {
    return DateFormatter().format("MMM d, yyyy h:mm a", lastModified)
  }

  //region VisibilityControl
  private fun showLoadingState() {
    previewProgressBar.visibility = View.VISIBLE
    previewRetry.visibility = View.GONE
    previewHolder.visibility = View.VISIBLE
    previewWebView.visibility = View.GONE
  }

  private fun showErrorState() {
    previewProgressBar.visibility = View.GONE
    previewRetry.visibility = View.VISIBLE
    previewHolder.visibility = View.VISIBLE
    previewWebView.visibility = View.GONE
  }
  //endregion

  //region listeners
  private fun onRetryClicked(v: View?) = loadDocument()
  private fun onDocumentClicked(v: View?) {
    // Reopens the stored file in an external viewer, and does nothing before a file has loaded.
    viewModel.fileResult.value?.let(::openFile)
  }
  //endregion

  private fun loadDocument() {
    showLoadingState()
    // lastModified is sent as epoch millis, or -1 when it is absent or unparsable.
    viewModel.downloadFile(institutionId, jfDataId, path, lastModified.toTimestamp())
  }

  override fun onCreateOptionsMenu(menu: Menu?): Boolean {
    menuInflater.inflate(R.menu.menu_share, menu)
    shareMenuItem = menu?.findItem(R.id.share)
    shareMenuItem?.setIcon(
      IconDrawable(
        this,
        IconGlyph.ic_share
      ).colorRes(android.R.color.white).actionBarSize()
    )
    // Decided once, when the menu is built; the fallback in openFile can show the item later.
    shareMenuItem?.isVisible = shouldShowShare()
    return super.onCreateOptionsMenu(menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    val selectedId = item.itemId
    if (selectedId == android.R.id.home) {
      cancelIfNotLoaded()
      finish()
      return true
    }
    if (selectedId == R.id.share) {
      viewModel.fileResult.value?.let(::shareFile)
      return true
    }
    return super.onOptionsItemSelected(item)
  }

  private fun shouldShowShare(): Boolean {
    // Only non-text files that have already loaded can be shared; text files stay in the WebView
    // preview.
    val mimeTypeToShare = !fileMimeType.isTextMime() && viewModel.fileResult.value != null
    return mimeTypeToShare
  }

  /**
   * A null MediaType counts as non-text, since null never equals "text".
   */
  private fun MediaType?.isTextMime(): Boolean = this?.type.equals("text", true)

  // Parses the last-modified date into epoch millis, -1 when it cannot be parsed
  private fun String?.toTimestamp(): Long = DateFormatter().parse(this)?.time ?: -1L

  private fun shareFile(file: File) {
    // An unknown type is shared as generic binary data.
    val mimeType = fileMimeType?.toString() ?: "application/octet-stream"
    val chooser = Intent.createChooser(
      FileTransfer.shareFileIntent(this, file, mimeType),
      "Share"
    )
    startActivity(chooser)
  }

  private fun showInWebView(file: File) {
    previewWebView.loadUrl(Uri.fromFile(file).toString())
    previewHolder.visibility = View.GONE
    previewWebView.visibility = View.VISIBLE
  }

  private fun openFile(file: File) {
    val mimeType = fileMimeType?.toString() ?: "application/octet-stream"
    try {
      startActivity(FileTransfer.viewFileIntent(this, file, mimeType))
      // The preview closes once another app has taken the file.
      finish()
    } catch (e: ActivityNotFoundException) {
      // When no app can view the file and the view model reports finished, the activity stays open
      // with the share item shown and a toast. Otherwise a share chooser opens and the activity
      // closes.
      if (viewModel.isFinished) {
        shareMenuItem?.isVisible = true
        Toast.makeText(
          this,
          "No application found",
          Toast.LENGTH_SHORT
        ).show()
      } else {
        shareFile(file)
        finish()
      }
    } catch (e: Exception) {
      Toast.makeText(this, "Unknown error", Toast.LENGTH_SHORT).show()
    }
  }


  override fun onDestroy() {
    // Leaves any retained view model with no file, zero progress and not finished, so the next
    // observeViewModel sees a null result and downloads again.
    viewModel.fileResult.value = null
    viewModel.progress.value = 0F
    viewModel.isFinished = false
    super.onDestroy()
  }

  companion object {
    /**
     * Extra keys that callers must use; RECRUIT_ID_KEY supplies the prospect id that goes into the
     * session params.
     */
    const val INSTITUTION_ID_KEY = "institution_id"
    const val JF_DATA_ID_KEY = "jf_data_id"
    const val PATH_KEY = "path"
    const val LAST_MODIFIED_KEY = "last_modified"
    const val ICON_STYLE_KEY = "icon_style"
    const val RECRUIT_ID_KEY = "recruit_id"
  }
}
