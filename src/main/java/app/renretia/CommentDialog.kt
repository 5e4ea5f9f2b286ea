/*
 * Shows a non-cancelable, full-width comment dialog titled with a workflow name and passes the
 * typed text to a callback. The companion show creates a fresh instance for each call. buildDialog
 * sets the layout and window first, then wires the views, then stores the callback in onFinished,
 * which onSubmitClick reads when the action button is pressed. Close and cancel only dismiss, so
 * the callback runs only on submit.
 */
package app.renretia

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import jumpforward.feature.workflow.R

class CommentDialog {

    /**
     * Assigned in buildDialog and read only in onSubmitClick, so dismissing through close or
     * cancel never invokes it.
     */
    private var onFinished: ((String) -> Unit)? = null

    private fun buildDialog(
        context: Context,
        workflowName: String,
        onFinished: (String) -> Unit
    ): Dialog {
        val dialog = Dialog(context, R.style.JFAlertDialogTheme)
        // Must run before bindViews because it calls setContentView, and the findViewById lookups
        // in bindViews find views only after the layout is set.
        configureWindow(dialog)
        bindViews(context, dialog, workflowName)

        this.onFinished = onFinished
        return dialog
    }

    private fun bindViews(context: Context, dialog: Dialog, name: String) {
        dialog.findViewById<View>(R.id.workflow_dialog_close).setOnClickListener { onCloseClick(dialog, it) }
        dialog.findViewById<View>(R.id.workflow_dialog_cancel).setOnClickListener { onCancelClick(dialog, it) }

        val count = dialog.findViewById<TextView>(R.id.workflow_dialog_comment_count)
        // Starts the counter at zero characters; the per_255 string takes the count as its format
        // argument.
        count.text = context.getString(R.string.per_255, 0)

        val comment = dialog.findViewById<EditText>(R.id.workflow_dialog_comment)
        comment.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                // Runs on every edit, so after typing "hello" the counter is formatted with 5; the
                // length is only displayed, not limited here.
                override fun onTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    if (charSequence != null) {
                        count.text = context.getString(R.string.per_255, charSequence.length)
                    }
                }
                override fun afterTextChanged(p0: Editable?) {}
            }
        )

        dialog.findViewById<TextView>(R.id.workflow_dialog_title).text = name

        dialog.findViewById<Button>(R.id.workflow_dialog_action).setOnClickListener { onSubmitClick(comment, dialog, it) }
    }

    private fun onCloseClick(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    private fun onCancelClick(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    private fun onSubmitClick(comment: EditText, dialog: Dialog, view: View) {
        // Read at click time, so the callback gets whatever the field holds then, which may be an
        // empty string.
        val text = comment.text.toString()
        onFinished?.invoke(text)
        dialog.dismiss()
    }

    private fun configureWindow(dialog: Dialog) {
        dialog.setContentView(R.layout.form_library_dialog)
        // Back press and outside touches cannot dismiss the dialog, which leaves its buttons as
        // the only ways out.
        dialog.setCancelable(false)
        dialog.window?.let {
            val attr = it.attributes
            attr.width = WindowManager.LayoutParams.MATCH_PARENT
            it.attributes = attr
            // Removes the dimming that would otherwise darken the screen behind the dialog.
            it.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    companion object {
        /**
         * The defaults allow a call with only a context, giving an empty title and a callback that
         * ignores the text.
         */
        fun show(context: Context, workflowName: String = "", onFinished: (String) -> Unit = {}) {
            CommentDialog().buildDialog(context, workflowName, onFinished).show()
        }
    }
}
