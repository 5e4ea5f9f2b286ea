/*
 * Shows a bottom sheet where a batch of files and folders can be renamed before they are sent
 * through the upload view model. The factory stores the files and the existing folder and file
 * names in the fragment arguments, and lazy properties read them back. When the dialog is created,
 * populateItems gives the name lists to the view model and fills the adapter with RenameItem rows.
 * Each row switches between a label and an edit field, and every edit updates the row's fileName
 * and isDuplicate flag. Done re-checks every row and calls performRename only when no row is a
 * duplicate.
 */
package addfile

import adapter.HeaderFooterRecyclerAdapter
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.BaseBottomSheet
import app.dialogs.ProgressDialogs
import app.viewmodel.ViewModelHolder
import jumpforward.feature.tortarex.R
import jumpforward.feature.tortarex.data.entity.FileBody
import jumpforward.foundation.resources.widget.ActiveIconView

/**
 * Is a BottomSheetDialog to manage bulk file rename
 *
 * @see BaseBottomSheet
 * @see RenameItem
 * */
class RenameFilesDialog : BaseBottomSheet() {
    /**
     * Is a [RenameFilesDialog] Builder/Factory
     * */
    companion object Factory {
        /**
         * Used both when writing and when reading the files array; the two name lists use literal
         * keys that must match between newInstance and the lazy readers.
         */
        private const val FILES_KEY = "files"

        /**
         * Creates a new instance of this bottom sheet dialog
         *
         * @param files the list of [FileBody] to show on field
         * @param folderNames the list of folder names
         * @param fileNames the list of file names
         *
         * @return the created instance of this dialog
         * */
        fun newInstance(
            files: List<FileBody>,
            folderNames: List<String>,
            fileNames: List<String>
        ): RenameFilesDialog {
            // Data goes through arguments rather than constructor fields, so the fragment
            // framework can restore it when it recreates the dialog.
            return RenameFilesDialog().apply {
                arguments = Bundle().apply {
                    putParcelableArray(FILES_KEY, files.toTypedArray())
                    putStringArray("folder_names", folderNames.toTypedArray())
                    putStringArray("file_names", fileNames.toTypedArray())
                }
            }
        }
    }

    private val fileUploadViewModel by viewModels<FileUploadViewModel> {
        ViewModelHolder.viewModelFactory
    }

    private val files: List<FileBody> by lazy {
        // filterIsInstance drops any element that is not a FileBody; missing arguments give an
        // empty list.
        arguments?.getParcelableArray(FILES_KEY)?.filterIsInstance<FileBody>() ?: emptyList()
    }

    private val folderNames: List<String> by lazy {
        arguments?.getStringArray("folder_names")?.toList() ?: emptyList()
    }
    private val fileNames: List<String> by lazy {
        arguments?.getStringArray("file_names")?.toList() ?: emptyList()
    }

