/*
 * Shows a bottom-sheet dialog with a title, a close icon, a done action and a list backed by a
 * SelectListAdapter of label/flag pairs. newInstance stores the title, item layout and
 * multi-selection flag in the arguments. Lazy properties read them back, and the adapter is built
 * from them on first use. Callers push entries through setEntries and register a listener. When
 * done is tapped, that listener gets the adapter's current items and the sheet then closes.
 */
package jumpforward.foundation.resources.widget.filter

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.BaseBottomSheet
import jumpforward.foundation.resources.R
import jumpforward.foundation.resources.widget.ActiveIconView
import data.model.SelectListAdapter

class MultiSelectDialogFragment : BaseBottomSheet() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply dialog@{
            setContentView(View.inflate(context, R.layout.edit_multi_selection, null))
            findViewById<TextView>(R.id.title_label).text = title
            findViewById<ActiveIconView>(R.id.close_icon).apply {
                // Dismisses the dialog directly without calling the selection listener, so closing
                // this way does not deliver any items.
                setOnClickListener { this@dialog.dismiss() }
            }

            findViewById<TextView>(R.id.action_done).apply {
                setOnClickListener { finishSelection() }
            }
            // The clear-selection control from the shared layout is hidden in this sheet.
            findViewById<View>(R.id.clear_select).apply {
                visibility = View.GONE
            }
            findViewById<RecyclerView>(R.id.list_view).apply {
                adapter = this@MultiSelectDialogFragment.adapter
            }
        }

    private val title by lazy { arguments?.getString(SelectionTitleKey) ?: "" }
    private val multiSelection by lazy { arguments?.getBoolean(IsMultiSelectionKey) ?: false }
    /**
     * getInt and getBoolean return 0 and false for an absent key, so the fallbacks after ?: apply
     * only when there are no arguments at all; newInstance always writes every key.
     */
    private val listItemLayout by lazy { arguments?.getInt(ListItemLayoutKey) ?: R.layout.list_item_select }

    /**
     * Built on first access from the arguments, so they must be set before setEntries or dialog
     * creation; newInstance sets them before returning.
     */
    private val adapter: SelectListAdapter by lazy {
        SelectListAdapter(listItemLayout, multiSelection)
    }

    /**
     * Hands over the adapter's items as they stand, then dismisses; with no listener set the sheet
     * just closes.
     */
    private fun finishSelection() {
        selectionListener?.invoke(adapter.getItems())
        dismiss()
    }

    /**
     * Holds one listener; a later setSelectionListener call replaces the earlier one.
     */
    private var selectionListener: ((List<Pair<String, Boolean>>) -> Unit)? = null

    fun setSelectionListener(selectionListener: (List<Pair<String, Boolean>>) -> Unit) {
        this.selectionListener = selectionListener
    }

    fun setEntries(entries: List<Pair<String, Boolean>>) {
        adapter.setItems(entries)
    }

    companion object {

        private const val SelectionTitleKey = "selection_title"
        private const val IsMultiSelectionKey = "is_multi_selection"
        private const val ListItemLayoutKey = "list_item_layout"

        fun newInstance(
            selectionTitle: String,
            @LayoutRes listItemLayout: Int = R.layout.list_item_select,
            isMultiSelection: Boolean = false
        ): MultiSelectDialogFragment {
            return MultiSelectDialogFragment().apply {
                val bundle = Bundle()
                bundle.putString(SelectionTitleKey, selectionTitle)
                bundle.putBoolean(IsMultiSelectionKey, isMultiSelection)
                bundle.putInt(ListItemLayoutKey, listItemLayout)
                arguments = bundle
            }
        }
    }
}
