/*
 * Shows the files passed in the intent as a list and uploads each one through an UploadManager
 * view model, with per-row progress, cancel and retry. onCreate builds the view model from the
 * session and recruit id, then populateList fills the adapter from the view model's retained items
 * or from the intent's uri and name arrays. Binding a row starts that file's upload once, unless
 * the file is too large, and keeps the job on the item. Each progress callback updates the bar and
 * the action icon. Back, home and Done all go through confirmExit before cleanUp and finish, and
 * the Done item's visibility follows the uploadsDone LiveData.
 */
package jumpforward.feature.tortarex.ui.tabs.document

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import addfile.UploadItem
import addfile.UploadManager
import adapter.HeaderFooterRecyclerAdapter
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.tortarex.api.DocumentsRemoteSource
import com.squareup.picasso.Picasso
import app.download.ApiHelper
import app.profile.event.UploadFileEvent
import jumpforward.feature.tortarex.R
import jumpforward.foundation.resources.widget.ActiveIconView
import jumpforward.foundation.resources.widget.JFBaseActivity
import java.io.File
import java.net.URLConnection
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import tortarex.model.TortaRexParams
import org.greenrobot.eventbus.EventBus
import androidx.activity.OnBackPressedCallback
import app.prospect.remote.ProspectDocumentsRepository
import session.SessionStore
import app.viewmodel.TortaRexEmptyFactory

class UploadFileActivity : JFBaseActivity() {

    /**
     * Null when the extra is absent, and then the list stays empty unless the view model already
     * holds items.
     */
    private val uris: Array<String>? by lazy {
        intent?.getStringArrayExtra(EXTRA_URIS)
    }

    /**
     * Matched to uris by index; a missing or too short array falls back to viewModel.getFileName
     * for that uri.
     */
    private val fileNames: Array<String>? by lazy {
        intent?.getStringArrayExtra(EXTRA_FILE_NAMES)
    }

    /**
     * -1 when the extra is absent; handed to viewModel.parentId in populateList.
     */
    private val jfDataId: Long by lazy {
        intent?.getLongExtra(EXTRA_JF_DATA_ID, -1) ?: -1
    }

    private val parentPath: String by lazy {
        intent?.getStringExtra(EXTRA_PARENT_PATH) ?: ""
    }

    /**
     * -1 when absent; it becomes part of the TortaRexParams given to the view model factory.
     */
    private val recruitId: Long by lazy {
        intent?.getLongExtra(EXTRA_RECRUIT_ID, -1) ?: -1
    }

    /**
     * The bind action runs on every bind of a row, not once per item, so anything it starts has to
     * be guarded by state kept on the UploadItem.
     */
    private val itemAdapter: HeaderFooterRecyclerAdapter<UploadItem> by lazy {
        HeaderFooterRecyclerAdapter(R.layout.upload_file_item, bindAction = { view: View, item: UploadItem, _: Int ->
            val iconText: ActiveIconView = view.findViewById(R.id.icon_text)
            val iconImage: ImageView = view.findViewById(R.id.icon_image)
            val nameText: TextView = view.findViewById(R.id.name)
            val progressBar: ProgressBar = view.findViewById(R.id.progress_bar)
            val actionIcon: ActiveIconView = view.findViewById(R.id.action_icon)
            val actionIndicator: FrameLayout = view.findViewById(R.id.action_indicator)
            val error: TextView = view.findViewById(R.id.error)

            if (isImageFile(item.fileName)) {
                iconText.visibility = View.GONE
                iconImage.visibility = View.VISIBLE
                // The uri string is opened as a local File path for the thumbnail.
                Picasso.with(this@UploadFileActivity)
                    .load(File(item.uri))
                    .resizeDimen(
                        R.dimen.list_headshot_image_size,
                        R.dimen.list_headshot_image_size
                    )
                    .centerCrop()
                    .into(iconImage)
            } else {
                iconImage.visibility = View.GONE
                iconText.visibility = View.VISIBLE
                val (icon, color) = getIconResources(item.fileName)
                iconText.setIconAndColor(icon, color)
            }

            nameText.text = item.fileName

            // Files over the upload limit show an error instead of being uploaded
            if (viewModel.isLargeFile(item.uri)) {
                error.setText(R.string.over_limit)
                error.visibility = View.VISIBLE
                progressBar.visibility = View.GONE
            } else {
                error.visibility = View.GONE
                progressBar.visibility = View.VISIBLE
                if (item.job == null) {
                    // The job == null check stops a rebind, such as scrolling or recreation with
                    // retained items, from starting a second upload; the stored job is what cancel
                    // and remove act on.
                    item.job = startItemUpload(item, progressBar, actionIcon)
                }
            }

            actionIndicator.setOnClickListener {
                // The action depends on the icon now shown: the cross cancels and removes the row,
                // and refresh restarts the upload. The green check matches neither branch, so
                // tapping a finished row does nothing.
                when (actionIcon.getIcon()) {
                    getString(R.string.ic_cross_bold) -> {
                        item.job?.let {
                            viewModel.removePending(it)
                            it.cancel()
                        }
                        // indexOf returns -1 if the item is already gone, and the bounds check
                        // then skips the removal.
                        val index = itemAdapter.getItems().indexOf(item)
                        if (index >= 0 && index < itemAdapter.itemCount) {
                            itemAdapter.removeItemAt(index)
                            // Keeps the retained list equal to what is shown, so a removed file
                            // does not come back after recreation.
                            viewModel.items = itemAdapter.getItems()
                        }
                    }
                    getString(R.string.ic_refresh) -> {
                        item.job = startItemUpload(item, progressBar, actionIcon)
                    }
                }
            }
        })
    }