    /**
     * The binder runs each time a row is bound, so it must reset every listener on views the
     * RecyclerView may reuse for another item.
     */
    private val adapter: HeaderFooterRecyclerAdapter<RenameItem> by lazy {
        HeaderFooterRecyclerAdapter(R.layout.rename_file_item) { view, item: RenameItem, _ ->
            val fileIconView = view.findViewById<ImageView>(R.id.icon_image)
            val fileIconText = view.findViewById<ActiveIconView>(R.id.icon_text)
            val nameView = view.findViewById<TextView>(R.id.name)
            val nameEditView = view.findViewById<EditText>(R.id.name_edit)
            val eraseIcon = view.findViewById<ActiveIconView>(R.id.action_icon)
            val eraseIconClickArea = view.findViewById<FrameLayout>(R.id.action_indicator)
            val bottomLine = view.findViewById<View>(R.id.divider)

            fileIconView.visibility = View.GONE
            fileIconText.visibility = View.VISIBLE
            val (iconText, color) = iconFor(item)
            fileIconText.setIconAndColor(iconText, color)

            // The extension comes from the original name in the uri, not from the editable name,
            // so an edit can't change it: for "report.final.pdf" it is ".pdf", for "README" it is
            // "".
            val originalFileName = fileUploadViewModel.extractFileName(item.uri)
            val fileType = if (item.isFolder) {
                ""
            } else {
                val arr = originalFileName.split(".")
                if (arr.size > 1) "." + arr[arr.size - 1] else ""
            }

            nameView.text = item.fileName
            nameView.setOnClickListener {
                nameView.visibility = View.GONE
                nameEditView.visibility = View.VISIBLE
                nameEditView.requestFocus()
            }
            (nameEditView.getTag(R.id.name_edit) as? TextWatcher)?.let {
                nameEditView.removeTextChangedListener(it)
            }
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // A blank or whitespace-only entry falls back to the original name; otherwise
                    // the kept extension is appended, so typing "notes" for "a.txt" gives
                    // "notes.txt".
                    val text = nameEditView.text.toString().trim()
                    val newFileName = if (text == "") {
                        originalFileName
                    } else {
                        "$text$fileType"
                    }
                    nameView.text = newFileName
                    item.fileName = newFileName
                    // The flag is refreshed on every keystroke, but the red name colour is applied
                    // only when the row is next bound.
                    item.isDuplicate = isDuplicate(item)
                }
            }
            nameEditView.addTextChangedListener(watcher)
            nameEditView.setTag(R.id.name_edit, watcher)
            nameEditView.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // Folders are edited by their full name; files are edited by the text before
                    // the first dot, e.g. "photo.png" shows "photo".
                    val text: CharSequence = if (item.isFolder) {
                        nameView.text
                    } else {
                        nameView.text.split(".").getOrElse(0) { "" }
                    }
                    // setText fires the watcher above, so the item's fileName is rebuilt from this
                    // text plus the extension.
                    nameEditView.setText(text)
                    eraseIcon.setColor(R.color.optionGray)
                    bottomLine.setBackgroundResource(R.color.divider_focus)
                } else {
                    // On leaving the field the row returns to label mode, and a duplicate name is
                    // reported right away rather than only at Done.
                    nameView.visibility = View.VISIBLE
                    nameEditView.visibility = View.GONE

                    val isDuplicate = isDuplicate(item)
                    if (isDuplicate) {
                        showToast(R.string.file_duplicate)
                    }
                    item.isDuplicate = isDuplicate

                    eraseIcon.setColor(R.color.progress_gray)
                    bottomLine.setBackgroundResource(R.color.header_title_color)
                }
            }
            eraseIconClickArea.setOnClickListener {
                // Clearing the text makes the watcher fall back to the original file name.
                nameEditView.setText("")
            }

            val nameColor = if (item.isDuplicate) {
                R.color.prospect_status_red
            } else {
                R.color.titleBlack
            }
            nameView.setTextColor(view.resources.getColor(nameColor, null))
        }
    }

    private fun isDuplicate(payload: RenameItem): Boolean {
        return fileUploadViewModel.containsName(payload.fileName, payload.isFolder)
    }

    private fun validateAll(onValidate: ((result: Boolean) -> Unit)? = null) {
        // RE-VALIDATE ALL ROWS
        for (row in adapter.getItems()) {
            row.isDuplicate = isDuplicate(row)
        }
        val hasDuplicate = adapter.getItems().any { it.isDuplicate }
        if (hasDuplicate) {
            // Rows are rebound only when a duplicate exists, so the red colour chosen at bind time
            // appears on the clashing rows.
            adapter.notifyDataSetChanged()
            showToast(R.string.fix_duplicate)
        }
        // The callback gets true when any row is a duplicate, and it runs in both cases.
        onValidate?.invoke(hasDuplicate)
    }

    private fun iconFor(payload: RenameItem): Pair<Int, Int> {
        if (payload.isFolder) {
            return R.string.ic_folder to R.color.icon_alert
        }

        // The extension is the text after the last dot, lowercased, so "Scan.JPG" maps to the
        // image icon; a name with no dot is matched as a whole and usually falls to the default
        // icon.
        val ext = payload.fileName.split(".").last().lowercase()
        return when (ext) {
            "doc", "rtf", "txt", "docx" -> {
                R.string.ic_document to R.color.file_blue
            }

            "pdf" -> {
                R.string.ic_file to R.color.warning_color
            }

            "ppt", "pptx" -> {
                R.string.ic_pie_chart to R.color.file_red
            }

            "xls", "xlsx" -> {
                R.string.ic_bar_chart to R.color.file_green
            }

            "zip" -> {
                R.string.ic_rectangle to R.color.file_brown
            }

            "bmp", "jpg", "png", "jpeg" -> {
                R.string.ic_image to R.color.single_select
            }

            else -> {
                R.string.ic_file_o to R.color.file_gray
            }
        }
    }

    private fun populateItems() {
        // The name lists are set on the view model before the rows exist, so duplicate checks
        // during editing compare against them.
        fileUploadViewModel.folderNames = folderNames
        fileUploadViewModel.fileNames = fileNames
        val data = files.map { file ->
            RenameItem(file.Path, file.Name ?: "", isFolder = file.IsFolder)
        }
        adapter.setItems(data)
    }

    /* LISTENERS */

    private fun onCloseClicked(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    private fun onDoneClicked(view: View) {
        validateAll { preventUpload ->
            if (!preventUpload) {
                // Renaming happens only when validation found no duplicate.
                performRename()
            }
        }
    }

    /* BINDING */

    private fun performRename() {
        // Each FileBody pairs the row's original uri with its edited name.
        val files = adapter.getItems().map {
            FileBody(it.uri, it.isFolder, it.fileName)
        }

        var progress: Dialog? = null
        // The progress dialog is dismissed only on success; after a failure it stays until its
        // timed duration ends.
        context?.let { ctx ->
            progress = ProgressDialogs.Factory.showTimed(
                context = ctx,
                message = getString(R.string.renaming),
                duration = ProgressDialogs.Factory.Duration.LENGTH_MAX
            )
        }

        // Results are observed on the parent fragment's view lifecycle; with no parent fragment,
        // the upload is never started.
        parentFragment?.viewLifecycleOwner?.let { lifecycleOwner ->
            fileUploadViewModel.uploadFiles(files).observe(lifecycleOwner) { result ->
                val isSuccess = result.first
                if (isSuccess) {
                    (parentFragment as? DocumentFragment)?.reload()
                    progress?.dismiss()
                    dismiss()
                } else {
                    showToast(R.string.failed_rename)
                }
            }
        }
    }

    private fun showToast(string: Int) {
        // Errors are shown as a timed dialog with a red cross icon; when the fragment has no
        // context, nothing is shown.
        context?.let { ctx ->
            ProgressDialogs.Factory.showTimed(
                context = ctx,
                message = getString(string),
                customIconResId = R.string.ic_cross_r,
                customIconColorResId = R.color.prospect_status_red,
                duration = ProgressDialogs.Factory.Duration.LENGTH_LONG
            )
        }
    }

    /* METHODS */

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        val layout = View.inflate(dialog.context, R.layout.fragment_dialog_rename_file, null)
        dialog.setContentView(layout)

        // The non-null assertions throw if the inflated layout lacks these views.
        val closeIcon = dialog.findViewById<View>(R.id.close_icon)!!
        closeIcon.setOnClickListener { view ->
            onCloseClicked(dialog, view)
        }

        val doneButton = dialog.findViewById<View>(R.id.action_done)!!
        doneButton.setOnClickListener { view ->
            onDoneClicked(view)
        }

        val listView = dialog.findViewById<RecyclerView>(R.id.list)!!
        listView.adapter = adapter
        // Rows are added only after the adapter is attached, so the list shows them at once.
        populateItems()

        return dialog
    }
}
