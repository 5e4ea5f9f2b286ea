/*
 * Builds and shows a modal confirmation dialog for approving, rejecting, deleting or denying a
 * number of selected items, with an optional comment. show creates a new instance, which sets the
 * layout and window attributes first and then binds the title, summary, icon, button text, colour
 * and listeners according to the action. A text watcher keeps a character counter in step with the
 * comment box. Only the action button calls onFinished, passing the comment text; the close and
 * cancel buttons just dismiss.
 */
package app.workflow

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.alvirix.FormAction
import jumpforward.feature.workflow.R
import jumpforward.foundation.resources.widget.ActiveIconView

class WorkflowDialog {
    companion object {
        /**
         * A new dialog is built and shown on each call, and no reference to it is kept; onFinished
         * defaults to doing nothing.
         */
        fun show(context: Context,
                 selectedCount: Int,
                 action: FormAction,
                 onFinished: (String) -> Unit = {}
        ) {
            WorkflowDialog().createDialog(context, selectedCount, action, onFinished).show()
        }

        private fun onCloseClick(dialog: Dialog, view: View?) {
            dialog.dismiss()
        }

        private fun onCancelClick(dialog: Dialog, view: View?) {
            dialog.dismiss()
        }

        /**
         * The callback runs before dismissal and receives the comment's current text, which may be
         * empty.
         */
        private fun onActionClick(onFinished: (String) -> Unit, text: EditText?, dialog: Dialog, view: View?) {
            onFinished(text?.text.toString())
            dialog.dismiss()
        }
    }

    /**
     * Writes the comment length into the counter label through the per_255 format string.
     */
    class CommentTextWatcher(
            private val view: TextView,
            private val context: Context
    ) : TextWatcher {
        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
            // Nothing to do before text changes
        }

        /**
         * It uses the whole sequence length rather than count, so deletions and pastes also set
         * the right total. For example, after typing a third character the label is formatted with
         * 3.
         */
        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
            if (sequence != null) {
                view.text = context.getString(R.string.per_255, sequence.length)
            }
        }

        override fun afterTextChanged(editable: Editable?) {
            // Nothing to do after text changes
        }
    }

    private fun createDialog(context: Context,
                            selectedCount: Int,
                            action: FormAction,
                            onFinished: (String) -> Unit
    ): Dialog {
        val dialog = Dialog(context, R.style.JFAlertDialogTheme)
        // configureWindow has to run first, because setContentView inflates the views that
        // populateDialog looks up by id.
        configureWindow(dialog)
        populateDialog(context, dialog, selectedCount, action, onFinished)
        return dialog
    }

    private fun populateDialog(context: Context,
                              dialog: Dialog,
                              selectedCount: Int,
                              action: FormAction,
                              onFinished: (String) -> Unit ) {
        dialog.findViewById<View>(R.id.workflow_dialog_close).setOnClickListener { v: View? -> onCloseClick(dialog, v) }
        dialog.findViewById<View>(R.id.workflow_dialog_cancel).setOnClickListener { v: View? -> onCancelClick(dialog, v) }
        val commentCount = dialog.findViewById<TextView>(R.id.workflow_dialog_comment_count)
        // The counter starts at 0, because the watcher fires only when the text changes.
        commentCount.text = context.getString(R.string.per_255, 0)
        val text = dialog.findViewById<EditText>(R.id.workflow_dialog_comment)!!
        text.addTextChangedListener(CommentTextWatcher(commentCount, context))
        val layoutSelected = dialog.findViewById<LinearLayout>(R.id.evaluation_selected_label)!!
        // The selected-count label is hidden only for Deny.
        layoutSelected.visibility = if (action != FormAction.Deny) {
            View.VISIBLE
        } else {
            View.GONE
        }
        val pro = dialog.findViewById<TextView>(R.id.selected_prospect)
        pro.text = context.getString(R.string.selected_prospect, selectedCount)
        val title = dialog.findViewById<TextView>(R.id.workflow_dialog_title)
        title.text = context.getString(when (action) {
            FormAction.Approve -> R.string.approve_confirmation
            FormAction.Reject -> R.string.reject_confirmation
            FormAction.Delete -> R.string.delete_confirmation
            FormAction.Deny -> R.string.deny_confirmation
            else -> -1
        })
        val content = dialog.findViewById<TextView>(R.id.workflow_dialog_content)
        content.text = when (action) {
            FormAction.Approve -> context.getString(R.string.approve_summary)
            FormAction.Reject -> context.getString(R.string.reject_summary)
            // Only the Delete summary includes selectedCount; the other actions use fixed strings.
            FormAction.Delete -> context.getString(R.string.delete_content, selectedCount)
            FormAction.Deny -> context.getString(R.string.deny_summary)
            else -> ""
        }
        val actionButton = dialog.findViewById<LinearLayout>(R.id.workflow_dialog_action)
        val actionIcon = dialog.findViewById<ActiveIconView>(R.id.action_icon)
        val actionText = dialog.findViewById<TextView>(R.id.action_text)
        actionIcon.setIcon(when (action) {
            FormAction.Approve -> R.string.ic_check_r
            FormAction.Reject -> R.string.ic_cross_r
            FormAction.Delete -> R.string.ic_trash_can
            FormAction.Deny -> R.string.ic_block
            else -> -1
        })
        actionText.text = context.getString(when (action) {
            FormAction.Approve -> R.string.approve
            FormAction.Reject -> R.string.reject
            FormAction.Delete -> R.string.delete
            FormAction.Deny -> R.string.deny
            else -> -1
        })
        // Approve gets the blue fill, and every other action gets the red fill.
        actionButton.setBackgroundResource(when (action) {
            FormAction.Approve -> R.drawable.blue_button_fill
            else -> R.drawable.red_button_fill
        })
        // The listener captures the same EditText the watcher observes, so the callback receives
        // what the counter measures.
        actionButton.setOnClickListener { v: View? -> onActionClick(onFinished, text, dialog, v) }
    }

    private fun configureWindow(dialog: Dialog) {
        dialog.setContentView(R.layout.evaluation_confirmation_dialog)
        // With cancel disabled, neither the back button nor a touch outside closes the dialog, so
        // it closes only through its three buttons.
        dialog.setCancelable(false)
        dialog.window?.let {
            // The attributes are written back after the width is changed so that the full-width
            // setting takes effect.
            val lp = it.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            it.attributes = lp
            // Clearing this flag leaves the screen behind the dialog undimmed.
            it.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

}
