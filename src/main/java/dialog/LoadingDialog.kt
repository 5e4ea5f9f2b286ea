package dialog

import android.app.Activity
import com.gc.materialdesign.widgets.ProgressDialog
import jumpforward.foundation.resources.R

/**
 * The dialog shown while a request runs: [message] beside a turning progress bar in the app's blue
 * (the form generation A builds directly as ProgressDialog(activity, message, R.color.JFBlue)).
 * show() and dismiss() come from the dialog.
 */
class LoadingDialog(activity: Activity, message: String) :
    ProgressDialog(activity, message, R.color.JFBlue)
