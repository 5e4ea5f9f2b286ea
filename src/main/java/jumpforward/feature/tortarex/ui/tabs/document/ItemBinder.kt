/*
 * Fills one reused row of the rename list: it shows a thumbnail or a typed icon, shows the current
 * name, and wires an inline editor whose NameTextWatcher rewrites item.fileName as the user types.
 * The previous watcher is kept in the EditText tag so it can be detached before a new one is
 * added. Duplicate status is checked through the activity on every bind and whenever the editor
 * loses focus, and it is stored on the item for validateNames.
 */
package jumpforward.feature.tortarex.ui.tabs.document

import addfile.RenameItem
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.squareup.picasso.Picasso
import java.io.File
import jumpforward.feature.tortarex.R
import jumpforward.foundation.resources.widget.ActiveIconView

class ItemBinder(private val activity: RenameFileActivity) {

    fun bindItem(root: View, item: RenameItem, position: Int) {

        val iconTextView: ActiveIconView = root.findViewById(R.id.icon_text)
        val iconImage: ImageView = root.findViewById(R.id.icon_image)
        val nameView: TextView = root.findViewById(R.id.name)
        val nameEdit: EditText = root.findViewById(R.id.name_edit)
        val actionIconTextView: ActiveIconView = root.findViewById(R.id.action_icon)
        val dividerView: View = root.findViewById(R.id.divider)
        val actionIndicator: FrameLayout = root.findViewById(R.id.action_indicator)


        // Determine if the file is an image or another type
        if (activity.isImageFile(item.fileName)) {
            iconTextView.visibility = View.GONE
            iconImage.visibility = View.VISIBLE

            // item.uri is used as a filesystem path here, and the thumbnail is scaled to a square
            // of the headshot dimension and then center-cropped.
            Picasso.with(activity)
                .load(File(item.uri))
                .resizeDimen(R.dimen.list_headshot_image_size, R.dimen.list_headshot_image_size)
                .centerCrop()
                .into(iconImage)
        } else {
            iconImage.visibility = View.GONE
            iconTextView.visibility = View.VISIBLE

            // Get icon resource based on file type
            val (iconResId, colorResId) = activity.getFileIconRes(item.fileName)

            iconTextView.setIconAndColor(iconResId, colorResId)
        }


        val originalName = activity.viewModel.extractFileName(item.uri)
        // The extension comes from the name extracted from the uri, not from the editable name, so
        // renaming can never change it. For example, "photo.jpg" gives ".jpg", while "README" or
        // "notes." give an empty suffix and fall back to ".tmp".
        val extension = originalName.substringAfterLast(".", "").takeIf { it.isNotEmpty() }?.let { ".$it" } ?: ".tmp"

        // Bind data
        nameView.text = item.fileName

        // Enable editing by clicking the filename
        nameView.setOnClickListener {
            nameView.visibility = View.GONE
            nameEdit.visibility = View.VISIBLE
            nameEdit.requestFocus()
        }

        // Update in real time while editing
        (nameEdit.tag as? TextWatcher)?.let { nameEdit.removeTextChangedListener(it) }
        // Rows are recycled, so the watcher from an earlier bind is detached first. Without that
        // step, typing here would also rename the item that was bound to this view before.
        val nameWatcher = NameTextWatcher(nameEdit, originalName, extension, nameView, item, activity)
        // The tag holds this watcher so the next bind of this view can find it and remove it.
        nameEdit.tag = nameWatcher
        nameEdit.addTextChangedListener(nameWatcher)
        nameEdit.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // Shows only the part before the last dot for editing. For example, "scan.v2.pdf"
                // becomes "scan.v2", and the watcher adds the extension back.
                nameEdit.setText(nameView.text.toString().substringBeforeLast("."))
                // The setText above fires NameTextWatcher, so as soon as editing starts,
                // item.fileName is rebuilt from the shown base name plus the extension.
                actionIconTextView.setColor(R.color.optionGray)
                dividerView.setBackgroundResource(R.color.divider_focus)
            } else {
                nameView.visibility = View.VISIBLE
                nameEdit.visibility = View.GONE
                // On blur, applyNameColor recolors the label and reports whether the name is
                // taken. That result replaces the flag the watcher set, and a duplicate also
                // raises an error toast.
                activity.applyNameColor(root, item.fileName, nameView).apply {
                    if (this) {
                        activity.showErrorToast(R.string.file_duplicate)
                    }
                    item.isDuplicate = this
                }
                actionIconTextView.setColor(R.color.progress_gray)
                dividerView.setBackgroundResource(R.color.header_title_color)
            }
        }

        // Clear the typed name
        actionIndicator.setOnClickListener {
            // Clearing the text fires the watcher with blank input, which restores originalName as
            // the item's name.
            nameEdit.setText("")

        }

        // This sets the flag from the current name on each bind, so validateNames reads up-to-date
        // values for the rows that have been bound.
        item.isDuplicate = activity.applyNameColor(root, item.fileName, nameView)
    }
}
