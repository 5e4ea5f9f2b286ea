/*
 * Shows and hides a non-cancelable dialog holding the loading layout for one activity, posting
 * both show and dismiss to the UI thread; show stores the dialog it creates so a later dismiss can
 * close it.
 */
package app.dialog

import android.app.Activity
import android.app.AlertDialog
import com.pelvivio.chat.R

class LoadingDialog(val activity: Activity?) {
    private var dialog: AlertDialog? = null

    /**
     * Dismiss the spiner dialog
     */
    fun dismiss() {
        activity?.runOnUiThread { dialog?.dismiss() }
    }

    /**
     * Display the spiner dialog
     */
    fun show() {
        AlertDialog.Builder(this.activity)
            .apply {
                setCancelable(false)
                setView(R.layout.layout_loading_dialog)
            }.create().apply {
                // Each show replaces the stored reference, so dismiss only closes the most
                // recently shown dialog.
                dialog = this
                activity?.runOnUiThread { dialog?.show() }
            }
    }
}
