package app.dialogs

import android.content.Context
import android.content.DialogInterface
import android.widget.Toast
import jumpforward.foundation.resources.widget.JFPrompt

/**
 * Generation B's names for the two prompts of [JFPrompt]: an alert with a title, a message and up to
 * two buttons (each a label and its click listener), and a toast with an icon glyph and a message.
 */
object DialogHelper {

    /** An alert that only its buttons close; nothing when [context] is null. */
    @JvmStatic
    fun showDialog(
        context: Context?,
        message: String?,
        title: String? = null,
        pos: Pair<String, DialogInterface.OnClickListener>? = null,
        neg: Pair<String, DialogInterface.OnClickListener>? = null
    ) = JFPrompt.showAlert(context, message, title, pos, neg)

    @JvmStatic
    fun showAlert(
        context: Context?,
        message: String?,
        title: String? = null,
        pos: Pair<String, DialogInterface.OnClickListener>? = null,
        neg: Pair<String, DialogInterface.OnClickListener>? = null
    ) = showDialog(context, message, title, pos, neg)

    @JvmStatic
    fun showAlertDialog(
        context: Context?,
        message: String?,
        title: String? = null,
        pos: Pair<String, DialogInterface.OnClickListener>? = null,
        neg: Pair<String, DialogInterface.OnClickListener>? = null
    ) = showDialog(context, message, title, pos, neg)

    @JvmStatic
    fun showConfirmDialog(
        context: Context?,
        message: String?,
        title: String? = null,
        pos: Pair<String, DialogInterface.OnClickListener>? = null,
        neg: Pair<String, DialogInterface.OnClickListener>? = null
    ) = showDialog(context, message, title, pos, neg)

    @JvmStatic
    fun showErrorDialog(
        context: Context?,
        message: String?,
        title: String? = null,
        pos: Pair<String, DialogInterface.OnClickListener>? = null,
        neg: Pair<String, DialogInterface.OnClickListener>? = null
    ) = showDialog(context, message, title, pos, neg)

    @JvmStatic
    fun showMessage(
        context: Context?,
        message: String?,
        title: String? = null,
        pos: Pair<String, DialogInterface.OnClickListener>? = null,
        neg: Pair<String, DialogInterface.OnClickListener>? = null
    ) = showDialog(context, message, title, pos, neg)

    @JvmStatic
    fun showAlertWithTitle(
        context: Context?,
        message: String?,
        title: String? = null,
        pos: Pair<String, DialogInterface.OnClickListener>? = null,
        neg: Pair<String, DialogInterface.OnClickListener>? = null
    ) = showDialog(context, message, title, pos, neg)

    @JvmStatic
    fun showTwoOptionAlert(
        context: Context?,
        message: String?,
        title: String? = null,
        pos: Pair<String, DialogInterface.OnClickListener>? = null,
        neg: Pair<String, DialogInterface.OnClickListener>? = null
    ) = showDialog(context, message, title, pos, neg)

    /**
     * A toast with the icon glyph (a string resource of the icon font; the check mark when null) in
     * the colour resource [colorRes]; [duration] is Toast.LENGTH_SHORT or LENGTH_LONG.
     */
    @JvmStatic
    fun showToast(
        context: Context?,
        message: String,
        iconRes: Int? = null,
        colorRes: Int? = null,
        duration: Int = Toast.LENGTH_LONG
    ) = JFPrompt.showCheckedMessage(context, message, iconRes, colorRes, duration)

    @JvmStatic
    fun showAlert(context: Context?, message: String, iconRes: Int?, colorRes: Int?, duration: Int) =
        showToast(context, message, iconRes, colorRes, duration)

    @JvmStatic
    fun showResult(context: Context?, message: String, iconRes: Int? = null, colorRes: Int? = null) =
        showToast(context, message, iconRes, colorRes)

    @JvmStatic
    fun showResultAlert(context: Context?, message: String, iconRes: Int? = null, colorRes: Int? = null) =
        showToast(context, message, iconRes, colorRes)

    @JvmStatic
    fun showStatusMessage(context: Context?, message: String, iconRes: Int? = null, colorRes: Int? = null) =
        showToast(context, message, iconRes, colorRes)
}
