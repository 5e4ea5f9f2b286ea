/*
 * Builds and shows a one-off error dialog with a title, a message, and close and OK buttons. The
 * companion's show creates a fresh instance for each call, styles the dialog, then binds its
 * views. The dialog cannot be cancelled by the back button or an outside touch, so it closes only
 * through its buttons.
 */
package app.alvirix

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import jumpforward.feature.workflow.R

class ErrorAlertDialogs {
    companion object {
        fun show(
            context: Context,
            title: String,
            message: String,
            onFinished: () -> Unit = {}
        ) {
            ErrorAlertDialogs().buildDialog(context, title, message, onFinished).show()
        }
    }

    private fun buildDialog(
        context: Context,
        title: String,
        message: String,
        onFinished: () -> Unit
    ): Dialog {
        val dialog = Dialog(context, R.style.JFAlertDialogTheme)
        // This call must come first, because styleDialog sets the content view and the
        // findViewById lookups in bindDialog find nothing before that.
        styleDialog(dialog)
        bindDialog(context, dialog, title, message, onFinished)
        return dialog
    }

    private fun bindDialog(
        context: Context,
        dialog: Dialog,
        title: String,
        message: String,
        onFinished: () -> Unit
    ) {
        // Close only dismisses the dialog, so onFinished runs solely from the OK button.
        dialog.findViewById<View>(R.id.workflow_dialog_close).setOnClickListener {
            onCloseClicked(dialog, it)
        }

        dialog.findViewById<TextView>(R.id.workflow_dialog_title).text = title
        dialog.findViewById<TextView>(R.id.workflow_dialog_content).text = message

        dialog.findViewById<View>(R.id.workflow_dialog_ok).setOnClickListener {
            onOkClicked(dialog, onFinished, it)
        }
    }

    private fun onCloseClicked(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    private fun onOkClicked(dialog: Dialog, callback: () -> Unit, view: View) {
        dialog.dismiss()
        callback()
    }

    private fun styleDialog(dialog: Dialog) {
        dialog.setContentView(R.layout.error_alert_dialog)
        dialog.setCancelable(false)
        dialog.window?.let { window ->
            val params = window.attributes
            // Widens the window to the full screen width and removes the dimmed backdrop behind
            // it.
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = params
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }
}
