/*
 * Shows and hides a non-cancelable loading dialog, doing both on the activity's UI thread.
 */
package com.pelvivio.chat.views.utils

import android.app.Activity
import android.app.AlertDialog
import com.pelvivio.chat.R

internal class OperationProgress(val activity: Activity?) {

    private var dialog: AlertDialog? = null

    fun show() {
        // Each call builds a new dialog and replaces the field, so dismiss closes only the latest
        // one.
        dialog = AlertDialog.Builder(activity).setCancelable(false)
            .setView(R.layout.layout_loading_dialog)
            .create()
        activity?.runOnUiThread { dialog?.show() }
    }

    fun dismiss() {
        activity?.runOnUiThread { dialog?.dismiss() }
    }

}
