/*
 * Keeps a RenameItem in step with its inline editor: after every edit it rebuilds the full name,
 * shows it, and stores it on the item together with a fresh duplicate flag.
 */
package jumpforward.feature.tortarex.ui.tabs.document

import addfile.RenameItem
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

class NameTextWatcher (private val nameEdit: EditText, private val originalName: String, private val extension: String, private val nameView: TextView, private val item: RenameItem, private val activity: RenameFileActivity) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            val newInput = nameEdit.text.toString().trim()
            // Blank input restores originalName. Otherwise the extension is appended, so " report
            // " with ".pdf" becomes "report.pdf".
            val newName = if (newInput == "") originalName else newInput + extension

            // Update nameView immediately
            nameView.text = newName

            // ✅ Track rename in adapter list
            item.fileName = newName

            item.isDuplicate = activity.viewModel.containsName(newName)
        }

    }
