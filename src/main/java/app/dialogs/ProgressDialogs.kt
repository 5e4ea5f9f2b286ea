package app.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import jumpforward.foundation.resources.R

/**
 * Utility object for showing progress bars.
 */
class ProgressDialogs {

    /**
     * A factory that creates progress dialogs.
     */
    companion object Factory {
        /**
         * Base unit in milliseconds for the display durations of a progress dialog.
         */
        private const val DEFAULT_DELAY_MS = 1000

        /**
         * List of potential durations for a progress dialog.
         */
        enum class Duration {
            LENGTH_SHORT, LENGTH_LONG, LENGTH_MAX, INFINITE
        }

        /**
         * Builds a progress dialog to be shown.
         */
        fun buildDialog(
            context: Context,
            message: String,
            customIconResId: Int? = null,
            customIconColorResId: Int? = null
        ): Dialog {
            val dialog = Dialog(context, R.style.JFAlertDialogTheme)
            // The content view must be set first, because bindIcon and bindMessage look up their
            // views in this layout.
            configureWindow(dialog)
            bindIcon(context, dialog, customIconResId, customIconColorResId)
            bindMessage(context, dialog, message)
            return dialog
        }

        /**
         * Configures given [dialog] with the right layout and style.
         */
        private fun configureWindow(dialog: Dialog) {
            dialog.setContentView(R.layout.progress_dialog_layout)
            // The dialog ignores back and outside touches, so it closes only through the timers
            // below or when a caller dismisses the returned dialog.
            dialog.setCancelable(false)

            val window = dialog.window
            val windowAttributes = window?.attributes
            // verticalMargin is a fraction of the screen height, so 0.2 offsets the dialog by a
            // fifth of it. The change takes effect only once it is passed to setAttributes.
            windowAttributes?.verticalMargin = 0.2f
            window?.setAttributes(windowAttributes)
            // Without the dim flag, the screen behind stays at full brightness.
            window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        /**
         * Sets the custom icon for given [dialog] with given resource id, or use a progress bar when [customIconResId] is null.
         * @param [context] the activity context for resource handling
         * @param [dialog] the dialog to initailise
         * @param [customIconResId] the icon to be shown
         * @param [customIconColorResId] the color for the icon shown
         */
        private fun bindIcon(
            context: Context,
            dialog: Dialog,
            customIconResId: Int?,
            customIconColorResId: Int?
        ) {
            val progressBar = dialog.findViewById<ProgressBar>(R.id.progress_bar)
            val iconView = dialog.findViewById<TextView>(R.id.icon_view)

            // Exactly one of the progress bar and the icon is visible. A null icon id means the
            // progress bar is shown.
            if (customIconResId == null) {
                progressBar.visibility = View.VISIBLE
                iconView.visibility = View.GONE
            } else {
                progressBar.visibility = View.GONE
                iconView.visibility = View.VISIBLE

                // The icon is a glyph from an icon font, so the resource id names a string, not a
                // drawable.
                iconView.typeface = ResourcesCompat.getFont(context, R.font.active_icon)
                iconView.text = context.resources.getString(customIconResId)

                // With no color id, the icon keeps the text color from the layout.
                customIconColorResId?.let {
                    iconView.setTextColor(context.resources.getColor(customIconColorResId, null))
                }
            }
        }

        /**
         * Sets the message to be shown for given [dialog] with given [text].
         */
        private fun bindMessage(context: Context, dialog: Dialog, text: String) {
            val messageView = dialog.findViewById<TextView>(R.id.message_view)
            messageView.text = text
            messageView.setTextColor(context.getColor(R.color.JFApprovedText))
        }

        /**
         * Builds given message into a progress dialog and shows it on top of the screen.
         * Dismisses the dialog after given [duration] time has passed with possible [onFinished] action.
         * @param [context] the activity context to show this dialog
         * @param [message] the text to be displayed
         * @param [customIconResId] the custom icon to be displayed
         * @param [customIconColorResId] the color of the custom icon
         * @param [duration] duration for the progress dialog
         * @param [onFinished] the actions to perform after dismissing the dialog
         */
        fun showTimed(
            context: Context,
            message: String,
            customIconResId: Int? = null,
            customIconColorResId: Int? = null,
            duration: Duration = Duration.LENGTH_SHORT,
            onFinished: () -> Unit = {}
        ): Dialog {
            val dialog = buildDialog(context, message, customIconResId, customIconColorResId)
            dialog.show()

            // A handler exists only when the calling thread has a Looper. Without one, nothing is
            // posted, the dialog stays up and onFinished never runs.
            val handler = Looper.myLooper()?.let { Handler(it) }
            val runnable = {
                dismissAndInvoke(dialog, onFinished)
            }
            // The delays are multiples of the 1000 ms unit: SHORT is 1500, LONG is 3500 and MAX is
            // 15000. The branches mix Double and Int, so toLong() is applied to the result.
            val delay = when (duration) {
                Duration.LENGTH_SHORT -> DEFAULT_DELAY_MS * 1.5
                Duration.LENGTH_LONG -> DEFAULT_DELAY_MS * 3.5
                Duration.LENGTH_MAX -> DEFAULT_DELAY_MS * 15
                // INFINITE returns before anything is posted. The caller must dismiss the dialog,
                // and onFinished is never invoked.
                Duration.INFINITE -> return dialog
            }
            handler?.postDelayed(runnable, delay.toLong())
            return dialog
        }

        /**
         * Builds given message into a progress dialog and shows it on top of the screen once.
         * Dismisses the dialog after 1.5 seconds have passed.
         * @param [context] the activity context to show this dialog
         * @param [message] the text to be displayed
         * @param [customIconResId] the custom icon to be displayed
         * @param [customIconColorResId] the color of the custom icon
         */
        fun showFixed(
            context: Context,
            message: String,
            customIconResId: Int? = null,
            customIconColorResId: Int? = null
        ): Dialog {
            val dialog =
                buildDialog(context, message, customIconResId, customIconColorResId).also { it.show() }

            val handler = Looper.myLooper()?.let { Handler(it) }
            val runnable = { dismissIfShowing(dialog) }
            // 1000 * 1.5 = 1500 ms, the same as LENGTH_SHORT, but with no completion callback.
            handler?.postDelayed(runnable, (DEFAULT_DELAY_MS * 1.5).toLong())
            return dialog
        }

        /**
         * Dismisses given [dialog] if it is showing, and performs given [onFinished] action at the end.
         */
        private fun dismissAndInvoke(dialog: Dialog, onFinished: () -> Unit) {
            // The caller may already have dismissed the dialog. onFinished runs either way.
            if (dialog.isShowing) dialog.dismiss()
            onFinished.invoke()
        }

        /**
         * Dismisses given [dialog] if it is showing.
         */
        private fun dismissIfShowing(dialog: Dialog) {
            if (dialog.isShowing) dialog.dismiss()
        }
    }
}
