/*
 * Shows a bottom sheet where the user ticks or unticks items of one edit row and hands the edited
 * row back through a callback. newInstance stores the row as JSON in the arguments. The lazy item
 * deserializes it once, and the list, the clear action and the done action all read and change
 * those same SelectItemModel objects, so the row passed on done carries every toggle. When the
 * dialog is shown, the sheet is sized to the activity's free height and expanded. The done
 * listener is held only in a field, so onSelectDone must be called before the user taps done.
 */
package jumpforward.feature.tortarex.ui.information

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import jumpforward.feature.tortarex.R
import jumpforward.foundation.network.data.BaseModels.SelectItemModel
import jumpforward.foundation.resources.adapter.SimpleItemAdapter
import jumpforward.foundation.resources.widget.ActiveIconView

class MultiSelectSheetFragment : BottomSheetDialogFragment() {
    /**
     * Null when the argument is missing; otherwise every later read returns the same deserialized
     * instance.
     */
    private val item by lazy { getJsonExtra<EditRow<List<SelectItemModel>>>(EDIT_ITEM) }
    private var onDoneListener: ((EditRow<List<SelectItemModel>>) -> Unit)? = null
    private var adapter: SimpleItemAdapter<SelectItemModel>? = null
    private var clear: TextView? = null

    /**
     * Reified T lets TypeToken capture the full generic type, e.g. EditRow<List<SelectItemModel>>,
     * so Gson builds SelectItemModel objects instead of generic maps.
     */
    private inline fun<reified T> getJsonExtra(key: String): T? {
        return arguments?.getString(key)?.let {
            val gson = Gson()
            val type = object: TypeToken<T>(){}.type
            gson.fromJson<T>(it, type)
        }
    }

    fun onSelectDone(listener: (EditRow<List<SelectItemModel>>) -> Unit) { onDoneListener = listener }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setContentView(View.inflate(dialog.context, R.layout.edit_multi_selection_input, null))
        // Height is set from the show callback, when the dialog's design_bottom_sheet container
        // can be looked up.
        dialog.setOnShowListener { setBottomSheetDialogHeight(it as BottomSheetDialog) }

        dialog.findViewById<TextView>(R.id.title_label).text = item?.label ?: ""
        dialog.findViewById<ActiveIconView>(R.id.close_icon).setOnClickListener { dialog.dismiss() }
        dialog.findViewById<TextView>(R.id.action_done).setOnClickListener {
            // The listener gets the same row object whose items were toggled in place; the dialog
            // closes even when no listener or row is present.
            item?.let { onDoneListener?.invoke(it) }
            dialog.dismiss()
        }
        // Null-safe lookup: if the layout has no clear_select view, clearSelect is never wired and
        // count updates do nothing.
        clear = dialog.findViewById<TextView>(R.id.clear_select)?.apply { setOnClickListener { clearSelect() } }

        adapter = SimpleItemAdapter(R.layout.multi_select_list_item, item?.value ?: listOf()) { view, item, position ->
            view.findViewById<TextView>(R.id.select_item_title).text = item.description
            setSelection(view.findViewById<ActiveIconView>(R.id.select_item_icon), item.selected)
            // A tap flips the model flag, repaints only this row's icon and then refreshes the
            // count on the clear label.
            view.findViewById<ActiveIconView>(R.id.select_item_icon).setOnClickListener {
                item.selected = !item.selected
                setSelection(view.findViewById<ActiveIconView>(R.id.select_item_icon), item.selected)
                showSelectedCount()
            }
        }
        dialog.findViewById<RecyclerView>(R.id.list_view).adapter = adapter

        return dialog
    }

    private fun showSelectedCount() {
        // With 3 of 5 items selected, " (3)" is appended to the clear string; with 0 selected,
        // only the bare string is shown.
        val selectedCount = item?.value?.count { it.selected } ?: 0
        clear?.text = getString(R.string.clear) + if(selectedCount == 0) "" else " ($selectedCount)"
    }

    private fun clearSelect() {
        // Flags are reset on the shared models, and the same list is then given to the adapter so
        // that the visible rows rebind with unticked icons.
        item?.value?.forEach { it.selected = false }
        item?.value?.let { adapter?.setItems(it) }
        clear?.text = getString(R.string.clear)
    }

    private fun setSelection(view: ActiveIconView, isSelected: Boolean) {
        if(isSelected) view.setIconAndStyle(R.string.ic_check_r, R.color.JFBlue, 18)
        else view.setIconAndStyle(R.string.ic_circle, R.color.JFCalendarIconGray, 18)
    }

    private fun setBottomSheetDialogHeight(bottomSheetDialog: BottomSheetDialog) {
        val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        val sheetBehavior = BottomSheetBehavior.from(bottomSheet)
        val layoutParams = bottomSheet.layoutParams
        // Without an attached activity, the sheet keeps its default height and state.
        getAvailableMaxHeight()?.let {
            layoutParams.height = it
            bottomSheet.layoutParams = layoutParams
            sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun getAvailableMaxHeight(): Int? {
        val act = this.activity ?: return null
        // E.g. a 2340 px screen minus a 168 px action bar minus an 84 px status bar gives 2088 px.
        return getScreenHeight(act) - getActionBarHeight(act) - getStatusBarHeight(act)
    }

    private fun getScreenHeight(activity: Activity): Int {
        val displayMetrics = DisplayMetrics()
        // API 30 and above read the real metrics of the activity's display; older versions use the
        // default display's getMetrics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) activity.display?.getRealMetrics(displayMetrics)
        else activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

    private fun getActionBarHeight(context: Context): Int {
        val attrs = intArrayOf(R.attr.actionBarSize)
        val value = TypedValue().data
        val typedArray = context.obtainStyledAttributes(value, attrs)
        // Falls back to 0 px when actionBarSize does not resolve; the TypedArray is recycled after
        // the read.
        val height = typedArray.getDimensionPixelSize(0, 0)
        typedArray.recycle()
        return height
    }

    private fun getStatusBarHeight(activity: Activity): Int {
        val rect = Rect()
        val window = activity.window
        window.decorView.getWindowVisibleDisplayFrame(rect)
        // The visible frame's top edge is the space taken above the window, used here as the
        // status bar height.
        return rect.top
    }

    companion object {
        private const val EDIT_ITEM = "edit_item"

        /**
         * Accepts any EditRow, but the value must serialize to a list that Gson can read back as
         * SelectItemModel items.
         */
        fun newInstance(row: EditRow<Any>): MultiSelectSheetFragment {
            return MultiSelectSheetFragment().apply { arguments = Bundle().apply { putString(EDIT_ITEM, Gson().toJson(row)) } }
        }
    }
}
