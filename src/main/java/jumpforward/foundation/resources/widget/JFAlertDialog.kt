/*
 * Builds and shows a toast-like dialog that is not cancelable and holds a message plus either a
 * spinning progress bar or an icon-font glyph. createDialog runs three setup steps in a fixed
 * order: the content view is set first, because the icon and message steps look up views inside
 * it. showDialog adds a timed dismissal on the calling thread's looper, followed by the finish
 * callback. The companion keeps no state, so each call builds a fresh dialog.
 */
package jumpforward.foundation.resources.widget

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

class JFAlertDialog {

    companion object {
        enum class Duration {
            LENGTH_SHORT, LENGTH_LONG, LENGTH_MAX
        }

        /**
         * Milliseconds per second; each duration below is a count of seconds scaled by it.
         */
        private const val MILLI_SEC = 1000

        fun createDialog(
            context: Context,
            message: String,
            iconResId: Int? = null,
            iconColorResId: Int? = null
        ): Dialog {
            val dialog = Dialog(context, R.style.JFAlertDialogTheme)
            // Must come before the view setup, since findViewById on the dialog finds views only
            // after setContentView.
            setDialogLayout(dialog)
            setIconView(context, dialog, iconResId, iconColorResId)
            setMessageView(context, dialog, message)
            return dialog
        }

        fun showDialog(
            context: Context,
            message: String,
            iconResId: Int? = null,
            iconColorResId: Int? = null,
            duration: JFAlertDialog.Companion.Duration =
                JFAlertDialog.Companion.Duration.LENGTH_SHORT,
            onFinished: () -> Unit = {},
        ): Dialog {
            val dialog = createDialog(context, message, iconResId, iconColorResId)

            dialog.show()
            // Durations in milliseconds are 1.5 × 1000 = 1500 for LENGTH_SHORT, 3500 for
            // LENGTH_LONG and 15000 for LENGTH_MAX. The Double is truncated to Long when posted.
            val toastDuration = when (duration) {
                Duration.LENGTH_SHORT -> 1.5 * MILLI_SEC
                Duration.LENGTH_LONG -> 3.5 * MILLI_SEC
                Duration.LENGTH_MAX -> 15 * MILLI_SEC
            }

            // Only a thread with a looper gets a handler. On a thread without one nothing is
            // posted, so the dialog stays up and onFinished is never called.
            val handler = Looper.myLooper()?.let { Handler(it) }
            handler?.postDelayed(
                {
                    // The caller may already have dismissed the dialog; onFinished runs in either
                    // case.
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                    onFinished.invoke()
                }, toastDuration.toLong()
            )

            return dialog
        }

        private fun setDialogLayout(dialog: Dialog) {
            dialog.setContentView(R.layout.progress_dialog_layout)
            // Not cancelable, so back presses and outside touches leave it open; it goes only
            // through dismiss, such as the timed one.
            dialog.setCancelable(false)

            val window = dialog.window
            val windowLayoutParams = window?.attributes
            // Shifts the window by a fraction (0.2) of the screen along its gravity. The dim
            // behind it is then cleared so the content underneath stays fully visible.
            windowLayoutParams?.verticalMargin = 0.2F
            window?.attributes = windowLayoutParams
            window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        private fun setIconView(
            context: Context, dialog: Dialog, iconResId: Int?, iconColorResId: Int?
        ) {
            val progressIcon = dialog.findViewById<ProgressBar>(R.id.progress_bar)
            val tickIcon = dialog.findViewById<TextView>(R.id.icon_view)
            // With no icon, the progress bar shows and the icon view is gone; with an icon it is
            // the reverse.
            val vis = if (iconResId == null) View.VISIBLE else View.GONE
            val rev = if (iconResId == null) View.GONE else View.VISIBLE

            progressIcon.visibility = vis
            tickIcon.visibility = rev

            if (iconResId != null) {
                // The icon resource is a string drawn in the icon font, not a drawable.
                val typeface = ResourcesCompat.getFont(context, R.font.active_icon)
                tickIcon.typeface = typeface
                tickIcon.text = context.resources.getString(iconResId)

                // Without a color resource, the glyph keeps the layout's text color.
                iconColorResId?.also {
                    tickIcon.setTextColor(
                        context.resources.getColor(it, null)
                    )
                }
            }
        }

        private fun setMessageView(context: Context, dialog: Dialog, message: String) {
            val messageView = dialog.findViewById<TextView>(R.id.message_view)
            messageView.text = message
            messageView.setTextColor(context.getColor(R.color.JFApprovedText))
        }
    }
}
