/*
 * Builds and shows an error dialog with a title, a message, a close button and an OK button. The
 * companion's showDialog is the entry point: it creates an instance and calls createDialog, which
 * sets the layout and window size first and only then binds the text and click listeners, and then
 * shows the result. Only the OK button runs the caller's onFinished callback.
 */
package jumpforward.feature.evaluationinbox.ui.views.workflow

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import jumpforward.feature.evaluationinbox.R

internal class ErrorDialog {

    private fun createDialog(
        context: Context,
        title: String,
        message: String,
        onFinished: () -> Unit
    ): Dialog {
        val dialog = Dialog(context, R.style.JFAlertDialogTheme)
        setupDialogLayout(dialog)
        setupContent(context, dialog, title, message, onFinished)
        return dialog
    }

    private fun setupDialogLayout(dialog: Dialog) {
        dialog.setContentView(R.layout.error_alert_dialog)
        // With cancelable off, the back button and taps outside do nothing, so the two buttons are
        // the only ways to close it.
        dialog.setCancelable(false)

        val window = dialog.window
        window?.apply {
            val layoutParams = attributes
            // The width is written back through attributes to stretch the dialog across the
            // screen, and the dim behind it is cleared.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes = layoutParams
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    private fun setupContent(
        context: Context,
        dialog: Dialog,
        txtTitle: String,
        txtMessage: String,
        onFinished: () -> Unit
    ) {

        // Close button
        val dismissButton: View = dialog.findViewById(R.id.workflow_dialog_close)
        // Closing here dismisses without calling onFinished, unlike the OK button.
        dismissButton.setOnClickListener { dialog.dismiss() }

        // Title
        val title: TextView = dialog.findViewById(R.id.workflow_dialog_title)
        title.text = txtTitle


        // Message
        val message: TextView = dialog.findViewById(R.id.workflow_dialog_content)
        message.text = txtMessage

        // OK Button
        val okButton: View = dialog.findViewById(R.id.workflow_dialog_ok)
        okButton.setOnClickListener {
            dialog.dismiss()
            onFinished()
        }
    }

    internal companion object {

        fun showDialog(context: Context,
                       title: String,
                       message: String,
                       onFinished: () -> Unit = {}) {
            val dialog = ErrorDialog()
                                    .createDialog(context, title, message, onFinished)
            dialog.show()
        }
    }
}
