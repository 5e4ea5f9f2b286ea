/*
 * Lets the user rename files before upload. The intent supplies uris, names and ids, each uri
 * becomes a RenameItem bound through ItemBinder, and Next passes the edited names on to
 * UploadFileActivity. The view model is created in onCreate before setupList, because binding and
 * name checks call into it. Duplicate flags live on the items, and validateNames reads them to
 * block navigation while any flag is set.
 */
package jumpforward.feature.tortarex.ui.tabs.document

import addfile.FileUploadViewModel
import addfile.RenameItem
import adapter.HeaderFooterRecyclerAdapter
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.ProgressDialogs
import app.download.ApiHelper
import app.prospect.remote.ProspectDocumentsRepository
import app.tortarex.api.DocumentsRemoteSource
import app.viewmodel.SignInViewModelFactory
import session.SessionStore
import java.net.URLConnection
import jumpforward.feature.tortarex.R
import jumpforward.foundation.resources.widget.JFBaseActivity
import tortarex.model.TortaRexParams
import okhttp3.MediaType.Companion.toMediaTypeOrNull

class RenameFileActivity : JFBaseActivity() {

    private val uris: Array<String>? by lazy { intent?.getStringArrayExtra("uris") }
    /**
     * Missing extras fall back to -1 for ids and to an empty path. Every extra is read lazily, on
     * first access.
     */
    private val dataId: Long by lazy { intent?.getLongExtra("jf_data_id", -1L) ?: -1L }
    private val parentPath: String by lazy { intent?.getStringExtra("parent_path") ?: "" }
    private val fileNames: List<String> by lazy { intent?.getStringArrayExtra("file_names")?.toList() ?: emptyList() }
    private val recruitId: Long by lazy { intent?.getLongExtra("recruit_id", -1L) ?: -1L }

    /**
     * This is internal so ItemBinder and NameTextWatcher can reach it. It is assigned in
     * initViewModel and must be set before any row binds.
     */
    internal lateinit var viewModel: FileUploadViewModel
    private lateinit var list: RecyclerView

    /**
     * The adapter is created on first access in setupList, and one ItemBinder is shared by all
     * rows.
     */
    private val adapter by lazy {
        val itemBinder = ItemBinder(this)
        HeaderFooterRecyclerAdapter<RenameItem>(R.layout.rename_file_item) { view, item, position ->
            itemBinder.bindItem(view, item, position)
        }
    }
    private var nextMenuItem: MenuItem? = null

    /**
     * Builds the remote source and repository chain for the view model. A null session key becomes
     * an empty string, and ViewModelProvider returns the existing instance for this owner if there
     * is one.
     */
    private fun initViewModel(recruitId: Long) {
        val apiHelper = ApiHelper()
        val remoteSource = DocumentsRemoteSource(this, apiHelper)
        val repo = ProspectDocumentsRepository(remoteSource)

        val sessionHashKey = SessionStore.sessionHashKey
        val sportId = SessionStore.sportId
        val params = TortaRexParams(sessionHashKey.orEmpty(), sportId, recruitId)

        val factory = SignInViewModelFactory(this, repo, params)
        viewModel = ViewModelProvider(this, factory)[FileUploadViewModel::class.java]
    }

    private fun setupList() {
        // The incoming names are handed over before the adapter is attached, because binding runs
        // the view model's name checks.
        viewModel.fileNames = fileNames
        list.adapter = adapter

        // Each display name comes from extractFileName on the uri, not from the file_names extra.
        // If uris is null, no items are set and the list stays empty.
        uris?.map {
            val displayName = viewModel.extractFileName(it)
            RenameItem(it, displayName)
        }?.also { items ->
            adapter.setItems(items)
        }

        // Posted so the check runs after the pending layout, once visible rows have been bound and
        // their duplicate flags set.
        list.post { validateNames() }
    }