    private var doneMenuItem: MenuItem? = null

    private lateinit var list: RecyclerView

    private lateinit var viewModel: UploadManager

    /**
     * Only cancels jobs and leaves the rows in place; it runs only when the user confirms leaving
     * while uploads are running.
     */
    private fun cancelAllUploads() {
        itemAdapter.getItems().forEach { item ->
            item.job?.cancel()
        }
    }

    // Asks for confirmation while uploads are running or when some files did not finish
    private fun confirmExit(function: (Boolean) -> Unit) {
        // Only an exact 1.0f counts as finished, so an item at 0.99f or one that never started is
        // still pending.
        val pending = itemAdapter.getItems().any { it.progress != 1.0f }
        // A null value is not equal to false, so the "discard uploading" dialog appears only on an
        // explicit false; otherwise the pending check decides.
        if (viewModel.uploadsDone.value == false) {
             AlertDialog.Builder(this).setMessage(R.string.discard_uploading)
                 .setNegativeButton(R.string.no) { dialog, _ ->
                     dialog.dismiss()
                     function(false)
                 }
                 .setPositiveButton(R.string.exit) { dialog, _ ->
                     cancelAllUploads()
                     dialog.dismiss()
                     function(true)
                 }
                .show()
        } else if (pending) {
            AlertDialog.Builder(this).setMessage(R.string.discard_failed)
                .setNegativeButton(R.string.no) { dialog, _ ->
                    dialog.dismiss()
                    function(false)
                }
                .setPositiveButton(R.string.done) { dialog, _ ->
                    dialog.dismiss()
                    function(true)
                }
                .show()
        } else {
            // Nothing is running or pending, so the callback runs at once with no dialog.
            function(true)
        }
    }

    /**
     * The progress is stored on the item so confirmExit can read it without a bound view. With
     * bar.max = 100, a value of 0.5 gives 50 and 0.999 truncates to 99, which still shows the
     * cross. Only 1.0 reaches 100 == max, which hides the bar and shows the green check.
     */
    private fun startItemUpload(item: UploadItem, progressBar: ProgressBar?, actionIcon: ActiveIconView) =
        viewModel.enqueueUpload(item.uri, item.fileName) {
            item.progress = it
            progressBar?.let { bar ->
                val progress = (bar.max * it).toInt()
                bar.setProgress(progress, true)
                if (progress == bar.max) {
                    bar.visibility = View.INVISIBLE
                    actionIcon.setIconAndColor(R.string.ic_check_r, R.color.prospect_status_green)
                } else {
                    bar.visibility = View.VISIBLE
                    actionIcon.setIconAndColor(R.string.ic_cross_bold, R.color.optionGray)
                }
            }
        }

    private fun setupViewModel(recruitId: Long) {
        val apiHelper = ApiHelper()
        val documentsRemoteSource = DocumentsRemoteSource(this, apiHelper)
        val repository = ProspectDocumentsRepository(documentsRemoteSource)
        // A null session hash key becomes an empty string.
        val parameters = TortaRexParams(SessionStore.sessionHashKey.orEmpty(), SessionStore.sportId, recruitId)
        // ViewModelProvider hands this activity the same UploadManager across configuration
        // changes, which is why populateList can reuse viewModel.items and their jobs.
        viewModel = ViewModelProvider(this, TortaRexEmptyFactory(this, repository, parameters)).get(UploadManager::class.java)
    }

