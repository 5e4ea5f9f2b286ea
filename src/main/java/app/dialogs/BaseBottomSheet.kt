/*
 * Makes a bottom-sheet fragment fill the screen below the status bar and action bar, and gives
 * subclasses helpers for JSON arguments and error display. onCreateDialog registers a show
 * listener. On show, expandSheet finds the Material sheet container, sets its height from
 * computeSheetHeight and forces the expanded state. All three heights are read from the hosting
 * activity.
 */
package app.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.TypedArray
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import jumpforward.foundation.resources.R
import com.google.gson.reflect.TypeToken

@Suppress("TooManyFunctions")
open class BaseBottomSheet : BottomSheetDialogFragment() {
    private fun getActionBarHeight(context: Context): Int {
        val tv = TypedValue()
        val attrs = intArrayOf(R.attr.actionBarSize)
        // Yields 0 when actionBarSize can't be resolved, so nothing is subtracted for the action
        // bar.
        val typedArray: TypedArray = context.obtainStyledAttributes(tv.data, attrs)
        val actionBarHeight = typedArray.getDimensionPixelSize(0, 0)
        typedArray.recycle()
        return actionBarHeight
    }

    private fun computeSheetHeight(): Int? {
        // Returns null when the fragment is detached, and expandSheet then leaves the sheet's
        // height and state untouched.
        val activity = activity ?: return null
        // For example, a 2400 px window with a 168 px action bar and an 84 px status bar gives a
        // 2148 px sheet.
        val screenDimensionWithoutStatusBar = getScreenHeight(activity) -
            getActionBarHeight(activity) -
            getStatusBarHeight(activity)
        return screenDimensionWithoutStatusBar
    }

    private fun getScreenHeight(activity: Activity): Int {
        val currentWindowMetrics = activity.getSystemService(WindowManager::class.java).currentWindowMetrics
        return currentWindowMetrics.bounds.height()
    }

    private fun getStatusBarHeight(activity: Activity): Int {
        val rect = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(rect)
        // The top edge of the visible display frame is taken as the status bar height.
        return rect.top
    }

    private fun expandSheet(sheetDialog: BottomSheetDialog) {
        val bottomSheet = sheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        val behavior = BottomSheetBehavior.from(bottomSheet)
        val layoutParams: ViewGroup.LayoutParams = bottomSheet.layoutParams
        computeSheetHeight()?.let {
            layoutParams.height = it
            bottomSheet.layoutParams = layoutParams
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    // Reads a JSON-encoded argument and deserializes it as T
    inline fun <reified T> getArgument(key: String): T? {
        // Returns null when there are no arguments or the key holds no string. Reified T lets the
        // TypeToken keep generic parameters, such as a list's element type, for Gson.
        val jsonString = arguments?.getString(key) ?: return null
        val listType = object : TypeToken<T>() {}.type
        return Gson().fromJson(jsonString, listType)
    }

    fun showError(message: String?) {
        val ctx = context ?: return
        // A null or blank message shows the offline toast instead of an alert. Any other text gets
        // an alert with an OK button that dismisses it.
        if (message.isNullOrBlank().not()) {
            AlertDialog.Builder(ctx)
                .setMessage(message)
                .setPositiveButton(R.string.ok) { dialog: DialogInterface, _ ->
                    dialog.dismiss()
                }.show()
        } else {
            Toast.makeText(ctx, R.string.network_is_offline, Toast.LENGTH_LONG).show()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Expansion waits for show, because the sheet container is looked up through the
            // dialog only at that point.
            setOnShowListener { dialog ->
                expandSheet(dialog as BottomSheetDialog)
            }
        }
    }
}
