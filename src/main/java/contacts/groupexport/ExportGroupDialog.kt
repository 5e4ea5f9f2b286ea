/*
 * Shows a bottom sheet where the user names a group and exports contacts into it through the
 * ContactImporter. The user can type a name or tap a chip for one of the manager's existing
 * groups, which also records that group's id. The done button checks that the name is not blank.
 * If it is blank, the field shows an error state until the next edit. Otherwise the export runs on
 * a background dispatcher and the result goes to the ContactsCallback.
 */
package contacts.groupexport

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.contacts2.ContactsCallback
import app.dialogs.BaseBottomSheet
import app.dialogs.ProgressDialogs
import com.google.android.material.chip.ChipGroup
import evvato.ContactImporter
import jumpforward.feature.contactsmanagement.R
import jumpforward.foundation.resources.widget.ActiveIconView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ExportGroupDialog(
    private val groupTitle: String,
    private val count: Int,
    private val message: String,
    private val manager: ContactImporter,
    private val listener: ContactsCallback,
) : BaseBottomSheet() {

    private lateinit var groupsContainer: LinearLayout
    private lateinit var existingGroups: ChipGroup
    private lateinit var description: TextView
    private lateinit var groupNameContainer: LinearLayout
    private lateinit var groupName: EditText
    private lateinit var errorHint: LinearLayout

    /**
     * The binders only look up views and attach listeners, so their order here has no effect on
     * behaviour.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?) = super.onCreateDialog(savedInstanceState).apply {
        context.let {
            val view = View.inflate(it, R.layout.fragment_dialog_export_group, null).apply {
                setContentView(this)
            }

            description = findViewById(R.id.description)
            description.text = message

            bindHeader(view)
            bindNameField(view)
            bindExistingGroups(view)
        }
    }

    // Exports off the main thread, then hides the progress dialog and reports the outcome.
    private fun startExport() {
        // This is null when the fragment has no context. Its duration is infinite, so only the
        // dismiss after the export closes it.
        val dialog = context?.let { createProgressDialog(it) }

        GlobalScope.launch(Dispatchers.Main) {
            // The result's first value is the success flag. Its second value is an optional pair,
            // which is forwarded with the group name.
            withContext(Dispatchers.Default) { manager.importToGroup(groupName.text.toString()) }
                .also { dialog?.dismiss() }
                .takeIf { it.first }?.let {
                    it.second?.let { result ->
                        listener.onContactUpdated(groupName.text.toString(), result.first, result.second)
                    }
                    dismiss()
                } ?: run {
                listener.onRefresh()
            }
        }
    }

    /**
     * Undoes showNameError and picks the background that matches the current focus.
     */
    private fun resetNameState() {
        groupNameContainer.setBackgroundResource(if (groupName.isFocused) {
            R.drawable.input_round_bg_focus
        } else {
            R.drawable.input_round_bg
        })

        errorHint.visibility = View.GONE
    }

    private fun populateExistingGroups(list: List<Pair<String, String>>) {
        list.forEachIndexed { index, item ->
            layoutInflater.inflate(R.layout.chip_group_item, existingGroups)

            (existingGroups.getChildAt(index) as? TextView)?.let {
                it.text = item.second
                it.setOnClickListener {
                    // Pairs are (id, label). Tapping fills the field with the label and tells the
                    // manager to use that id.
                    groupName.setText(item.second)
                    manager.setSelectedGroupId(item.first)
                }
            }
        }
    }

    private fun hasGroupName(): Boolean {
        // This needs at least one non-whitespace character, so a name of "  " fails and shows the
        // error.
        return groupName.text.isNotEmpty() && groupName.text.isNotBlank()
    }

    private fun bindExistingGroups(view: View) {
        groupsContainer = view.findViewById(R.id.existing_groups_container)

        // If getGroups returns null, the chip group is never looked up and the container keeps its
        // layout visibility.
        manager.getGroups()?.let { list ->
            groupsContainer.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE

            existingGroups = view.findViewById(R.id.existing_groups)
            populateExistingGroups(list)
        }
    }

    private fun bindNameField(view: View) {
        groupNameContainer = view.findViewById(R.id.group_name_container)
        groupName = view.findViewById(R.id.group_name)
        errorHint = view.findViewById(R.id.error_hint)

        val closeButton: ActiveIconView = view.findViewById(R.id.group_name_clear)

        // The title is set before the watcher is added, so the initial text does not update the
        // close button or reset the error state.
        groupName.setText(groupTitle)

        groupName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Any edit clears a previous error, because this runs on every text change.
                resetNameState()
                closeButton.visibility = if (groupName.text.isNullOrBlank()) View.GONE else View.VISIBLE
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        closeButton.setOnClickListener {
            // Clearing the text fires afterTextChanged, which hides this button. Clearing the id
            // stops a previously tapped group from applying to a newly typed name.
            groupName.text?.clear()
            manager.setSelectedGroupId(null)
        }

        groupName.setOnFocusChangeListener { _, hasFocus ->
            groupNameContainer.setBackgroundResource(if (hasFocus) {
                R.drawable.input_round_bg_focus
            } else {
                R.drawable.input_round_bg
            })
        }
    }

    private fun bindHeader(view: View) {
        // The count fills the format string, so a count of 3 goes into the export_title
        // placeholder.
        view.findViewById<TextView>(R.id.title_label).text = getString(R.string.export_title).format(count)
        view.findViewById<ActiveIconView>(R.id.close_button).setOnClickListener { dismiss() }
        view.findViewById<ActiveIconView>(R.id.done_button).setOnClickListener {
            // Starting an export does not disable the button, so each valid tap launches another
            // export.
            if (hasGroupName()) startExport() else showNameError()
        }
    }

    private fun showNameError() {
        groupNameContainer.setBackgroundResource(R.drawable.input_round_bg_error)
        errorHint.visibility = View.VISIBLE
    }

    private fun createProgressDialog(context: Context) = ProgressDialogs.showTimed(
        context,
        context.getString(R.string.exporting),
        null,
        null,
        ProgressDialogs.Factory.Duration.INFINITE,
    )
}