    private fun getIconResources(name: String): Pair<Int, Int> {
        // Uses the text after the last dot, lowercased with Locale.ROOT, so "REPORT.PDF" gives
        // "pdf". A name with no dot yields the whole name, such as "readme", which falls to the
        // default icon.
        val ext = name.split(".").last().lowercase(Locale.ROOT)
        return when (ext) {
            "doc", "rtf", "txt", "docx" -> R.string.ic_document to R.color.file_blue
            "pdf" -> R.string.ic_file to R.color.warning_color
            "ppt", "pptx" -> R.string.ic_pie_chart to R.color.file_red
            "xls", "xlsx" -> R.string.ic_bar_chart to R.color.file_green
            "zip" -> R.string.ic_rectangle to R.color.file_brown
            "bmp", "jpg", "png", "jpeg" -> R.string.ic_image to R.color.single_select
            else -> R.string.ic_file_o to R.color.file_gray
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
    	super.onCreate(savedInstanceState)
    	setContentView(R.layout.activity_upload_file)
        setupEdgeToEdge(R.id.main_layout)
        // Must run before populateList, because the lateinit viewModel is used there and in the
        // adapter's bind action.
        setupViewModel(recruitId)

        supportActionBar?.let { ab ->
            ab.setHomeAsUpIndicator(R.drawable.menu_close)
            ab.setHomeButtonEnabled(true)
            ab.setDisplayHomeAsUpEnabled(true)
        }

        list = findViewById(R.id.list)
        populateList()

        // Always enabled, so system back is routed through confirmExit, and the activity finishes
        // only when the user agrees.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                confirmExit { discard ->
                    if (discard) {
                        viewModel.cleanUp(this@UploadFileActivity)
                        finish()
                    }
                }
            }
        })
    }

    private fun populateList() {
        // parentId and folderPath are set before any upload is queued or started.
        viewModel.apply {
            parentId = jfDataId
            folderPath = parentPath
        }
        list.adapter = itemAdapter
        // Retained view model items take precedence over the intent, so after recreation rows keep
        // their jobs and progress.
        val items = viewModel.items ?: uris?.mapIndexed { index, uri ->
            // Prefer the file name passed in the intent; otherwise resolve it from the uri
            val name = fileNames?.getOrNull(index) ?: viewModel.getFileName(uri)
            UploadItem(uri = uri, fileName = name)
        }
        items?.let {
            viewModel.items = items
            itemAdapter.setItems(items)
        }
        // Posted to the list's message queue, so startPending runs after the current onCreate
        // work, once the adapter already has its items.
        list.post {
            viewModel.startPending()
        }
        viewModel.uploadsDone.observe(this) {
            // The menu item is null until onCreateOptionsMenu runs; that method reads the current
            // value itself.
            doneMenuItem?.isVisible = it!!
        }
    }

    // Decides by the top-level MIME type guessed from the file name
    private fun isImageFile(name: String): Boolean {
        // The guess is based on the file extension: "photo.png" gives "image/png", whose type
        // "image" matches. An unknown extension gives null, and Kotlin's null-safe equals then
        // returns false.
        val mimeString = URLConnection.guessContentTypeFromName(name)
        val mimeType = mimeString?.toMediaTypeOrNull()
        return mimeType?.type.equals("image", ignoreCase = true)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_done, menu)
        doneMenuItem = menu?.findItem(R.id.done)
        // Done follows the current uploadsDone state; the observer keeps it in step from then on.
        doneMenuItem?.isVisible = viewModel.uploadsDone.value == true
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                confirmExit { discard ->
                    if (discard) {
                        viewModel.cleanUp(this)
                        finish()
                    }
                }
                return true
            }
            R.id.done -> {
                // Done asks for the same confirmation as home, but also posts a sticky
                // UploadFileEvent. EventBus keeps a sticky event, so subscribers that register
                // after this activity finishes still receive it.
                confirmExit { discard ->
                    if (discard) {
                        viewModel.cleanUp(this)
                        finish()
                        EventBus.getDefault().postSticky(UploadFileEvent())
                    }
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Intent extra keys. The uri and file name arrays are matched by index.
         */
        const val EXTRA_URIS = "uris"
        const val EXTRA_FILE_NAMES = "file_names"
        const val EXTRA_JF_DATA_ID = "jf_data_id"
        const val EXTRA_PARENT_PATH = "parent_path"
        const val EXTRA_RECRUIT_ID = "recruit_id"
    }
}
