/*
 * Shows cloud storage entries, both folders and files, in a RecyclerView, lets the user select
 * unlocked entries, and wires activity-level buttons to add, rename and remove them. Data comes
 * from DocumentListViewModel LiveData: filesState fills the adapter, loadingState drives the
 * select-all toggle and bulk selection, loading shows the selection menu, and ready hides or
 * restores the add and action buttons. Each item's selection lives in its own nullable isSelected
 * field, so the adapter's items are the shared selection state. Views are bound first in
 * onViewCreated because the list setup, the observers and reload all touch the lateinit layouts.
 */
package addfile

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.HeaderFooterRecyclerAdapter
import app.dialogs.ProgressDialogs
import app.profile.event.UploadFileEvent
import app.util.DateFormatter
import app.viewmodel.ViewModelHolder
import jumpforward.feature.tortarex.R
import jumpforward.feature.tortarex.data.entity.CloudStorageModel
import jumpforward.feature.tortarex.data.entity.FileBody
import jumpforward.feature.tortarex.ui.tabs.document.DocumentPreviewActivity
import jumpforward.foundation.resources.widget.ActiveIconView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DocumentFragment : Fragment(R.layout.fragment_document) {

    /**
     * Resolved on first access and then cached, so the row binder, the click listeners and the
     * observers all use the same view model reference.
     */
    private val viewModel by lazy { ViewModelHolder.get(DocumentListViewModel::class.java) }

    private val adapter: HeaderFooterRecyclerAdapter<CloudStorageModel> by lazy {
        // Runs for every bound row. Each branch below sets visibility in both directions because
        // recycled rows keep whatever the previous item left on them.
        HeaderFooterRecyclerAdapter<CloudStorageModel>(R.layout.document_item) { view, item, position ->
            val document = item
            // 1_bind_label
            val label: TextView = view.findViewById(R.id.label)
            // The prefix is removed case-insensitively, then every slash is dropped. For example
            // "documents/Reports/" becomes "Reports", and "documents/a/b" becomes "ab".
            label.text = document.Name.replace("documents/", "", true).replace("/", "")
            // 2_bind_timestamp
            val timestamp: TextView = view.findViewById(R.id.timestamp)
            val lastModified = document.LastModified.formatLastModified()
            timestamp.text = lastModified
            // A missing or placeholder date gives an empty string, which hides the timestamp row
            // entirely.
            timestamp.visibility = if (lastModified.isNotBlank()) View.VISIBLE else View.GONE
            // 3_bind_arrow
            val arrow: ActiveIconView = view.findViewById(R.id.folder_arrow)
            // Storage type 0 marks a folder
            arrow.visibility = if (document.StorageType == 0) {
                View.VISIBLE
            } else  {
                View.INVISIBLE
            }
            // 4_bind_icon
            val icon: ActiveIconView = view.findViewById(R.id.icon)
            // Folders always get the folder glyph, and other entries are styled by file extension.
            val (iconRes, colorRes) = if (document.StorageType == 0) {
                R.string.ic_folder to R.color.icon_alert
            } else {
                getFileIconStyle(document.Name)
            }
            icon.setIconAndColor(iconRes, colorRes)
            // 5_bind_lock_status
            val lockStatus: ActiveIconView = view.findViewById(R.id.lockStatus)
            // 6_bind_select_icon
            val selectIcon: ActiveIconView = view.findViewById(R.id.select_icon)
            val selectBtn: FrameLayout = view.findViewById(R.id.select_indicator)
            // Locked entries show only the lock and get no new selection listener. Unlocked
            // entries show the select icon matching their current isSelected value.
            if (document.IsLocked) {
                lockStatus.visibility = View.VISIBLE
                selectIcon.visibility = View.GONE
            } else {
                lockStatus.visibility = View.GONE
                selectIcon.visibility = View.VISIBLE
                selectIcon.applySelectIcon(document.isSelected)
                selectBtn.setOnClickListener {
                    // A tap on a never-selected item (null) first calls stopLoading and then marks
                    // the item selected. Taps on true or false items just flip the value.
                    when (document.isSelected) {
                        null -> {
                            viewModel.stopLoading()
                            selectIcon.applySelectIcon(true)
                            document.isSelected = true
                        }
                        true -> {
                            selectIcon.applySelectIcon(false)
                            document.isSelected = false
                        }
                        false -> {
                            selectIcon.applySelectIcon(true)
                            document.isSelected = true
                        }
                    }
                    // Update Select All
                    toggleSelectAll()
                    // position is captured when the row is bound, so only that row is redrawn with
                    // the new icon.
                    adapter.notifyItemChanged(position)
                }
            }
        }
    }

    /**
     * Inflated in setupList and handed to the adapter; it stays hidden until the first file list
     * arrives.
     */
    private var emptyView: View? = null
    /**
     * Looked up from the activity, not the fragment view, and shown only while some item is
     * selected.
     */
    private var actionButtons: View? = null
    private var addFileButton: View? = null
    /**
     * Stays null until the first emission of the loading observer assigns it, so earlier text
     * updates are skipped.
     */
    private var selectToggle: TextView? = null
    /**
     * Holds the last loadingState value handled. It is null until the first emission, which the
     * bulk-selection filter relies on.
     */
    private var selectAllState: Boolean? = null
    /**
     * Records whether the add button should come back when ready turns false.
     */
    private var selectHidden = false
    /**
     * Records whether the action buttons were visible when ready turned true, so they can be
     * restored.
     */
    private var actionsVisible = false

    /**
     * Null or the minimal placeholder timestamp yields an empty string. Any other value is
     * formatted with the month-day-year-time pattern, and a null result from the formatter also
     * becomes empty.
     */
    private fun String?.formatLastModified(): String {
        // The minimal date stands for a missing timestamp
        return if (this == null || this == "0001-01-01T00:00:00") {
            ""
        } else {
            DateFormatter().format("MMM d, yyyy h:mm a", this) ?: ""
        }
    }

    private fun updateActionVisibility() {
        // The action buttons stay visible while at least one item has isSelected true, locked
        // items included.
        actionButtons?.visibility = if (adapter.getItems().any { it.isSelected == true }) View.VISIBLE else View.GONE
    }

    /**
     * Syncs the bulk mode with manual taps. If every unlocked item is true, selection is switched
     * on. If every item, locked ones too, is exactly false, it is switched off. A single null item
     * blocks the all-unselected case. With no unlocked items, the all-selected check is vacuously
     * true.
     */
    private fun toggleSelectAll() {
        val isAllSelect = adapter.getItems().filter { !it.IsLocked }.all { it.isSelected == true }
        val isAllUnselect = adapter.getItems().all { it.isSelected == false }
        // These calls feed loadingState, whose observer rewrites isSelected on the unlocked items.
        // For example, with three unlocked items of which two are true, the third tap makes
        // isAllSelect true and starts that path.
        if (isAllSelect) viewModel.startLoading()
        if (isAllUnselect) viewModel.stopLoading()
        selectToggle?.text = getString(if (isAllSelect) R.string.unselect_all else R.string.select_all)
        updateActionVisibility()
    }

    private fun setupActionButtons() {
        actionButtons = activity?.findViewById(R.id.document_action_buttons)
        addFileButton = activity?.findViewById(R.id.add_file)
        addFileButton?.setOnClickListener {
            // Folder names (StorageType 0) and file names are passed separately, with null names
            // dropped, so the dialog can check new names against the current listing.
            val allFolders = adapter.getItems().filter { it.StorageType == 0 }.mapNotNull { it.Name }
            val allFiles = adapter.getItems().filter { it.StorageType != 0 }.mapNotNull { it.Name }
            AddFileDialogFragment.create(
                    path = viewModel.currentPath,
                    folderNames = allFolders,
                    fileNames = allFiles,
                    recruitId = viewModel.profileId,
                    jfDataId = viewModel.jfDataId
            ).show(childFragmentManager, "AddFileDialogFragment")
        }
        // The rename and remove listeners are attached once here, alongside the add button.
        setupRenameAction()
        setupRemoveAction()
    }

    private fun setupRemoveAction() {
        activity?.findViewById<View>(R.id.action_remove)?.setOnClickListener {
            context?.let {
                AlertDialog.Builder(it)
                        .setMessage(R.string.remove_alert)
                        .setNegativeButton(R.string.no) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .setPositiveButton(R.string.delete) { dialog, _ ->
                            dialog.dismiss()
                            // The progress dialog uses the longest timed duration and is dismissed
                            // as soon as a result arrives.
                            val loading = ProgressDialogs.Factory.showTimed(it, getString(R.string.removing),
                                    duration = ProgressDialogs.Factory.Duration.LENGTH_MAX)

                            // Only items whose isSelected is exactly true are sent. The boolean
                            // marks folders.
                            val selectedFiles = adapter.getItems().filter { it.isSelected == true }
                                    .map { FileBody(it.Path, it.StorageType == 0) }
                            // The result pair carries success in first and a message in second.
                            // Success clears the selection state and reloads the listing. Failure
                            // shows the message, or an offline toast when the message is blank.
                            viewModel.uploadFiles(selectedFiles).observe(viewLifecycleOwner) {
                                loading.dismiss()
                                if (it.first) {
                                    viewModel.resetLoading()
                                    reload()
                                } else {
                                    showMessage(it.second)
                                }
                            }
                        }
                        .show()
            }
        }
    }

    private fun setupRenameAction() {
        activity?.findViewById<View>(R.id.action_rename)?.setOnClickListener {
            // Unlike the remove path, each FileBody here also carries the current Name.
            val selectedFiles = adapter.getItems().filter { it.isSelected == true }
                    .map { FileBody(it.Path, it.StorageType == 0, it.Name) }
            val allFolderNames = adapter.getItems().filter { it.StorageType == 0 }.mapNotNull { it.Name }
            val allFileNames = adapter.getItems().filter { it.StorageType != 0 }.mapNotNull { it.Name }
            RenameFilesDialog.Factory.newInstance(selectedFiles, allFolderNames, allFileNames).show(childFragmentManager, "RenameFileDialogFragment")
            // Selection state is cleared as soon as the dialog opens, not after the rename
            // finishes.
            viewModel.resetLoading()
        }
    }

    private lateinit var loadingLayout: LinearLayout
    private lateinit var listView: RecyclerView
    private lateinit var emptyLayout: LinearLayout
    private lateinit var loadFailedLayout: ConstraintLayout

    /**
     * Must run before setupList, observeViewModel or reload, since they all dereference these
     * lateinit fields.
     */
    private fun bindViews(view: View) {
        loadingLayout = view.findViewById(R.id.profile_loading)
        listView = view.findViewById(R.id.list_view)
        emptyLayout = view.findViewById(R.id.empty_view)
        loadFailedLayout = view.findViewById(R.id.load_failed)
    }

    private fun setupList() {
        // File List
        listView.layoutManager = LinearLayoutManager(activity)
        // Inflated with listView as the parent only for layout parameters; it is not attached
        // here.
        emptyView = layoutInflater.inflate(R.layout.document_list_empty_view, listView, false)
        emptyView?.visibility = View.GONE
        adapter.setEmptyView(emptyView)
        adapter.setOnItemClickListener { item ->
            if (viewModel.loadingState.value != null) return@setOnItemClickListener
            if (item.StorageType == 0) {
                viewModel.navigateTo(item.Path)
                updatePathDisplay()
                // The back listener is replaced on every folder entry. Each press goes up one
                // level and refreshes the path bar.
                activity?.findViewById<View>(R.id.profile_document_back)?.setOnClickListener {
                    viewModel.navigateUp()
                    updatePathDisplay()
                }
            } else {
                // The preview activity gets identifiers, the item path, its timestamp and the same
                // icon pair used in the list.
                val i = Intent(context, DocumentPreviewActivity::class.java)
                i.putExtra("institution_id", viewModel.institutionId)
                i.putExtra("jf_data_id", viewModel.jfDataId)
                i.putExtra("path", item.Path)
                i.putExtra("last_modified", item.LastModified)
                i.putExtra("icon_style", getFileIconStyle(item.Name))
                startActivity(i)
            }
        }
        listView.adapter = adapter
    }

    private fun getFileIconStyle(name: String): Pair<Int, Int> {
        // The extension is the text after the last dot, lowercased. "Report.Final.PDF" gives
        // "pdf", and a name without a dot is compared as a whole, which usually falls to the
        // generic icon.
        return when (name.split(".").last().lowercase()) {
            "doc", "rtf", "txt", "docx" ->
                R.string.ic_document to R.color.file_blue
            "pdf" -> R.string.ic_file to R.color.warning_color
            "ppt", "pptx" -> R.string.ic_pie_chart to R.color.file_red
            "xls", "xlsx" -> R.string.ic_bar_chart to R.color.file_green
            "zip" ->
                R.string.ic_rectangle to R.color.file_brown
            "bmp", "jpg", "png", "jpeg" -> R.string.ic_image to R.color.single_select
            else -> R.string.ic_file_o to R.color.file_gray
        }
    }

    /**
     * Selected items show a blue check at size 18. Items with false show a gray circle at 18.
     * Items with null show the same circle at size 10.
     */
    private fun ActiveIconView.applySelectIcon(isSelect: Boolean?) {
        when (isSelect) {
            true -> setIconAndStyle(R.string.ic_check_r, R.color.JFBlue, 18)
            false -> setIconAndStyle(R.string.ic_circle, R.color.JFCalendarIconGray, 18)
            null -> setIconAndStyle(R.string.ic_circle, R.color.JFCalendarIconGray, 10)
        }
    }

    /**
     * Does nothing when the fragment is detached and has no context.
     */
    private fun showMessage(message: String) {
        context?.let {
            if (message.isNotBlank()) {
                AlertDialog.Builder(it)
                        .setMessage(message)
                        .setPositiveButton(R.string.ok) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .show()
            } else {
                Toast.makeText(it, R.string.network_is_offline, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Hides both the list and the empty layout before showing the failure layout, so only one of
     * the three is visible.
     */
    private fun showLoadFailed() {
        listView.visibility = View.GONE
        emptyLayout.visibility = View.GONE
        loadFailedLayout.visibility = View.VISIBLE
    }

    private fun updatePathDisplay() {
        val displayPath = viewModel.displayPath
        activity?.findViewById<TextView>(R.id.profile_document_path)?.text = displayPath
        // The path bar is shown only away from the root path.
        activity?.findViewById<View>(R.id.profile_document_path_container)?.visibility =
            if (!viewModel.isRootPath) View.VISIBLE else View.GONE
    }

    private fun observeViewModel() {
            // Each new listing hides the spinner and replaces the adapter items. A null list
            // becomes empty.
            viewModel.filesState.observe(viewLifecycleOwner) {
                loadingLayout.visibility = View.GONE
                listView.visibility = View.VISIBLE
                // While ready is true, the add button stays hidden. selectHidden is set so that
                // ready turning false brings it back.
                if (viewModel.ready.value == true) {
                    addFileButton?.visibility = View.GONE
                    selectHidden = true
                } else {
                    addFileButton?.visibility = View.VISIBLE
                }
                adapter.setItems(it.orEmpty())
                emptyView?.visibility = View.VISIBLE
            }
            viewModel.loadingState.observe(viewLifecycleOwner) { state ->
                selectToggle?.text = getString(if (state == true) R.string.unselect_all else R.string.select_all)
                // When first switching to unselected, items that already carry a selection keep it
                adapter.getItems().filter { !it.IsLocked }.filter {
                    // Traced on the first emission, with selectAllState null: if state is false
                    // and item A is true while item B is null, only B is set to false. Later
                    // emissions and null states overwrite every unlocked item.
                    selectAllState != null || state != false || it.isSelected == null
                }.forEach { it.isSelected = state }
                adapter.notifyDataSetChanged()
                selectAllState = state
                updateActionVisibility()
            }
            viewModel.loading.observe(viewLifecycleOwner) {
                // The menu container and the add button are mutually exclusive. The select toggle
                // and both listeners are looked up and re-attached on every emission.
                activity?.findViewById<View>(R.id.profile_document_menu_container)?.visibility = if (it) View.VISIBLE else View.GONE
                addFileButton?.visibility = if (!it) View.VISIBLE else View.GONE
                selectToggle = activity?.findViewById(R.id.profile_document_select)
                activity?.findViewById<View>(R.id.profile_document_cancel)?.setOnClickListener {
                    viewModel.resetLoading()
                }
                selectToggle?.setOnClickListener {
                    adapter.getItems().filter { !it.IsLocked }.let { items ->
                        if (items.isNotEmpty() && items.any { it.isSelected != true }) {
                            viewModel.startLoading()
                        } else {
                            viewModel.stopLoading()
                        }
                    }
                }
            }
            viewModel.ready.observe(viewLifecycleOwner) {
                if (it) {
                    // Current visibilities are saved before hiding, so the false branch can
                    // restore exactly what was shown.
                    selectHidden = addFileButton?.visibility == View.VISIBLE
                    actionsVisible = actionButtons?.visibility == View.VISIBLE
                    addFileButton?.visibility = View.GONE
                    actionButtons?.visibility = View.GONE
                } else {
                    addFileButton?.visibility = if (selectHidden) View.VISIBLE else View.GONE
                    actionButtons?.visibility = if (actionsVisible) View.VISIBLE else View.GONE
                }
            }
    }

    fun setReady(ready: Boolean) {
        // postValue can be called from any thread; observers receive the value later on the main
        // thread.
        viewModel.ready.postValue(ready)
    }

    /**
     * Shows the spinner and hides the list and add button until filesState delivers the new
     * listing.
     */
    fun reload() {
        loadingLayout.visibility = View.VISIBLE
        listView.visibility = View.GONE
        addFileButton?.visibility = View.GONE
        // jfDataId is reset to -1 before every load.
        viewModel.jfDataId = -1L
        viewModel.loadDocuments()
        updatePathDisplay()
    }

    override fun onDestroyView() {
        // Pairs with the register call in onViewCreated, so events never reach a fragment whose
        // views are gone.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Because the subscription is sticky and the event is never removed here, the last posted
     * UploadFileEvent is delivered again on every registration and triggers another reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onReloadHistoryEvent(event: UploadFileEvent?) {
        if (event != null) reload()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume while the activity intent carries the flag, since the extra is
        // never cleared.
        if (hasNewDocumentExtra()) {
            reload()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        setupList()
        setupActionButtons()
        observeViewModel()
        reload()
        // Registration comes last because a pending sticky event calls reload immediately, and
        // reload needs the bound views.
        EventBus.getDefault().register(this)
    }

    private fun hasNewDocumentExtra(): Boolean {
        // Missing activity or intent counts as false.
        return activity?.intent?.getBooleanExtra(NEW_DOCUMENT_EXTRA, false) ?: false
    }

    companion object {
        /**
         * If set to {@link true} in the fetched activity intent bundle,
         * the fragment will reload on focus
         */
        const val NEW_DOCUMENT_EXTRA = "has_new_document"
     }
}
