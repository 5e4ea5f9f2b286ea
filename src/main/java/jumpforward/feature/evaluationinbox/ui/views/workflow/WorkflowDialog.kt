/*
 * Builds and shows a modal confirmation dialog for a reassign or delete action on a number of
 * selected prospects, with a free-text comment. showDialog is the entry point: it creates a fresh
 * instance, inflates the layout and sizes the window, then fills title, body, button text and
 * button colour from the ActionType. Only the action button passes the typed comment to the
 * onFinished callback. The close and cancel buttons dismiss without calling it, so the caller
 * hears nothing on cancel.
 */
package jumpforward.feature.evaluationinbox.ui.views.workflow

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import jumpforward.feature.evaluationinbox.R

class WorkflowDialog {

    enum class ActionType {
        REASSIGN,
        DELETE
    }

    /**
     * The layout must be set before setupContent, because setupContent finds its views inside the
     * dialog's content view.
     */
    private fun createDialog(
        context: Context,
        count: Int,
        type: ActionType,
        onFinished: (String) -> Unit
    ): Dialog {
        return Dialog(context, R.style.JFAlertDialogTheme).apply {
            setupDialogLayout(this)
            setupContent(context, this, count, type, onFinished)
        }
    }

    private fun setupDialogLayout(dialog: Dialog) {
        dialog.setContentView(R.layout.workflow_alert_dialog)
        // Not cancelable, so back and outside taps do nothing; the close, cancel and action
        // buttons are the only ways to dismiss.
        dialog.setCancelable(false)

        dialog.window?.apply {
            // Attributes are read, changed and reassigned so that the full-width setting is
            // applied to the window.
            val layoutParams = attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes = layoutParams
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    private fun setupContent(
        context: Context,
        dialog: Dialog,
        prospectCount: Int,
        type: ActionType,
        onFinished: (String) -> Unit
    ) {
        // Dialog: Close button UI setup & onClick
        dialog.findViewById<View>(R.id.workflow_dialog_close).setOnClickListener {
            dialog.dismiss()
        }

        dialog.findViewById<View>(R.id.workflow_dialog_cancel).setOnClickListener {
            dialog.dismiss()
        }

        // Dialog: Comment EditText UI setup
        val commentCount = dialog.findViewById<TextView>(R.id.workflow_dialog_comment_count)
        // Starts the counter at 0, since the listener only updates it once the text changes.
        commentCount.text = context.getString(R.string.per_255, 0)
        val comment = dialog.findViewById<EditText>(R.id.workflow_dialog_comment)
        comment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                text?.let {
                    // The counter shows the current length after each edit; for example, typing
                    // "ok" shows the per_255 string formatted with 2.
                    val count = it.length
                    commentCount.text = context.getString(R.string.per_255, count)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Dialog: Selected Prospects UI setup
        dialog.findViewById<TextView>(R.id.selected_prospect).text =
            context.getString(R.string.selected_prospect, prospectCount)

        // Dialog: Type UI setup
        dialog.findViewById<TextView>(R.id.workflow_dialog_title).text = context.getString(
            when (type) {
                ActionType.REASSIGN -> R.string.reassign_confirmation
                ActionType.DELETE -> R.string.delete_confirmation
            }
        )

        // Only the delete body uses the count. With a count of 3, DELETE shows delete_content
        // formatted with 3, while REASSIGN shows a fixed text.
        dialog.findViewById<TextView>(R.id.workflow_dialog_content).text = when (type) {
            ActionType.REASSIGN -> context.getString(R.string.reassign_content)
            ActionType.DELETE -> context.getString(R.string.delete_content, prospectCount)
        }

        dialog.findViewById<Button>(R.id.workflow_dialog_action).apply {
            text = context.getString(
                when (type) {
                    ActionType.REASSIGN -> R.string.reassign
                    ActionType.DELETE -> R.string.delete
                }
            )

            setBackgroundResource(
                when (type) {
                    ActionType.REASSIGN -> R.drawable.blue_button_fill
                    ActionType.DELETE -> R.drawable.red_button_fill
                }
            )
            setOnClickListener {
                // The callback runs before dismiss, with the current comment, which may be an
                // empty string.
                onFinished(comment.text.toString())
                dialog.dismiss()
            }
        }
    }

    companion object {
        /**
         * onFinished defaults to a no-op, so callers that only need confirmation can leave it out.
         */
        fun showDialog(
            context: Context,
            prospectCount: Int,
            type: ActionType,
            onFinished: (String) -> Unit = {}
        ) {
            WorkflowDialog().createDialog(context, prospectCount, type, onFinished).show()
        }
    }
}
