/*
 * Offers two contact flows built on ContactImporter, each of which shows a progress dialog, does
 * the importer work on Dispatchers.Default inside a GlobalScope coroutine started on Main, then
 * dismisses the dialog and shows the next UI on Main. One flow loads the stored groups, lists them
 * in a selection sheet and deletes the chosen group, then reports how many entries went. The other
 * imports the given contacts for a sport and hands the returned name, the same importer and the
 * caller's listener to ExportGroupDialog.
 */
package jumpforward.feature.contactsmanagement

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.contacts2.ContactsCallback
import app.contacts2.ContactsManagementFeatureApi
import contacts.ContactRecord
import app.dialogs.ProgressDialogs
import app.dialogs.SelectionSheet
import app.module2.FeatureModule
import evvato.ContactImporter
import contacts.groupexport.ExportGroupDialog
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Serves the contacts management API as a feature module registered under the API's name string.
 */
class ContactsManagementFeature : FeatureModule("ContactsManagementFeatureApi"), ContactsManagementFeatureApi {

    /**
     * Returns a dialog that is already showing, with no custom icon, so callers must keep the
     * reference and dismiss it themselves.
     */
    private fun createProgressDialog(
        context: Context,
        message: String
    ): Dialog {
        // INFINITE keeps the dialog up until the caller dismisses it once the background work
        // finishes.
        return ProgressDialogs.Factory.showTimed(
            context = context,
            message = message,
            customIconResId = null,
            customIconColorResId = null,
            duration = ProgressDialogs.Factory.Duration.INFINITE
        )
    }

    override fun openContactsManagement(activity: Activity) {
        // Callers must pass an AppCompatActivity, because this cast throws for any other Activity;
        // its fragment manager shows the sheet at the end.
        val dismiss = activity as AppCompatActivity
        val importer = ContactImporter(activity)
        // loadGroups must succeed before getGroups is read; a false or null result ends the call
        // with no UI shown.
        val loaded = importer.loadGroups()
        if (!loaded) {
            // failed to load groups
            return
        }
        val groups = importer.getGroups() ?: return
        val singleSelectionSheet = SelectionSheet()
        singleSelectionSheet.setSheetTitle(activity.getString(R.string.delete_group))
        singleSelectionSheet.setDoneText(activity.getString(R.string.delete))
        singleSelectionSheet.setItemCount(groups.size)
        // Binds each row by writing the group's second value, its label, into the row's text view;
        // out-of-range indices are ignored.
        singleSelectionSheet.setItemClickListener(object : SelectionSheet.OnItemClickListener {
            override fun onItemClick(item: View?, index: Int) {
                if (index >= groups.size) return
                item?.findViewById<TextView>(R.id.options_item)?.let {
                    it.text = groups[index].second
                }
            }
        })
        singleSelectionSheet.setDoneListener(object : SelectionSheet.OnDoneListener {
            override fun onDone(index: Int) {
                // With no groups the preselected index 0 fails this check, so pressing done does
                // nothing.
                if (index >= groups.size) return

                val dialog = createProgressDialog(activity, activity.getString(R.string.deleting))

                // The first value of the pair is what removeGroup takes; the second is only
                // displayed.
                val groupName = groups[index].first
                GlobalScope.launch(Dispatchers.Main) {
                    val result = withContext(Dispatchers.Default) {
                        importer.removeGroup(groupName)
                    }
                    // Dismissed before the result is checked, so it also closes on failure.
                    dialog.dismiss()
                    // The result pair holds a success flag and a count, so a label "Juniors" with
                    // 12 removed gives "JUNIORS DELETED" and "12 recruits/contacts deleted."; a
                    // failure shows nothing further.
                    if (result.first) { // success
                        val title =
                            "${groups[index].second.toUpperCase(Locale.ROOT)} DELETED"
                        val message = "${result.second} recruits/contacts deleted."
                        AlertDialog.Builder(activity)
                            .setTitle(title)
                            .setMessage(message)
                            .setPositiveButton(R.string.ok) { dialogInterface1, _ ->
                                dialogInterface1.dismiss()
                            }
                            .show()
                    }
                }
            }
        })
        singleSelectionSheet.setSelectedIndex(0)
        singleSelectionSheet.show(dismiss.supportFragmentManager, "SingleSelectionSheetFragment")
    }

    override fun openContactsWithSelection(
        activity: Activity,
        sportName: String,
        contacts: ArrayList<ContactRecord>,
        listener: ContactsCallback
    ) {
        // Shown before the coroutine starts, so it appears while the import is still being queued.
        val dialog = createProgressDialog(activity, activity.getString(R.string.preparing))
        val importer = ContactImporter(activity)
        GlobalScope.launch(Dispatchers.Main) {
            val groupExportName = withContext(Dispatchers.Default) {
                importer.importContacts(
                    sportName,
                    contacts
                )
            }
            dialog.dismiss()
            // A non-FragmentActivity ends here with no export dialog, after the progress dialog is
            // already dismissed.
            val fragmentActivity = activity as? FragmentActivity ?: return@launch
            val manager = fragmentActivity.supportFragmentManager ?: return@launch
            // Receives the count of contacts passed in and the same importer instance that ran the
            // import.
            val exportDialog = ExportGroupDialog(
                sportName,
                contacts.size,
                groupExportName,
                importer,
                listener
            )
            exportDialog.show(manager, "ExportContactsDialogFragment")
        }
    }

}
