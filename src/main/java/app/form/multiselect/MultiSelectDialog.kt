/*
 * Shows a bottom sheet where the user picks several options from a searchable list and gets the
 * choice back as form edit data. newInstance stores the edit item as JSON in the fragment
 * arguments, and onCreateDialog reads it back. It splits the item's value into selected keys and
 * options, then binds the options to a list through ItemBinder. Row clicks toggle keys in
 * selectedKeys, and the search field narrows the shown rows through filterOptions. The done icon
 * writes keys and options back into the edit item and hands it to the listener from
 * setResultListener.
 */
package app.form.multiselect

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import adapter.HeaderFooterRecyclerAdapter
import app.dialogs.BaseBottomSheet
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import jumpforward.foundation.resources.R
import jumpforward.foundation.resources.form.data.FormFieldEditData
import jumpforward.foundation.resources.form.data.FormFieldOptionEntity
import jumpforward.foundation.resources.widget.ActiveIconView

class MultiSelectDialog : BaseBottomSheet() {
    private var resultListener: ((FormFieldEditData<out Any>) -> Unit)? = null
    private var editData: FormFieldEditData<Any>? = null
    /**
     * Stays null unless the stored value has a key list; after setup it holds only keys that
     * appear among the options.
     */
    private var selectedKeys: ArrayList<String>? = null
    /**
     * The full option list; filtering never changes it, only the items handed to the adapter.
     */
    private var options: List<FormFieldOptionEntity>? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        val view = View.inflate(
            dialog.context,
            R.layout.edit_multi_selection_search_input,
            null
        )
        dialog.setContentView(view)

        val json = arguments?.getString(ARG_EDIT_ITEM)
        val editItem = if(json != null) {
            val type = EditDataTypeToken().type
            // The subclassed type token keeps the generic type at runtime, so Gson builds a
            // FormFieldEditData rather than a bare map.
            Gson().fromJson<FormFieldEditData<Any>>(json, type)
        } else null

        editData = editItem

        val titleLabel = dialog.findViewById<TextView>(R.id.title_label)
        val label = editItem?.label ?: ""
        titleLabel.text = label

        val closeButton = dialog.findViewById<ActiveIconView>(R.id.close_icon)
        closeButton.setOnClickListener { onCloseIconClicked(dialog, it) }

        val actionSave = dialog.findViewById<ActiveIconView>(R.id.action_done)
        actionSave.setOnClickListener { onSetValuesClicked(dialog, it) }

        // The stored value holds the selected keys and the available options.
        val json2 = Gson().toJson(editItem?.value)
        val type2 = PairTypeToken().type
        // The value was parsed as Any, so Gson holds it as generic maps and lists; writing it back
        // to JSON and reading it with the Pair token turns it into typed keys and option entities.
        val pair = Gson().fromJson<Pair<List<String>, List<FormFieldOptionEntity>>>(json2, type2)

        val sKeys = pair?.first
        // Keeps only stored keys that match an option, in option order. For example, options a, b,
        // c with stored keys b, x give [b]. Options with a null key are skipped.
        if(sKeys != null) {
            selectedKeys = pair.second
                ?.mapNotNull { it.key }?.intersect(sKeys.toSet())
                ?.toList()?.let { ArrayList(it) }
        }

        val soptions = pair?.second
        if (soptions != null) {
            // The adapter is only created here, so with no options the list stays empty and
            // filterOptions has nothing to update.
            options = soptions

            adapter = HeaderFooterRecyclerAdapter(
                layoutRes = R.layout.multi_select_list_item,
                items = options ?: listOf(),
                bindAction = ItemBinder()
            )

            val listView = dialog.findViewById<RecyclerView>(R.id.list_view)
            listView.adapter = adapter
        }

        val queryText = dialog.findViewById<TextView>(R.id.query_text)
        val searchClear = dialog.findViewById<View>(R.id.search_clear)
        queryText?.hint = getString(R.string.search_by_name)
        queryText?.addTextChangedListener(SearchTextWatcher(searchClear, this))
        searchClear?.setOnClickListener { onQueryClearClicked(queryText, it) }

