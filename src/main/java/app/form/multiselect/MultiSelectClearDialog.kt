/*
 * A bottom-sheet dialog where the user ticks and unticks a form field's options, can clear them
 * all, and confirms to hand the edited field back. newInstance stores the field as JSON in the
 * arguments, and onCreateDialog parses it back. onCreateDialog then takes a pair of selected keys
 * and option list from the field's value, builds one row per option and wires the buttons.
 * selectedKeys is the shared state: rows toggle it, the clear button empties it, and done writes
 * it back with the options. The listener from setResultListener must be set before done is tapped,
 * or the result is silently dropped.
 */
package app.form.multiselect

import adapter.HeaderFooterRecyclerAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.view.WindowMetrics
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.BaseBottomSheet
import jumpforward.foundation.resources.R
import jumpforward.foundation.resources.form.data.FormFieldEditData
import jumpforward.foundation.resources.form.data.FormFieldOptionEntity
import jumpforward.foundation.resources.widget.ActiveIconView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class MultiSelectClearDialog : BaseBottomSheet() {

    private var editData: FormFieldEditData<Any>? = null
    /**
     * Stays null unless the incoming value held both a key list and an option list; while null,
     * toggling does nothing and done reports null keys.
     */
    private var selectedKeys: ArrayList<String>? = null
    private var options: List<FormFieldOptionEntity>? = null
    private var resultListener: ((FormFieldEditData<*>) -> Unit)? = null
    private var adapter: HeaderFooterRecyclerAdapter<FormFieldOptionEntity>? = null
    private var clearButton: TextView? = null

    fun setResultListener(listener: (FormFieldEditData<*>) -> Unit) {
        resultListener = listener
    }

    override fun onCreateDialog(savedState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedState)
        val view = View.inflate(dialog.context, R.layout.edit_multi_selection_clear_input, null)
        dialog.setContentView(view)

        // Arguments only ever carry the JSON written by newInstance, so a dialog built without it
        // has null editData and an empty title.
        editData = arguments?.getString(EDIT_ITEM_KEY)?.let { json ->
            Gson().fromJson<FormFieldEditData<Any>>(json, EditDataType().type)
        }

        dialog.findViewById<TextView>(R.id.title_label).text = editData?.label ?: ""

        dialog.findViewById<ActiveIconView>(R.id.close_icon).setOnClickListener { dialog.dismiss() }
        dialog.findViewById<TextView>(R.id.action_done).setOnClickListener {
            editData?.let { data ->
                data.value = Pair(selectedKeys, options)
                resultListener?.invoke(data)
            }
            dialog.dismiss()
        }

        clearButton = dialog.findViewById(R.id.clear_select)
        clearButton?.setOnClickListener { clearSelection() }

        // The value is serialised again and parsed with SelectionPairType so an untyped value
        // becomes typed lists; a null value becomes the JSON "null", which parses to null and hits
        // the fallback.
        val selectionJson = Gson().toJson(editData?.value)
        val selectionPair = Gson().fromJson<Pair<List<String>?, List<FormFieldOptionEntity>?>>(selectionJson, SelectionPairType().type)
            ?: Pair(null, null)

        val keys = selectionPair.first
        if (keys != null) {
            // Keep only the selected keys that still exist among the options
            val initialKeys = selectionPair.second
                ?.mapNotNull { it.key }
                ?.intersect(keys.toSet())
                ?.toList()
                ?.let { ArrayList(it) }

            // Example: keys [a, c] with option keys [a, b] give [a]; intersect keeps the option
            // order.
            selectedKeys = initialKeys
        }

        selectionPair.second?.let { optionList ->
            options = optionList
            // A click redraws only this row's icon and then refreshes the count on the clear
            // button.
            adapter = HeaderFooterRecyclerAdapter(R.layout.multi_select_clear_list_item, optionList, { layoutView, option, _ ->
                val titleView = layoutView.findViewById<TextView>(R.id.select_item_title)
                val iconView = layoutView.findViewById<ActiveIconView>(R.id.select_item_icon)

                titleView.text = option.value
                setIconChecked(iconView, isOptionSelected(option))

                layoutView.setOnClickListener {
                    toggleSelection(option)
                    setIconChecked(iconView, isOptionSelected(option))
                    updateClearText()
                }
            })

            dialog.findViewById<RecyclerView>(R.id.list_view).adapter = adapter
            updateClearText()
        }

        return dialog
    }

    // Screen height left below the status bar and the action bar
    private fun computeSheetHeight(): Int? {
        // Null when the fragment is not attached to an activity.
        return activity?.let { act ->
            getScreenHeight(act) - getActionBarHeight(act) - getStatusBarHeight(act)
        }
    }

    private fun getActionBarHeight(context: Context): Int {
        val tv = TypedValue()
        val attr = intArrayOf(R.attr.actionBarSize)
        // A fresh TypedValue has data 0, so the attribute is resolved from the context's theme;
        // the default of 0 covers themes without an action bar size.
        val array = context.obtainStyledAttributes(tv.data, attr)
        val height = array.getDimensionPixelSize(0, 0)
        array.recycle()
        return height
    }

    private fun getScreenHeight(activity: Activity): Int {
        val metrics: WindowMetrics = activity.getSystemService(WindowManager::class.java).currentWindowMetrics
        // Bounds cover the whole window, including the system bar areas subtracted by the caller.
        return metrics.bounds.height()
    }

    private fun getStatusBarHeight(activity: Activity): Int {
        val rect = Rect()
        val window = activity.window
        window.decorView.getWindowVisibleDisplayFrame(rect)
        return rect.top
    }

    private fun isOptionSelected(option: FormFieldOptionEntity): Boolean {
        // False for options without a key and while no selection list exists.
        return option.key?.let { selectedKeys?.contains(it) } == true
    }

    private fun setIconChecked(iconView: ActiveIconView, isChecked: Boolean) {
        if (isChecked) {
            iconView.setIconAndStyle(jumpforward.foundation.resources.R.string.ic_check_r, jumpforward.foundation.resources.R.color.JFBlue, 18)
        } else {
            iconView.setIconAndStyle(jumpforward.foundation.resources.R.string.ic_circle, jumpforward.foundation.resources.R.color.JFCalendarIconGray, 18)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateClearText() {
        val selectedCount = selectedKeys?.size ?: 0
        // With 3 keys selected the button shows the clear string followed by " (3)"; with none,
        // only the string.
        clearButton?.text = getString(R.string.clear) + if (selectedCount == 0) "" else " ($selectedCount)"
    }

    private fun toggleSelection(option: FormFieldOptionEntity) {
        // Keyless options cannot be selected.
        val key = option.key ?: return
        selectedKeys?.let {
            if (it.contains(key)) {
                it.remove(key)
            } else {
                it.add(key)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun clearSelection() {
        selectedKeys?.clear()
        // A full refresh is needed because every visible row's icon must switch to unchecked.
        adapter?.notifyDataSetChanged()
        clearButton?.text = getString(R.string.clear)
    }

    /**
     * TypeTokens give Gson the generic types that are erased at runtime.
     */
    private class SelectionPairType : TypeToken<Pair<List<String>, List<FormFieldOptionEntity>>>()
    private class EditDataType : TypeToken<FormFieldEditData<*>>()

    companion object {
        private const val EDIT_ITEM_KEY = "edit_item"

        fun newInstance(item: FormFieldEditData<*>): MultiSelectClearDialog {
            val dialog = MultiSelectClearDialog()
            val bundle = Bundle()
            // The field travels as a JSON string, so it must be serialisable by Gson and is read
            // back as a copy, not the caller's object.
            bundle.putString(EDIT_ITEM_KEY, Gson().toJson(item))
            dialog.arguments = bundle
            return dialog
        }
    }
}