    /**
     * Shows an error when any item has a duplicate name and reports the result.
     */
    private fun validateNames(onComplete: ((Boolean) -> Unit)? = null) {
        val items = adapter.getItems()
        // An empty list has no duplicates, so the callback then receives false.
        val hasDuplicates = items.any { it.isDuplicate }
        if (hasDuplicates) {
            showErrorToast(R.string.fix_duplicate)
        }
        onComplete?.invoke(hasDuplicates)
    }


    /**
     * Colors the name red when it duplicates an existing name.
     *
     * @return whether the name is a duplicate
     */
    internal fun applyNameColor(root: View, name: String, nameView: TextView): Boolean {

        val isDuplicate = viewModel.containsName(name)

        val colorRes = if (isDuplicate) R.color.prospect_status_red else R.color.titleBlack
        // This two-argument getColor overload needs API 23 or higher.
        nameView.setTextColor(root.resources.getColor(colorRes, null))

        return isDuplicate

    }

    /**
     * Returns the icon and color resources for a given file based on its extension.
     */
    internal fun getFileIconRes(fileName: String): Pair<Int, Int> {
        // Only the text after the last dot counts, compared in lowercase. For example, "scan.JPG"
        // maps to the image icon, while a name with no dot is treated whole and falls to the
        // default.
        return when (fileName.split(".").last().lowercase()) {
            "bmp", "jpg", "png", "jpeg" -> R.string.ic_image to R.color.single_select
            "pdf" -> R.string.ic_file to R.color.warning_color
            "doc", "docx", "rtf", "txt" -> R.string.ic_document to R.color.file_blue
            "ppt", "pptx" -> R.string.ic_pie_chart to R.color.file_red
            "xls", "xlsx" -> R.string.ic_bar_chart to R.color.file_green
            "zip" -> R.string.ic_rectangle to R.color.file_brown
            else -> R.string.ic_file_o to R.color.file_gray
        }
    }

    // ---------------------------------------------------------------------
    // Utility

    /**
     * Checks if the file is an image.
     */
    internal fun isImageFile(fileName: String): Boolean {
        // This returns null for unknown extensions, and equals on a null type yields false. For
        // example, "a.png" gives "image/png", whose type is "image", so the result is true.
        val mimeType = URLConnection.guessContentTypeFromName(fileName)
        return mimeType?.toMediaTypeOrNull()?.type.equals("image", true)
    }

    /**
     * Shows an error toast with a cross icon.
     */
    internal fun showErrorToast(toastId: Int) {
        ProgressDialogs.Factory.showTimed(
            context = this,
            message = getString(toastId),
            customIconResId = R.string.ic_cross_r,
            customIconColorResId = R.color.prospect_status_red,
            duration = ProgressDialogs.Factory.Duration.LENGTH_LONG
        )
    }

    // --------------------------------------------------------------------
    // Activity functions


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upload_file)

        setupEdgeToEdge(R.id.main_layout)

        // This must run before setupList, because the list reads and writes viewModel.
        initViewModel(recruitId)

        // --------------------------------------------------------------------
        // Toolbar
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }

        // --------------------------------------------------------------------
        // RecyclerView
        list = this.findViewById(R.id.list)

        setupList()

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {

        this.menuInflater.inflate(R.menu.menu_next, menu)
        nextMenuItem = menu?.findItem(R.id.next)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {
            android.R.id.home -> {
                // The up arrow simply closes this screen without passing on any names.
                finish()
                true
            }
            R.id.next -> {
                // A duplicate keeps the user on this screen. Otherwise the edited names go forward
                // along with the original uris and ids.
                validateNames { hasDuplicates ->
                    if (hasDuplicates) return@validateNames
                    val intent = Intent(this, UploadFileActivity::class.java).apply {
                        putExtra("uris", uris)
                        // Names are taken in item order, which lines up with uris because
                        // setupList built the items by mapping that array.
                        val fileNames = adapter.getItems().map { it.fileName }.toTypedArray()
                        putExtra("file_names", fileNames)
                        putExtra("jf_data_id", dataId)
                        putExtra("parent_path", parentPath)
                    }
                    startActivity(intent)
                    // Finishing here means going back from the upload screen does not return to
                    // this rename step.
                    finish()
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
