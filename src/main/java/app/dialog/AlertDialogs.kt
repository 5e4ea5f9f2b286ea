/*
 * Builds and immediately shows a platform AlertDialog from a title, a message and up to two
 * buttons in one static call, keeping no state between calls.
 */
package app.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

class AlertDialogs {
    companion object {

        /**
         * Displays an alert dialog with the given title, message and buttons.
         */
        fun showDialog(ctx: Context,
                       title: String?,
                       message: String?,
                       positiveText: String?,
                       positiveListener: DialogInterface.OnClickListener?,
                       negativeText: String?,
                       negativeListener: DialogInterface.OnClickListener?,
                       cancelable: Boolean = true): Unit {

            // create() and show() run on the calling thread, so call this from the UI thread with
            // a context that can host a window, such as an Activity.
            AlertDialog.Builder(ctx)
                    .setTitle(title)
                    .setMessage(message)
                    .apply {
                        // Cancelable defaults to true, so the back key can cancel the dialog
                        // unless the caller passes false.
                        setCancelable(cancelable)
                        setPositiveButton(positiveText, positiveListener)
                        setNegativeButton(negativeText, negativeListener)
                    }
                    .create()
                    .show()

        }
    }
}