        return dialog
    }

    fun setResultListener(listener: (FormFieldEditData<out Any>) -> Unit) {
        resultListener = listener
    }

    /**
     * An option with a null key never counts as selected, since selectedKeys holds only non-null
     * strings.
     */
    private fun isSelected(item: FormFieldOptionEntity): Boolean {
        return if (selectedKeys.isNullOrEmpty()) false else {
            if (selectedKeys!!.any { it == item.key }) true else false
        }
    }

    private fun onItemClick(
        item: FormFieldOptionEntity,
        select: ActiveIconView,
        title: TextView,
        view: View
    ) {
        // The toggle must run first, so the icon and font below show the new state. The row is
        // redrawn directly instead of through the adapter.
        toggleSelection(item)
        setSelectIconView(select, isSelected(item))
        setTitleView(title, isSelected(item))
    }

    private fun toggleSelection(item: FormFieldOptionEntity) {
        val key = item.key ?: return

        if (!selectedKeys.isNullOrEmpty() && selectedKeys!!.any { it == key }) {
            selectedKeys?.remove(key)
        } else {
            selectedKeys?.add(key)
        }
    }

    private fun setTitleView(
        view: TextView,
        isSelected: Boolean
    ) {
        val font =
            if (isSelected) R.font.poppins_semi_bold else R.font.poppins_regular
        view.typeface = ResourcesCompat.getFont(view.context, font)
    }

    private fun setSelectIconView(
        select: ActiveIconView,
        selected: Boolean
    ) {
        select.visibility = if (selected) View.VISIBLE else View.INVISIBLE
    }

    // Screen height left below the status bar and the action bar.
    private fun computeSheetHeight(): Int? {
        val activity = this.activity ?: return null

        val screenHeight = getScreenHeight(activity)
        val toolbarHeight = getActionBarHeight(activity)
        val statusBarHeight = getStatusBarHeight(activity)

        // For example, a 2400 px screen with a 168 px action bar and a 96 px status bar leaves
        // 2136 px.
        return screenHeight - toolbarHeight - statusBarHeight
    }

    private fun getActionBarHeight(context: Context): Int {
        // Reads the theme's actionBarSize in pixels, falling back to 0 when it doesn't resolve;
        // the array is recycled right after the read.
        val styledAttributes = context.obtainStyledAttributes(
            TypedValue().data,
            intArrayOf(R.attr.actionBarSize)
        )
        val height = styledAttributes.getDimensionPixelSize(0, 0)
        styledAttributes.recycle()
        return height
    }

    private fun getScreenHeight(activity: Activity): Int {
        // currentWindowMetrics needs API level 30 or higher and gives the full window bounds,
        // including system bars.
        val windowMetrics = activity.getSystemService(WindowManager::class.java).currentWindowMetrics
        return windowMetrics.bounds.height()
    }

    private fun getStatusBarHeight(activity: Activity): Int {
        val rectangle = Rect()
        val window = activity.window
        window.decorView.getWindowVisibleDisplayFrame(rectangle)
        // The top of the visible display frame sits just below the status bar, so its offset is
        // the bar's height.
        return rectangle.top
    }

    private fun onCloseIconClicked(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    private fun onSetValuesClicked(dialog: Dialog, view: View) {
        val item = editData
        if(item != null) {
            // Writes the same Pair shape that onCreateDialog reads, so reopening the dialog with
            // this item restores the selection.
            item.value = Pair(selectedKeys, options)
            // The field counts as valid only when at least one key is selected.
            item.isValid = !selectedKeys.isNullOrEmpty()
            resultListener?.invoke(item)
        }
        dialog.dismiss()
    }

    private fun onQueryClearClicked(query: TextView?, clearView: View) {
        // Setting empty text fires afterTextChanged, which hides this icon and restores the full
        // list.
        query!!.text = ""
    }

    private fun filterOptions(query: String) {
        var items: List<FormFieldOptionEntity>? = null
        if (query.isEmpty()) {
            items = options
        } else {
            val texts = query.lowercase()
            // Matching ignores case and finds the query anywhere in the option text. For example,
            // "ap" matches "Apple" and "Grape"; options with a null value never match.
            items = options?.filter { it.value?.lowercase()?.contains(texts) == true }
        }
        adapter?.setItems(items ?: listOf())
    }

    private var adapter: HeaderFooterRecyclerAdapter<FormFieldOptionEntity>? = null

    /**
     * Called by the adapter for each row it binds. It draws the row from selectedKeys, so rows
     * that scroll back into view show the current selection.
     */
    private inner class ItemBinder : Function3<View, FormFieldOptionEntity, Int, Unit> {
        override fun invoke(view: View, item: FormFieldOptionEntity, index: Int) {
            val select = view.findViewById<ActiveIconView>(R.id.select_item_icon)
            val title = view.findViewById<TextView>(R.id.select_item_title)

            setSelectIconView(select, isSelected(item))
            setTitleView(title, isSelected(item))
            title.text = item.value

            view.setOnClickListener { onItemClick(item, select, title, it) }
        }
    }

    /**
     * A static nested class that reaches the dialog only through owner; of the three callbacks,
     * only afterTextChanged does anything.
     */
    private class SearchTextWatcher(
        private val clearView: View?,
        private val owner: MultiSelectDialog
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
        }

        override fun afterTextChanged(s: Editable?) {
            // The clear icon shows only while the query has text; every edit, including clearing,
            // filters the list again.
            clearView!!.visibility = if (s.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            owner.filterOptions(s.toString())
        }
    }

    companion object {
        private const val ARG_EDIT_ITEM: String = "edit_item"

        /**
         * The edit item travels as a JSON string in the arguments, so a recreated fragment can
         * rebuild it from its Bundle. The result listener is not part of that Bundle.
         */
        fun newInstance(editItem: FormFieldEditData<out Any>): MultiSelectDialog {
            val fragment = MultiSelectDialog()
            val args = Bundle()
            val json = Gson().toJson(editItem)
            args.putString(ARG_EDIT_ITEM, json)
            fragment.arguments = args
            return fragment
        }
    }

    private class EditDataTypeToken : TypeToken<FormFieldEditData<out Any>>()

    /**
     * Without this token, Gson would read the list elements as generic maps instead of strings and
     * option entities.
     */
    private class PairTypeToken : TypeToken<Pair<List<String>, List<FormFieldOptionEntity>>>()
}
