package app.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import jumpforward.foundation.resources.R
import jumpforward.foundation.resources.widget.ActiveIconView

/**
 * Utility object for showing error messages.
 */
class ErrorDialogs {

    /**
     * A factory that creates error messages.
     */
    companion object Factory {
        /**
         * Base unit in milliseconds for the display durations of an error message.
         */
        private const val DEFAULT_DELAY_MS = 1000

        /**
         * List of potential durations for an error message.
         */
        enum class Duration {
            LENGTH_SHORT, LENGTH_LONG
        }

        /**
         * Builds an error message to be shown.
         */
        fun buildDialog(context: Context, message: String): Dialog {
            val dialog = Dialog(context, R.style.JFAlertDialogTheme)
            configureWindow(dialog)
            bindMessage(dialog, message)
            return dialog
        }

        /**
         * Configures given [dialog] with the right layout and style.
         */
        private fun configureWindow(dialog: Dialog) {
            dialog.setContentView(R.layout.error_hint_dialog)
            // The dialog ignores back and outside touches, so it closes only through the cancel
            // button, the timer or a caller.
            dialog.setCancelable(false)

            val window = dialog.window
            val windowAttributes = window?.attributes
            // The dialog is pinned to the top at full width, and its height follows the content.
            windowAttributes?.gravity = Gravity.TOP
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            window?.setAttributes(windowAttributes)

            window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // A transparent window background means only the layout's own drawing shows, with no
            // theme frame around it.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            dialog.findViewById<ActiveIconView>(R.id.cancel_button)
                .setOnClickListener {
                    dialog.dismiss()
                }
        }

        /**
         * Sets the message to be shown for given [dialog] with given [text].
         */
        private fun bindMessage(dialog: Dialog, text: String) {
            val messageView = dialog.findViewById<TextView>(R.id.error_message)
            messageView.text = text
        }

        /**
         * Builds given message into an error dialog and shows it on top of the screen.
         * Dismisses the dialog after given [duration] time has passed with possible [onFinished] action.
         * @param [context] the activity context to show this dialog
         * @param [message] the text to be displayed
         * @param [duration] duration for the error dialog
         * @param [onFinished] the actions to perform after dismissing the dialog
         */
        fun showTimed(
            context: Context,
            message: String,
            duration: Duration = Duration.LENGTH_SHORT,
            onFinished: () -> Unit = {}
        ): Dialog {
            val dialog = buildDialog(context, message)
                .also { it.show() }

            // If the calling thread has no Looper, there is no handler. The message then stays
            // until the cancel button closes it, and onFinished never runs.
            val handler = Looper.myLooper()?.let { Handler(it) }
            val runnable = { dismissAndInvoke(dialog, onFinished) }
            // SHORT is 2000 ms and LONG is 5000 ms.
            val delay = when (duration) {
                Duration.LENGTH_SHORT -> DEFAULT_DELAY_MS * 2
                Duration.LENGTH_LONG -> DEFAULT_DELAY_MS * 5
            }
            handler?.postDelayed(runnable, delay.toLong())
            return dialog
        }

        /**
         * Dismisses given [dialog] if it is showing, and performs given [onFinished] action at the end.
         */
        private fun dismissAndInvoke(dialog: Dialog, onFinished: () -> Unit) {
            // This guards against a second dismiss after the cancel button. onFinished still runs
            // once the delay elapses.
            if (dialog.isShowing) dialog.dismiss()
            onFinished.invoke()
        }
    }
}
