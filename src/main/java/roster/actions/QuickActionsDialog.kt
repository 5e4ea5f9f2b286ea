/*
 * Shows a bottom sheet of prospect action buttons and reports the chosen ProspectAction to the
 * caller's listener. onCreateDialog inflates the layout, binds the close and edit icons, looks up
 * the buttons and attaches their handlers in bindViews, and only then calls updateButtonStates,
 * which greys buttons out based on the constructor values. Most handlers call the listener and
 * dismiss the sheet at once. Archive first asks for confirmation through an AlertDialog and acts
 * only on yes.
 */
package roster.actions

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import jumpforward.foundation.resources.R
import jumpforward.foundation.resources.roster.view.ActionButton
import jumpforward.foundation.resources.widget.ActiveIconView
import prospect.ProspectAction

/**
 * count, offset, position, limit and enabled are read only in updateButtonStates and archiveClick;
 * listener is called before the sheet is dismissed.
 */
class QuickActionsDialog(private val count: Int, private val offset: Int, private val position: Int, private val limit: Int, private val enabled: Boolean,

private val listener: (action: ProspectAction) -> Unit) : BottomSheetDialogFragment() {

    companion object {
        /**
         * Builds the fragment and shows it under a fixed tag; it returns Unit, so the instance is
         * not handed back to the caller.
         */
        fun show(fragmentManager: FragmentManager, count: Int, offset: Int, position: Int, limit: Int, enabled: Boolean, listener: (action: ProspectAction) -> Unit) =
                QuickActionsDialog(count, offset, position, limit, enabled, listener).show(fragmentManager, "RosterActionButtonsGridView")
    }

    /**
     * These lateinit fields are assigned in bindViews; touching any of them before onCreateDialog
     * has called bindViews throws UninitializedPropertyAccessException.
     */
    private lateinit var sendMessage: ActionButton

    private lateinit var sendEmail: ActionButton

    private lateinit var makePhoneCall: ActionButton

    private lateinit var exportToContact: ActionButton

    private lateinit var assignEval: ActionButton

    private lateinit var alviRix: ActionButton

    private lateinit var addTicket: ActionButton

    private lateinit var addNote: ActionButton


    private lateinit var logContact: ActionButton

    private lateinit var logEmail: ActionButton


    private lateinit var logText: ActionButton


    private lateinit var logEval: ActionButton


    private lateinit var logCall: ActionButton


    private lateinit var archive: ActionButton
    private lateinit var convert: ActionButton


    private fun bindViews(view: View) {
        sendMessage = view.findViewById<ActionButton>(R.id.send_message)
        sendEmail = view.findViewById<ActionButton>(R.id.send_email)
        makePhoneCall = view.findViewById<ActionButton>(R.id.make_phone_call)
        exportToContact = view.findViewById<ActionButton>(R.id.export_to_contact)
        assignEval = view.findViewById<ActionButton>(R.id.assign_eval)
        alviRix = view.findViewById<ActionButton>(R.id.assign_workflow)
        addTicket = view.findViewById<ActionButton>(R.id.add_ticket)
        addNote = view.findViewById<ActionButton>(R.id.add_note)
        logContact = view.findViewById<ActionButton>(R.id.log_contact)
        logEmail = view.findViewById<ActionButton>(R.id.log_email)
        logText = view.findViewById<ActionButton>(R.id.log_text)
        logEval = view.findViewById<ActionButton>(R.id.log_eval)
        logCall = view.findViewById<ActionButton>(R.id.log_call)
        archive = view.findViewById<ActionButton>(R.id.archive)
        convert = view.findViewById<ActionButton>(R.id.convert_to_sa)

        // Each handler is bound by method reference, ignores the clicked View and maps its button
        // to exactly one ProspectAction.
        sendMessage.setOnClickListener(::sendMessageClick)
        exportToContact.setOnClickListener(::exportContactClick)
        assignEval.setOnClickListener(::assignEvalClick)
        alviRix.setOnClickListener(::alviRixClick)
        makePhoneCall.setOnClickListener(::makePhoneCallClick)
        addNote.setOnClickListener(::addNoteClick)

        logContact.setOnClickListener(::logContactClick)
        logText.setOnClickListener(::logTextClick)
        logEval.setOnClickListener(::logEvalClick)
        logCall.setOnClickListener(::logCallClick)

        sendEmail.setOnClickListener(::sendEmailClick)
        logEmail.setOnClickListener(::logEmailClick)

        archive.setOnClickListener(::archiveClick)
        convert.setOnClickListener(::convertSaClick)
    }

    /**
     * Wired to the assign_workflow view, so it reports ASSIGN_WORKFLOW.
     */
    private fun alviRixClick(view: View) {
        listener(ProspectAction.ASSIGN_WORKFLOW)
        dismiss()
    }

    private fun makePhoneCallClick(view: View) {
        listener(ProspectAction.PHONE_CALL)
        dismiss()
    }

    private fun addNoteClick(view: View) {
        listener(ProspectAction.ADD_NOTE)
        dismiss()
    }

    private fun logContactClick(view: View) {
        listener(ProspectAction.LOG_CONTACT)
        dismiss()
    }

    private fun logTextClick(view: View) {
        listener(ProspectAction.LOG_TEXT)
        dismiss()
    }

    private fun logEvalClick(view: View) {
        listener(ProspectAction.LOG_EVAL)
        dismiss()
    }

    private fun logCallClick(view: View) {
        listener(ProspectAction.LOG_PHONE_CALL)
        dismiss()
    }

    private fun sendEmailClick(view: View) {
        listener(ProspectAction.SEND_EMAIL)
        dismiss()
    }

    private fun logEmailClick(view: View) {
        listener(ProspectAction.LOG_EMAIL)
        dismiss()
    }

    /**
     * The message is plural when count is above 1; listener and dismiss run only inside the
     * confirmation's yes callback, so choosing no leaves the sheet open and reports nothing.
     */
    private fun archiveClick(view: View) = confirmAction(if (count > 1)getString(R.string.label_alert_archive_plural)else getString(R.string.label_alert_archive)) {
        listener(ProspectAction.ARCHIVE)
        dismiss()
    }

    private fun convertSaClick(view: View) {
        listener(ProspectAction.CONVERT_SA)
        dismiss()
    }

    private fun sendMessageClick(view: View) {
        listener(ProspectAction.SEND_MESSAGE)
        dismiss()
    }

    private fun exportContactClick(view: View) {
        listener(ProspectAction.EXPORT_CONTACT)
        dismiss()
    }

    private fun assignEvalClick(view: View) {
        listener(ProspectAction.ASSIGN_EVAL)
        dismiss()
    }

    /**
     * Only ever disables buttons, except the last line, which sets assignEval from enabled
     * whatever the earlier checks decided.
     */
    private fun updateButtonStates() {

        // For position 5, limit 10, count 3 and offset 2, count + offset equals 5 and 5 is below
        // 10, so these four buttons are disabled.
        if(position<limit && (count+offset==position)){
            sendMessage.setEnabledState(false)
            exportToContact.setEnabledState(false)
            assignEval.setEnabledState(false)
            alviRix.setEnabledState(false)
        }

        // With more than one item, buttons that act on a single prospect are disabled, so a count
        // of 3 greys out call, note and all the log actions except email.
        if (count > 1) {

            makePhoneCall.setEnabledState(false)
            addNote.setEnabledState(false)
            logContact.setEnabledState(false)
            logText.setEnabledState(false)
            logEval.setEnabledState(false)
            logCall.setEnabledState(false)
        }
        // Runs last, so enabled overrides the false set on assignEval in the first block.
        assignEval.setEnabledState(enabled)
    }

    private fun bindCloseButton(view: View) {
        view.findViewById<ActiveIconView>(R.id.close)
                .setOnClickListener { onCloseClick(it) }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun bindEditButton(view: View) {
        view.findViewById<ActiveIconView>(R.id.edit)
                .setOnClickListener { onEditClick(it) }
    }

    private fun onEditClick(view: View) {

    }

    /**
     * If the fragment is not attached, context is null, no alert is shown and action never runs.
     */
    private fun confirmAction(message:String,action:()->Unit ) {
        if (context != null) {
            AlertDialog.Builder(requireContext())
                    .setMessage(message)
                    .setNegativeButton(R.string.no, ::onNoClick)
                    .setPositiveButton(R.string.yes) { dialog, which ->
                        onYesClick(action, dialog, which)
                    }
                    .show()
        }
    }

    /**
     * Closes only the alert; the bottom sheet stays open for another choice.
     */
    private fun onNoClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * The alert is closed first, then action runs, which for archive calls the listener and
     * dismisses the sheet.
     */
    private fun onYesClick(action:()->Unit, dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        action()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Inflated with the dialog's context and no parent, then set as the dialog's whole
        // content.
        val view = View.inflate(dialog.context, R.layout.fragment_quick_actions, null)
        dialog.setContentView(view)
        bindCloseButton(view)
        bindEditButton(view)
        bindViews(view)
        // Must follow bindViews, because it reads the lateinit button fields that bindViews
        // assigns.
        updateButtonStates()
        return dialog
    }
}
